/*
 * Receives tick results for the chart fragment and decides what the chart shows. Errors hide the
 * progress bar, open the error dialog, make the chart visible and pass the error to the quote
 * manager's status callback. Results first pass their stats to that callback. A closed history
 * with data resets the view and applies its points or flags an empty chart. An open one re-runs
 * the request, and a history without data only adds points.
 */
package jp.co.meltalio.penguin8.ui.tabs.chart;

import android.util.Log;
import android.view.View;

import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.callback.ResultCallback;
import jp.co.meltalio.penguin8.quote.feed.QuoteManager;
import jp.co.meltalio.penguin8.model.PriceHistory;

class ChartDataCallback implements ResultCallback<PriceHistory> {
	final ChartFragment owner;

	ChartDataCallback(ChartFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onError(Flag error) {
		this.owner.setDisplayProgressBar(false);
		Log.e("failure", "onfail");
		// Show error dialog
		this.owner.showError(error, null);
		this.owner.chartView.setVisibility(View.VISIBLE);
		Log.e("failure", "onfail1");
		QuoteManager manager = (QuoteManager)this.owner.getP8WebServiceManager();
		if (manager != null) {
			manager.getStatusCallback().onError(error);
		}
	}

	@Override
	public void onResult(PriceHistory data) {
		QuoteManager manager = (QuoteManager) owner.getP8WebServiceManager();
		// Stats are passed on only when the history reports loaded and a manager exists; the chart
		// branches below run either way.
		if (data.getLoaded() && manager != null) {
			manager.getStatusCallback().onResult(data.getStats());
		}
		try {
			if (data.hasData) {
				// A closed history restarts the refresh loop; when it has no points, noDataPending
				// is set so that the next non-empty result resets the view before drawing.
				if (!data.isOpen) {
					// Update view
					this.owner.chartView.setVisibility(View.VISIBLE);
					this.owner.host.setHighLowVisible(true);
					this.owner.startRefresh();
					this.owner.resetView();
					if (data.getPoints().size() > 0) {
						this.owner.applyData(data);
					}
					else {
						this.owner.noDataPending = true;
					}
				}
				// Otherwise request again
				else {
					this.owner.request.startRequest();
				}
			}
			else {
				if (data.getPoints().size() > 0) {
					// The reset happens once, on the first points after an empty closed result,
					// and then the flag is cleared.
					if (this.owner.noDataPending) {
						this.owner.resetView();
						this.owner.noDataPending = false;
					}
					this.owner.applyData(data);
				}
			}
			// An empty point list in any branch hides the progress bar here, since no data is
			// applied.
			if (data.getPoints().size() == 0) {
				this.owner.hideProgressBar();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
