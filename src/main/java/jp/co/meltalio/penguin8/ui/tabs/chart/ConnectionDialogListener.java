/*
 * Acts on the chart's connection error dialog. A confirm restarts polling, retries the failing
 * service and refreshes the host's quote lookup and spread display. A decline with one particular
 * error code refreshes the header.
 */
package jp.co.meltalio.penguin8.ui.tabs.chart;

import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.service.BaseService;
import jp.co.meltalio.framework.p8.ui.dialog.ResultCallback;
import jp.co.meltalio.penguin8.quote.feed.QuoteManager;

class ConnectionDialogListener implements ResultCallback {
	final ChartFragment owner;

	private final BaseService service;
	private final Flag flag;

	ConnectionDialogListener(ChartFragment owner, BaseService service, Flag flag) {
		super();
		this.owner = owner;
		this.service = service;
		this.flag = flag;
	}

	@Override
	public void onResult(boolean confirmed) {

		// Logic for connection error
		if (confirmed) {
			// dialogShowing is cleared so that later errors can open a dialog again. A decline
			// with any other flag leaves it set.
			owner.dialogShowing = false;
			((QuoteManager)owner.getP8WebServiceManager()).restartPolling();

			if (service != null) {
				service.startRequest();
			}
			// Only the lookup is guarded; the spread binding below reads the selected quote from
			// the fragment's own manager.
			if (owner.host != null && owner.host.quoteManager != null) {
				owner.host.quoteManager.findQuoteBySymbol(owner.host.productCode);
			}
			owner.host.bindSpreadData(((QuoteManager)owner.getP8WebServiceManager()).getSelectedQuote());
		}
		else if (flag != null && flag.getErrorCode().equals("A00001")) {
			owner.host.refreshHeader();
			owner.dialogShowing = false;
		}
	}
}
