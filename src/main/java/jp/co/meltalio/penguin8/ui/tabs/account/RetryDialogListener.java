/*
 * Handles the network-error dialog: the yes button shows the progress bar and restarts the loader,
 * any other answer just hides the progress bar, and both paths clear showedDialog so later errors
 * can open a dialog again.
 */
package jp.co.meltalio.penguin8.ui.tabs.account;

import jp.co.meltalio.framework.p8.ui.dialog.ResultCallback;

class RetryDialogListener implements ResultCallback {

    final AccountInfoFragment fragment;

    RetryDialogListener(AccountInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean isYesButton) {
        if (isYesButton) {
            fragment.setDisplayProgressBar(true);
            fragment.webService.startLoader();
            AccountInfoFragment.showedDialog = false;
        } else {
            fragment.setDisplayProgressBar(false);
            AccountInfoFragment.showedDialog = false;
        }
    }
}
