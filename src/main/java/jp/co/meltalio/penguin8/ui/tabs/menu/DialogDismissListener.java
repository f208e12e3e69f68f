/*
 * Resets the rate history screen after a non-network error dialog closes by hiding the progress
 * bar and clearing showedDialog, so showErrorDialog can show a later error.
 */
package jp.co.meltalio.penguin8.ui.tabs.menu;

import jp.co.meltalio.framework.p8.ui.dialog.ResultCallback;

/**
 * エラーダイアログを閉じた際のアクションに対するコールバック
 */
class DialogDismissListener implements ResultCallback {

	/** 親Fragment*/
	final RateHistoryFragment owner;

	DialogDismissListener(RateHistoryFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(boolean result) {
		owner.setDisplayProgressBar(false);
		RateHistoryFragment.showedDialog = false;
	}
}
