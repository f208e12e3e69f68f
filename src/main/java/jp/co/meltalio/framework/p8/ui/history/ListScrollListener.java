/*
 * Applies the same paging logic as HistoryScrollListener, but for TradingHistoryFragment and
 * guarded by its pendingReload flag, which HistoryLoadCallback clears on error.
 */
package jp.co.meltalio.framework.p8.ui.history;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
    final TradingHistoryFragment owner;

    ListScrollListener(TradingHistoryFragment host) {
        this.owner = host;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        if (visibleItemCount == totalItemCount) {
            owner.setLoading(false);
        } else {
            boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;
            // Starts a page load only when no page request is pending, the end of the list is in
            // view and the scroll state is not idle.
            if (!owner.pendingReload && loadMore && owner.scrollState != 0) {
                owner.setLoading(true);
                owner.pendingReload = true;
                owner.onLoadMore();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        owner.scrollState = scrollState;
    }
}
