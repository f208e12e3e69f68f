/*
 * Handles the non-network error dialog: whatever the answer, it hides the progress bar and clears
 * the shared showedDialog flag so later errors can show again.
 */
package jp.co.meltalio.penguin8.ui.tabs.account;

import jp.co.meltalio.framework.p8.ui.dialog.ResultCallback;

class DismissDialogListener implements ResultCallback {

    final AccountInfoFragment fragment;

    DismissDialogListener(AccountInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean isYesButton) {
        fragment.setDisplayProgressBar(false);
        AccountInfoFragment.showedDialog = false;
    }
}
