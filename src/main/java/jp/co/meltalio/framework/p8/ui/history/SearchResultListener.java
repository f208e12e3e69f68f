/*
 * Receives the filter from AccountHistoryFragment's search dialog, replaces the static
 * searchParams, rebuilds the summary label and reloads from the first page.
 */
package jp.co.meltalio.framework.p8.ui.history;

import jp.co.meltalio.framework.p8.utils.StringArrayCallback;

class SearchResultListener implements StringArrayCallback {
    final AccountHistoryFragment owner;

    SearchResultListener(AccountHistoryFragment host) {
        this.owner = host;
    }

    @Override
    public void onItemsSelected(String[] items) {
        // Assigned first because refreshSearchLabel and fetchPage both read the static array.
        AccountHistoryFragment.searchParams = items;
        owner.refreshSearchLabel();
        owner.reloadFirstPage();
    }
}
