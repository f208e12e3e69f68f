/*
 * Takes the values picked in the search dialog, stores them as searchParams and updates the
 * summary. It does not start a search, which the search button does.
 */
package jp.co.meltalio.penguin8.ui.tabs.menu;

import java.text.ParseException;

import jp.co.meltalio.framework.p8.utils.StringArrayCallback;

/**
 * 検索結果を受け取るコールバック
 *
 */
class SearchParamsCallback implements StringArrayCallback {

	/** 親Fragment */
	final RateHistoryFragment owner;

	SearchParamsCallback(RateHistoryFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemsSelected(String[] titles) {
		// 値を保持しておく
		owner.searchParams = titles;
		// View上に選択内容を表示する
		try {
			// A ParseException is only printed, and the summary may keep its earlier text.
			owner.applySearchParams();
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
}
