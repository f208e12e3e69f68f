package jp.co.meltalio.penguin8.ui.tabs.menu;

import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.model.TextRecord;
import jp.co.meltalio.framework.p8.callback.ResultCallback;

/**
 * Receives the token and opens the page that was requested in {@link TransferFundsFragment}.
 */
class TransferLinkCallback implements ResultCallback<TextRecord> {

    final TransferFundsFragment fragment;

    TransferLinkCallback(TransferFundsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Hides progress, stores the token query, then opens the page for each request flag that is
     * set. Example: with token text abc and depositRequested set, it opens the deposit link
     * followed by "?token=abc".
     */
    @Override
    public void onResult(TextRecord input) {
        fragment.setDisplayProgressBar(false);
        TransferFundsFragment.tokenQuery = "?token=" + input.getText();
        if(fragment.depositRequested){
            fragment.openUrl(new StringBuilder(fragment.getLinkUrl(TransferFundsFragment.TYPE_DEPOSIT)).append(TransferFundsFragment.tokenQuery).toString());
        }
        if(fragment.withdrawalRequested){
            fragment.openUrl(new StringBuilder(fragment.getLinkUrl(TransferFundsFragment.TYPE_WITHDRAWAL)).append(TransferFundsFragment.tokenQuery).toString());
        }
        if(fragment.transferRequested){
            fragment.openUrl(new StringBuilder(fragment.getLinkUrl(TransferFundsFragment.TYPE_TRANSFER)).append(TransferFundsFragment.tokenQuery).toString());
        }
    }

    /**
     * Passes loader as the service, so a retry from the connection error dialog requests the token
     * again.
     */
    @Override
    public void onError(Flag flag) {
        fragment.setDisplayProgressBar(false);
        fragment.showErrorDialog(fragment.loader, flag);
    }
}
