/*
 * Drives paging for a TradingDetailsFragment list. It records the latest scroll state and, when
 * the last row comes into view during a scroll, turns loading on, sets reloadPending and asks for
 * more.
 */
package jp.co.meltalio.framework.p8.ui.history;

import android.widget.AbsListView;

class ScrollStateListener implements AbsListView.OnScrollListener {

	final TradingDetailsFragment fragment;

	ScrollStateListener(TradingDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		// All rows fit on screen, so there is nothing to page and loading is switched off.
		if (visibleItemCount == totalItemCount) {
			this.fragment.setLoading(false);
		} else {
			boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;
			// reloadPending blocks repeat calls until the fragment clears it, and scroll state 0
			// is idle, so layout passes alone start no load.
			if (!this.fragment.reloadPending && loadMore
					&& this.fragment.scrollState != 0) {
				this.fragment.setLoading(true);
				this.fragment.reloadPending = true;
				this.fragment.onLoadMore();
			}

		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.fragment.scrollState = scrollState;
	}

}
