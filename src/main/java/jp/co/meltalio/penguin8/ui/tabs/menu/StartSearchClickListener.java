/*
 * Starts a new rate history search when the search button is tapped. It hides the title and calls
 * reloadList, which clears the rows and sends the request with the current parameters.
 */
package jp.co.meltalio.penguin8.ui.tabs.menu;

import android.view.View;

/**
 * 検索ボタンが押された場合にリストを再読み込みするリスナー
 */
class StartSearchClickListener implements View.OnClickListener {

	/** 親Fragment */
	final RateHistoryFragment owner;

	StartSearchClickListener(RateHistoryFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.titleView.setVisibility(View.GONE);
		owner.reloadList();
	}
}
