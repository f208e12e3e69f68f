package jp.co.meltalio.penguin8.quote.feed;

import jp.co.meltalio.framework.p8.callback.ResultCallback;
import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.penguin8.model.EntryListResponse;

/**
 * Handles account loader results.
 */
class QuoteListener implements ResultCallback<EntryListResponse> {

    final QuoteManager manager;

    QuoteListener(QuoteManager mgr) {
        manager = mgr;
    }

    @Override
    public void onError(Flag flag) {
        // Errors are shown only when hasApplicationValue() holds.
        if (this.manager.hasApplicationValue()) {

            this.manager.showDialog(this.manager.accountLoader2, flag.getErrorMessage());
        }
    }

    @Override
    public void onResult(EntryListResponse response) {
        this.manager.currencies = response.entries;
        // Once tickThreshold reaches maxIndex, StatusListener stops calling requestAccount.
        this.manager.tickThreshold = response.entryCount;
    }
}
