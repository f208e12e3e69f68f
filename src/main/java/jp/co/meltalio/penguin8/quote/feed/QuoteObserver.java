/*
 * Notified by QuoteManager when the open quote list is rebuilt, the filter or sort text changes,
 * or a quote is selected.
 */
package jp.co.meltalio.penguin8.quote.feed;

import java.util.ArrayList;

import jp.co.meltalio.penguin8.model.OrderDetail;

public interface QuoteObserver {
    void onFilterChanged(String filterText, String sortText);

    void onQuotesChanged(ArrayList<OrderDetail> quotes, String filterText, String sortText);

    void onQuoteSelected(OrderDetail quote);
}
