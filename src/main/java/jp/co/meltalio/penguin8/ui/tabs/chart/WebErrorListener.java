/*
 * Passes web service errors to the chart's error dialog, but only those from TradeNowRequest or
 * ProductRequest; other services' errors are ignored here.
 */
package jp.co.meltalio.penguin8.ui.tabs.chart;

import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.service.BaseService;
import jp.co.meltalio.penguin8.quote.feed.ErrorListener;
import jp.co.meltalio.penguin8.request.ProductRequest;
import jp.co.meltalio.penguin8.request.TradeNowRequest;

class WebErrorListener implements ErrorListener {
	final ChartFragment owner;

	WebErrorListener(ChartFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onError(BaseService<?, ?> service, Flag error) {
		if (service instanceof TradeNowRequest || service instanceof ProductRequest) {
			// The failing service goes along so that confirming the dialog can restart it.
			owner.showError(error, service);
		}
	}
}
