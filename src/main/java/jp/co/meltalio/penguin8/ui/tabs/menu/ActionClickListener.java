/*
 * Click handler that opens the owning trade history screen's search dialog each time the attached
 * view is tapped.
 */
package jp.co.meltalio.penguin8.ui.tabs.menu;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
	final TradeHistoryFragment owner;

	ActionClickListener(TradeHistoryFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.showSearchDialog();
	}
}
