/*
 * Handles product-list results: records the ticket count, asks for a status update, rebuilds the
 * quote lists and copies pair prices onto the open quotes. It then republishes the rate list to
 * both list observers. Errors go to the manager's error listener.
 */
package jp.co.meltalio.penguin8.quote.feed;

import jp.co.meltalio.framework.p8.callback.ResultCallback;
import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.penguin8.model.ProductListResponse;

class SettingsListener implements ResultCallback<ProductListResponse> {
    final QuoteManager manager;

    SettingsListener(QuoteManager mgr) {
        manager = mgr;
    }

    @Override
    public void onError(Flag flag) {
        this.manager.notifyError(this.manager.quoteLoader, flag);
    }

    @Override
    public void onResult(ProductListResponse response) {
        // StatusListener compares this with maxIndex, and while it is smaller each status response
        // requests products again.
        this.manager.receivedCount = response.ticketCount;
        this.manager.requestStatusUpdate();
        this.manager.setProductList(response);
        // This runs after setProductList so the pair info lands on the rebuilt open list.
        this.manager.applyPairInfo(this.manager.pairList);
        if ((this.manager.listener != null) && (this.manager.items != null)) {
            this.manager.listener.onItemsChanged(this.manager.items);
        }
        if ((this.manager.secondListener != null) && (this.manager.items != null)) {
            this.manager.secondListener.onItemsChanged(this.manager.items);
        }
    }
}
