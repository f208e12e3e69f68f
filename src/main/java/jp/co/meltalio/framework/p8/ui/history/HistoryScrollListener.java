/*
 * Drives paging for AccountHistoryFragment from list scroll events. It records the scroll state
 * and requests the next page when the last row comes into view.
 */
package jp.co.meltalio.framework.p8.ui.history;

import android.widget.AbsListView;

class HistoryScrollListener implements AbsListView.OnScrollListener {
    final AccountHistoryFragment owner;

    HistoryScrollListener(AccountHistoryFragment host) {
        this.owner = host;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // All rows fit on screen, so there is nothing further to scroll to and the loading
        // indicator is turned off.
        if (visibleItemCount == totalItemCount) {
            owner.setLoading(false);
        } else {
            // For example, a first visible row of 10 plus 5 visible rows reaches a total of 15, so
            // the end is showing.
            boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;
            // loadingMore blocks repeats until HistoryPageCallback clears it. A scrollState of 0
            // is idle, so only an active scroll pages in more.
            if (!owner.loadingMore && loadMore && owner.scrollState != 0) {
                owner.setLoading(true);
                owner.loadingMore = true;
                owner.onLoadMore();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        owner.scrollState = scrollState;
    }
}
