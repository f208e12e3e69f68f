/*
 * Receives the rate history request's results for RateHistoryFragment. Each successful response is
 * appended to the fragment's list and its code is stored as the next-page marker. Both success and
 * error hide the progress bar. If a scroll-triggered load is pending, both also clear that flag
 * and call finishLoad.
 */
package jp.co.meltalio.penguin8.ui.tabs.menu;

import java.util.ArrayList;

import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.callback.ResultCallback;
import jp.co.meltalio.penguin8.model.ChartResponse;

/**
 * APIリクエストの結果をハンドリングする為のコールバック。
 */
class RateHistoryLoadListener implements ResultCallback<ChartResponse> {

	final RateHistoryFragment owner;

	RateHistoryLoadListener(RateHistoryFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(ChartResponse result) {
		if (result != null) {
			// Stored before appending, so onLoadMore uses this response's code to decide whether
			// another page exists.
			owner.nextPage = result.getCode();
			if (owner.rates == null) {
				owner.rates = new ArrayList<>();
			}

			// Appends, not replaces. reloadList is what clears the rows for a new search.
			owner.rates.addAll(result.getPoints());

			owner.setData(owner.rates);
			owner.setDisplayProgressBar(false);
			// Runs only for loads started by the scroll listener, which sets this flag.
			if (owner.pendingLoadMore) {
				owner.pendingLoadMore = false;
				owner.finishLoad();
			}
		}
	}

	@Override
	public void onError(Flag error) {
		owner.setDisplayProgressBar(false);
		owner.showErrorDialog(owner.rateHistoryRequest, error);
		if (owner.pendingLoadMore) {
			owner.pendingLoadMore = false;
			owner.finishLoad();
		}
	}
}
