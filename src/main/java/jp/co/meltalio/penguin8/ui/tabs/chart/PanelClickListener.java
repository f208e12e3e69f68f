/*
 * Turns a tap on the purchase panel into an order submission, ignoring taps that come within one
 * second of the last accepted one.
 */
package jp.co.meltalio.penguin8.ui.tabs.chart;

import android.view.View;

import java.util.Date;

class PanelClickListener implements View.OnClickListener {
	final PurchaseController controller;

	PanelClickListener(PurchaseController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		Date date = new Date();
		long diff = date.getTime() - this.controller.lastClick.getTime();
		// Example: lastClick starts at controller construction, so a tap after 400 ms is dropped,
		// while one at 1000 ms or later updates lastClick and submits. Each accepted tap gets a
		// new PurchaseRequester.
		if (diff >= 1000L) {
			controller.lastClick = date;
			PurchaseRequester requester = new PurchaseRequester(controller, this.controller.host);
			requester.submitOrder(this.controller.priceData.toPlainString(), this.controller.panel.getLevelCode());
		}
	}
}
