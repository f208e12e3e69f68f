/*
 * Receives the filter chosen in TradingHistoryFragment's search dialog. It stores the filter in
 * the shared static searchParams, updates the summary text and then reloads the list with it.
 */
package jp.co.meltalio.framework.p8.ui.history;

import jp.co.meltalio.framework.p8.utils.StringArrayCallback;

class SearchParamsListener2 implements StringArrayCallback {
    final TradingHistoryFragment owner;

    SearchParamsListener2(TradingHistoryFragment host) {
        this.owner = host;
    }

    @Override
    public void onItemsSelected(String[] items) {
        TradingHistoryFragment.searchParams = items;
        owner.updateSearchSummary();
        owner.resetList();
    }
}
