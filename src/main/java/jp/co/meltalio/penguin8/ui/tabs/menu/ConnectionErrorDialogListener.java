/*
 * Confirming shows progress and starts the failed request again. Declining hides progress and
 * calls resetState, which clears the token query and all three request flags so none of them can
 * open a page later. Both branches clear showedDialog, so the next error can raise a dialog.
 */
package jp.co.meltalio.penguin8.ui.tabs.menu;

import jp.co.meltalio.framework.p8.service.BaseService;
import jp.co.meltalio.framework.p8.ui.dialog.ResultCallback;

/**
 * The result callback for the connection error dialog; retries the request when confirmed.
 */
class ConnectionErrorDialogListener implements ResultCallback {

    final TransferFundsFragment fragment;
    private final BaseService request;

    ConnectionErrorDialogListener(TransferFundsFragment fragment, BaseService request) {
        this.fragment = fragment;
        this.request = request;
    }

	@Override
	public void onResult(boolean result) {
        if (result) {
            fragment.setDisplayProgressBar(true);
            request.startRequest();
            TransferFundsFragment.showedDialog = false;
        } else {
            fragment.setDisplayProgressBar(false);
            fragment.resetState();
            TransferFundsFragment.showedDialog = false;
        }
	}
}
