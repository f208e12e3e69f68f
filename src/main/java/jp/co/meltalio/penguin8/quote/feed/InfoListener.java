/*
 * Stores each sys-settings record as the manager's config and info data and records its sequence
 * as quoteThreshold. StatusListener keeps calling requestInfo while that value is below maxIndex.
 * Errors are ignored.
 */
package jp.co.meltalio.penguin8.quote.feed;

import jp.co.meltalio.framework.p8.callback.ResultCallback;
import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.model.ServiceRecord;

class InfoListener implements ResultCallback<ServiceRecord> {
    final QuoteManager manager;

    InfoListener(QuoteManager mgr) {
        manager = mgr;
    }

    @Override
    public void onResult(ServiceRecord response) {
        this.manager.config = response;
        this.manager.setInfoData(response);
        this.manager.setConfig(response);
        this.manager.quoteThreshold = response.getSequence();
    }

    @Override
    public void onError(Flag message) {
    }
}
