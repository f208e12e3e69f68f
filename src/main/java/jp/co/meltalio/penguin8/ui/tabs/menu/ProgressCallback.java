/*
 * When a dialog reports its result, successful or not, hides the trade history progress bar and
 * clears the class-wide shown-dialog flag.
 */
package jp.co.meltalio.penguin8.ui.tabs.menu;

import jp.co.meltalio.framework.p8.ui.dialog.ResultCallback;

class ProgressCallback implements ResultCallback {
	final TradeHistoryFragment owner;

	ProgressCallback(TradeHistoryFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(boolean bSucceeded) {
		owner.setDisplayProgressBar(false);
		TradeHistoryFragment.showedDialog = false;
	}
}
