/*
 * Passes each sys-status record to the manager through setStatusInfo and records the record's id
 * as resetThreshold.
 */
package jp.co.meltalio.penguin8.quote.feed;

import jp.co.meltalio.framework.p8.callback.ResultCallback;
import jp.co.meltalio.framework.p8.model.DateRecord;
import jp.co.meltalio.framework.p8.model.Flag;

/**
 * Handles sys-status loader results. Once resetThreshold reaches maxIndex, requestSysStatus stops.
 * Errors are ignored.
 */
class ConfigListener implements ResultCallback<DateRecord> {
    final QuoteManager manager;

    ConfigListener(QuoteManager mgr) {
        manager = mgr;
    }

    @Override
    public void onResult(DateRecord response) {
        this.manager.setStatusInfo(response);
        this.manager.resetThreshold = response.getId();
    }

    /**
     * A failure leaves resetThreshold as it was. The next status response therefore requests sys
     * status again while the value is still below maxIndex.
     */
    @Override
    public void onError(Flag message) {
    }
}
