/*
 * Watches the rate history list's scrolling and starts the next page load when the last row comes
 * into view during a user scroll. The pending flag in the fragment stops a second load from
 * starting before RateHistoryLoadListener reports the first one.
 */
package jp.co.meltalio.penguin8.ui.tabs.menu;

import android.widget.AbsListView;

/**
 * 履歴リスト下端へ達したことを
 * 検知するためのスクロールリスナー
 */
class RateHistoryScrollListener implements AbsListView.OnScrollListener {

	/** 親Fragment */
	final RateHistoryFragment owner;

	RateHistoryScrollListener(RateHistoryFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		owner.scrollState = scrollState;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		// When every item fits on screen, which includes an empty list, there is nothing further
		// to scroll to, so no page is requested.
		boolean isEmpty = visibleItemCount == totalItemCount;
		if (isEmpty) {
			owner.setLoading(false);
			return;
		}

		// The last row is visible when the first visible index plus the visible count reaches the
		// total. For example, 10 plus 5 reaches 15 of 15.
		boolean lastVisibleItem = firstVisibleItem + visibleItemCount >= totalItemCount;

		// scrollState 0 is the idle state of AbsListView. Requiring a non-idle state keeps list
		// updates made without user scrolling from triggering a load.
		if (!owner.pendingLoadMore && lastVisibleItem && owner.scrollState != 0) {
			// スクロール中にアダプター中のリストデータの変更を行う為、先にフィールド値を更新しておく
			owner.setLoading(true);
			// 先にフラグを設定する
			owner.pendingLoadMore = true;
			owner.onLoadMore();
		}
	}
}
