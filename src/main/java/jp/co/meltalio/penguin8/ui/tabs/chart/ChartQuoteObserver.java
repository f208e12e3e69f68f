/*
 * Relays QuoteManager events to ChartFragment2. A list change refreshes the notifier. A selection
 * either performs a full bind or, once a header exists, rescales the spread, requests chart data
 * and resets the buttons.
 */
package jp.co.meltalio.penguin8.ui.tabs.chart;

import jp.co.meltalio.penguin8.ui.FinanceUtils;
import jp.co.meltalio.penguin8.model.OrderDetail;
import jp.co.meltalio.penguin8.quote.feed.QuoteObserver;

import java.util.ArrayList;

class ChartQuoteObserver implements QuoteObserver {

    final ChartFragment2 fragment;

    ChartQuoteObserver(ChartFragment2 frag) {
        this.fragment = frag;
    }

    @Override
    public void onQuotesChanged(ArrayList<OrderDetail> data, String filter, String sortOrder) {
        fragment.notifier.refresh();
    }

    @Override
    public void onQuoteSelected(OrderDetail item) {
        ChartFragment2 fragment = this.fragment;

        // Without a header, nothing has been bound yet, so the full bind builds the title and
        // header.
        if (fragment.headerFragment == null) {
            fragment.bindSpreadData(item);
        } else {
            // This path updates only the spread and the chart data; title, header and the
            // fragment's stored times keep their earlier values.
            OrderDetail quote = fragment.quoteManager.findQuoteBySymbol(item.market);
            if (fragment.mainFragment != null
                    && item != null
                    && fragment.quoteManager != null
                    && quote != null) {
                fragment.applyRate(item.market, item.note);
                fragment.mainFragment.requestData(
                        FinanceUtils.formatDate(item.placedAt, "yyyyMMddHHmmssSSS"),
                        FinanceUtils.formatDate(item.expiresAt, "yyyyMMddHHmmssSSS"),
                        FinanceUtils.formatDate(item.filledAt, "yyyyMMddHHmmssSSS"),
                        item.market,
                        quote.kind,
                        fragment.getSpread());
            }
            // Clears any high/low press left from the previous product.
            fragment.resetButtons();
        }
    }

    @Override
    public void onFilterChanged(String filter, String sortOrder) {

    }
}
