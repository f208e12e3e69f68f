/*
 * Handles the answer from the rate error dialog. A positive result dismisses the dialog, shows
 * progress, re-attaches the quote observer and restarts polling. A negative result on a network
 * error dismisses it, hides progress and detaches the observer. On error code A00001 the header
 * fragment handles a session error. These three branches clear the shared shown-dialog flag; a
 * negative result with any other error leaves it set.
 */
package jp.co.meltalio.penguin8.ui.tabs.rate;

import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.ui.dialog.ConfirmDialog;
import jp.co.meltalio.framework.p8.ui.dialog.ResultCallback;
import jp.co.meltalio.framework.p8.utils.ErrorCodes;

class DialogResultListener implements ResultCallback {
	final RateFragment fragment;
	private final ConfirmDialog dialog;
	private final Flag response;
	
	DialogResultListener(RateFragment fragment, ConfirmDialog dialog, Flag response) {
		this.fragment = fragment;
		this.dialog = dialog;
		this.response = response;
	}
	
    @Override
    public void onResult(boolean result) {
        if (result) {
        	RateFragment.showedDialog = false;
            dialog.dismiss();
            fragment.setDisplayProgressBar(true);
            // Re-attached because showErrorDialog's network branch stopped polling and the
            // observer may have been removed.
            fragment.webService.addListener(fragment.serviceCallback);
            fragment.webService.restartPolling();
        } else if (response != null && response.getErrorCode().equals(ErrorCodes.NETWORK_ERROR_CODE)) {
        	RateFragment.showedDialog = false;
            dialog.dismiss();
            fragment.setDisplayProgressBar(false);
            fragment.webService.removeListener(fragment.serviceCallback);
        } else if (response != null && response.getErrorCode().equals("A00001")) {
        	RateFragment.showedDialog = false;
        	fragment.headerFragment.onSessionError();
        }
        
    }
}
