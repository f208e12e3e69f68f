/*
 * Click handler that reloads the owning trade history screen each time its view is tapped.
 */
package jp.co.meltalio.penguin8.ui.tabs.menu;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
	final TradeHistoryFragment owner;

	ResetClickListener(TradeHistoryFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.reload();
	}
}
