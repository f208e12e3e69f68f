/*
 * Stores the calc-param entries as the currency list that findCurrency searches, and their count
 * as tickThreshold.
 */
package jp.co.meltalio.penguin8.quote.feed;

import jp.co.meltalio.framework.p8.callback.ResultCallback;
import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.penguin8.model.EntryListResponse;

/**
 * Handles calc-param loader results.
 */
class QuoteListener implements ResultCallback<EntryListResponse> {

    final QuoteManager manager;

    QuoteListener(QuoteManager mgr) {
        manager = mgr;
    }

    @Override
    public void onError(Flag flag) {
        if (this.manager.hasApplicationValue()) {

            // showDialog shows an alert tied to calcParamLoader. If a dialog is already open, it
            // restarts the request after a second instead.
            this.manager.showDialog(this.manager.calcParamLoader, flag.getErrorMessage());
        }
    }

    @Override
    public void onResult(EntryListResponse response) {
        this.manager.currencies = response.entries;
        // Once tickThreshold reaches maxIndex, StatusListener stops calling requestCalcParam.
        this.manager.tickThreshold = response.entryCount;
    }
}
