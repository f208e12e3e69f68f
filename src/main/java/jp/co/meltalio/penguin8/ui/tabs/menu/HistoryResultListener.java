package jp.co.meltalio.penguin8.ui.tabs.menu;

import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.callback.ResultCallback;
import jp.co.meltalio.penguin8.ui.FinanceUtils;
import jp.co.meltalio.penguin8.model.HoldingListResponse;

/**
 * Receives each page of the history request and passes it to the fragment.
 */
class HistoryResultListener implements ResultCallback<HoldingListResponse> {
	final TradeHistoryFragment fragment;

	HistoryResultListener(TradeHistoryFragment fragment) {

		this.fragment = fragment;
	}

	@Override
	public void onError(Flag aFlag) {
		fragment.showErrorDialog(fragment.historyRequest, aFlag);
		fragment.setDisplayProgressBar(false);
	}

	@Override
	public void onResult(HoldingListResponse response) {
		// Totals are formatted with the account's decimal places before onResponse runs, because
		// updateTotals reads them there. Each page adds its sums, so every page's rows are counted.
		fragment.totalValue += response.getTotalValue();
		fragment.totalCost += response.getTotalCost();
		fragment.totalFee += response.getTotalFee();
		fragment.profitLoss = FinanceUtils.formatWithDecimals(fragment.totalValue,fragment.getP8WebServiceManager().getUserInfo().getCount());
		fragment.purchaseAmount = FinanceUtils.formatWithDecimals(fragment.totalCost,fragment.getP8WebServiceManager().getUserInfo().getCount());
		fragment.payout = FinanceUtils.formatWithDecimals(fragment.totalFee,fragment.getP8WebServiceManager().getUserInfo().getCount());

		fragment.response = response;
		
		
		fragment.onResponse();
	}

}
