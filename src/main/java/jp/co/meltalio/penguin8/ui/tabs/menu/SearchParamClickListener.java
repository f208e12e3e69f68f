/*
 * Opens the search dialog when the search parameter area is tapped.
 */
package jp.co.meltalio.penguin8.ui.tabs.menu;

import android.view.View;

/**
 * 検索項目が押された場合に検索ダイアログを開くリスナー
 */
class SearchParamClickListener implements View.OnClickListener {

	/** 親Fragment */
	final RateHistoryFragment owner;

	SearchParamClickListener(RateHistoryFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.showSearchDialog();
	}
}
