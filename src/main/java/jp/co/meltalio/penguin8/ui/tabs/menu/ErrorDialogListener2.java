/*
 * Handles the answer to the connection-error dialog: accepting shows the progress bar and restarts
 * the failed request, declining hides the bar, and both paths clear the shared showedDialog flag.
 */
package jp.co.meltalio.penguin8.ui.tabs.menu;

import jp.co.meltalio.framework.p8.service.BaseService;
import jp.co.meltalio.framework.p8.ui.dialog.ResultCallback;

class ErrorDialogListener2 implements ResultCallback {
	final TradeHistoryFragment fragment;

	private final BaseService<?, ?> request;

	ErrorDialogListener2(TradeHistoryFragment fragment, BaseService<?, ?> request) {

		this.fragment = fragment;
		this.request = request;
	}

	@Override
	public void onResult(boolean isAccept) {
		if (isAccept) {
			fragment.setDisplayProgressBar(true);
			request.startRequest();
			TradeHistoryFragment.showedDialog = false;
		} else {
			fragment.setDisplayProgressBar(false);

			TradeHistoryFragment.showedDialog = false;
		}
	}
}
