/*
 * Shows progress and restarts TransferFragment's transfer request with the request data it already
 * holds; TransferLinkCallback handles the reply.
 */
package jp.co.meltalio.framework.p8.ui.history;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final TransferFragment owner;

    RefreshClickListener(TransferFragment host) {
        this.owner = host;
    }

    @Override
    public void onClick(View v) {
        owner.getHelper().showProgress();
        owner.transferService.startRequest();
    }
}
