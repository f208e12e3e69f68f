/*
 * Quote observer registered by the purchase page while it is resumed. Selecting a quote makes the
 * controller unbind its tracker; filter and quote-list changes are ignored.
 */
package jp.co.meltalio.penguin8.ui.tabs.chart;

import java.util.ArrayList;

import jp.co.meltalio.penguin8.quote.feed.QuoteObserver;
import jp.co.meltalio.penguin8.model.OrderDetail;

/**
 * Notifies the purchase controller when a quote is selected.
 *
 */
class PurchaseSettingsListener implements QuoteObserver {
    final PurchaseFragment fragment;

    PurchaseSettingsListener(PurchaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onQuoteSelected(OrderDetail orderDetail) {
        // The controller stays null until the page's body view is built.
        if (fragment.controller != null) {
            fragment.controller.unbindTracker();
        }
    }

    @Override
    public void onFilterChanged(String filter, String keyword) {
    }

    @Override
    public void onQuotesChanged(ArrayList<OrderDetail> quotes, String filter, String keyword) {
    }
}
