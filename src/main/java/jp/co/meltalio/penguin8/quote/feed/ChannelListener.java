/*
 * Stores each position-loader rate list on the manager and passes it to both list observers.
 * Errors go to the manager's error listener, but only while hasApplicationValue() holds.
 */
package jp.co.meltalio.penguin8.quote.feed;

import jp.co.meltalio.framework.p8.callback.ResultCallback;
import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.penguin8.model.RateListResponse;

class ChannelListener implements ResultCallback<RateListResponse> {
    final QuoteManager manager;

    ChannelListener(QuoteManager mgr) {
        manager = mgr;
    }

    @Override
    public void onError(Flag flag) {
        if (this.manager.hasApplicationValue()) {
            this.manager.notifyError(this.manager.positionLoader, flag);
        }
    }

    @Override
    public void onResult(RateListResponse response) {
        this.manager.items = response.rates;
        // StatusListener restarts positionLoader while this status code is below expectedCount.
        // For example, with limit 3 and expectedCount 5, the next status response requests
        // positions again.
        this.manager.limit = response.getStatusCode();
        if (this.manager.listener != null) {
            this.manager.listener.onItemsChanged(this.manager.items);
        }
        if (this.manager.secondListener != null) {
            this.manager.secondListener.onItemsChanged(this.manager.items);
        }
    }
}
