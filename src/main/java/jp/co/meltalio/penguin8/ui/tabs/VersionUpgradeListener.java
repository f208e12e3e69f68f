/*
 * Handles the answer to the version upgrade dialog that TabsFragment shows. A negative answer
 * removes all six startup callbacks from their requests, then ends the process with System.exit. A
 * positive answer calls System.exit before its other steps. The fragment's showedDialog flag is
 * cleared at the end of the method.
 */
package jp.co.meltalio.penguin8.ui.tabs;

import jp.co.meltalio.framework.p8.ui.dialog.ResultCallback;

class VersionUpgradeListener implements ResultCallback {
    final TabsFragment fragment;
    VersionUpgradeListener(TabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean result) {
        if(!result) {
            this.fragment.accountRequest.removeListener(this.fragment.symbolListCallback);
            this.fragment.quoteRequest.removeListener(this.fragment.quoteCallback);
            this.fragment.historyRequest.removeListener(this.fragment.historyCallback);
            this.fragment.positionRequest.removeListener(this.fragment.positionCallback);
            this.fragment.rateRequest.removeListener(this.fragment.settingsCallback);
            this.fragment.versionRequest.removeListener(this.fragment.versionCallback);
            System.exit(0);
        } else {
            System.exit(0);
            this.fragment.versionRequest.startRequest();
            this.fragment.splashDialog.setProgressVisible(false);
        }
        this.fragment.showedDialog = false;
    }
}
