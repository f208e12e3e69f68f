/*
 * Handles the answer from the network-error dialog that showErrorDialog opens. A positive result
 * shows the progress bar and starts the same request again, and any other result just hides the
 * bar. Both paths clear showedDialog so a later error can open a new dialog.
 */
package jp.co.meltalio.penguin8.ui.tabs.menu;

import jp.co.meltalio.framework.p8.service.BaseService;
import jp.co.meltalio.framework.p8.ui.dialog.ResultCallback;

/**
 * エラーダイアログを表示した際のダイアログ内アクションに対するコールバック
 */
class ErrorDialogCallback implements ResultCallback {

	private final BaseService<?, ?> request;

	final RateHistoryFragment owner;

	ErrorDialogCallback(RateHistoryFragment owner, BaseService<?, ?> request) {
		this.owner = owner;
		this.request = request;
	}

	@Override
	public void onResult(boolean result) {
		if(result) {
			owner.setDisplayProgressBar(true);
			request.startRequest();
			RateHistoryFragment.showedDialog = false;
		} else {
			owner.setDisplayProgressBar(false);
			RateHistoryFragment.showedDialog = false;
		}
	}
}
