/*
 * Handles the answer to the connection-error dialog. Retry resets the loaded count to 0, restarts
 * the whole chain from the version request and shows the splash progress bar again. Cancel
 * detaches all six startup callbacks and ends the process. Clearing showedDialog at the end lets
 * the callbacks send their next requests and lets a later error open a new dialog.
 */
package jp.co.meltalio.penguin8.ui.tabs;

import jp.co.meltalio.framework.p8.ui.dialog.ResultCallback;

class RetryDialogListener implements ResultCallback {
    final TabsFragment fragment;
    RetryDialogListener(TabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean result) {
        if (!result) {
            this.fragment.accountRequest.removeListener(this.fragment.symbolListCallback);
            this.fragment.quoteRequest.removeListener(this.fragment.quoteCallback);
            this.fragment.historyRequest.removeListener(this.fragment.historyCallback);
            this.fragment.positionRequest.removeListener(this.fragment.positionCallback);
            this.fragment.rateRequest.removeListener(this.fragment.settingsCallback);
            this.fragment.versionRequest.removeListener(this.fragment.versionCallback);
            System.exit(0);
        } else {
            this.fragment.getP8WebServiceManager().setIndex(0);
            this.fragment.versionRequest.startRequest();
            this.fragment.splashDialog.setProgressVisible(false);
        }
        this.fragment.showedDialog = false;
    }
}
