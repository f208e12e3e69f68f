/*
 * Result listener for the network error dialog of AccountActivityFragment. Confirming shows
 * progress and restarts the service that failed, while declining only hides progress. Either way
 * showedDialog is cleared, so the next error can open a dialog.
 */
package jp.co.meltalio.penguin8.ui.tabs.menu;

import jp.co.meltalio.framework.p8.service.BaseService;
import jp.co.meltalio.framework.p8.ui.dialog.ResultCallback;

/**
 * The result callback for the connection error dialog; retries the request when confirmed.
 */
class ErrorDialogListener implements ResultCallback {

    final AccountActivityFragment owner;
    private final BaseService request;

    ErrorDialogListener(AccountActivityFragment owner, BaseService request) {
        this.owner = owner;
        this.request = request;
    }

	@Override
	public void onResult(boolean result) {
        if (result) {
            owner.setDisplayProgressBar(true);
            request.startRequest();
            AccountActivityFragment.showedDialog = false;
        } else {
            owner.setDisplayProgressBar(false);
            AccountActivityFragment.showedDialog = false;
        }
	}
}
