package jp.co.meltalio.penguin8.quote.feed;

import jp.co.meltalio.framework.p8.callback.ResultCallback;
import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.penguin8.model.StatusResponse;

/**
 * Handles account loader results; the label goes to the pair observer. Once serverCount reaches
 * expectedCount, account requests stop. Errors go to a dialog when hasApplicationValue() holds.
 */
class AccountListener implements ResultCallback<StatusResponse> {
    final QuoteManager manager;

    AccountListener(QuoteManager mgr) {
        manager = mgr;
    }

    @Override
    public void onError(Flag flag) {
        if(this.manager.hasApplicationValue()) {

            this.manager.showDialog(this.manager.accountLoader, flag.getErrorMessage());
        }
    }

    @Override
    public void onResult(StatusResponse response) {
        this.manager.labelText = response.getStatusMessage();
        this.manager.serverCount = response.getStatusCode();

        if(this.manager.quoteListener != null) {
            this.manager.quoteListener.onLabelChanged(this.manager.labelText);
        }
    }
}
