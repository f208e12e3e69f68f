/*
 * Handles picks from the pair list dialog for the rate header. onPairSelected shows the chosen
 * pair, records the display type, sets the flags and passes the filter to the web service.
 * onRateSelected acts only in landscape with the landscape layout applied, selecting the quote and
 * showing its caption and flags.
 */
package jp.co.meltalio.penguin8.ui.tabs.rate;

import android.view.View;

import jp.co.meltalio.penguin8.model.OrderDetail;
import jp.co.meltalio.penguin8.ui.FinanceUtils;
import jp.co.meltalio.penguin8.views.PairSelectionListener2;

class PairSelectionCallback implements PairSelectionListener2 {
	final RateHeaderFragment fragment;

	PairSelectionCallback(RateHeaderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPairSelected(int type, String pair, String filter) {
		fragment.currencyPairSelect.setText(pair);
		fragment.displayMode = type;
		// An empty filter hides both flags; otherwise pair must contain "/" so it can split into
		// base and quote, and a null filter throws.
		if (filter.equals("")) {
			fragment.pairImage1.setVisibility(View.GONE);
			fragment.pairImage2.setVisibility(View.GONE);
		} else {
			fragment.pairImage1.setVisibility(View.VISIBLE);
			fragment.pairImage2.setVisibility(View.VISIBLE);
			// The width is reset before the metal check, so a double width left from an earlier
			// XAU or XAG pick does not carry over.
			fragment.pairImage1.getLayoutParams().width = fragment.pairImage2.getLayoutParams().width;
			String temp[] = pair.split("/");
			fragment.pairImage1.setImageResource(FinanceUtils.getCurrencyFlag(temp[0]));
			fragment.pairImage2.setImageResource(FinanceUtils.getCurrencyFlag(temp[1]));
			if (temp[0].equals("XAU") || temp[0].equals("XAG")) {
				fragment.pairImage1.getLayoutParams().width = fragment.pairImage2.getLayoutParams().width * 2;
				fragment.pairImage2.setVisibility(View.GONE);
			}
		}
		// The filter goes to the web service in both branches, including the empty one.
		fragment.webService.setFilterText(filter);
	}

	@Override
	public void onRateSelected(String cap, OrderDetail quote) {
		if (!fragment.landscape)
			return;

		if (fragment.landscape && fragment.landscapeApplied) {
			fragment.webService.refreshPending = false;
			fragment.webService.selectQuote(quote);
			fragment.productSelectText.setText(cap);
			// Flags are set only when both views exist and cap has at least seven characters. For
			// example, "EUR/JPY" gives "EUR" from 0 to 3 and "JPY" from 4 to 7, which skips the
			// separator.
			if (fragment.productFlag1 != null && fragment.productFlag2 != null && cap.length() >= 7) {
				fragment.productFlag1.setImageResource(FinanceUtils.getCurrencyFlag(cap.substring(0, 3)));
				fragment.productFlag2.setImageResource(FinanceUtils.getCurrencyFlag(cap.substring(4, 7)));
				if (cap.substring(0, 3).equals("XAG") || cap.substring(0, 3).equals("XAU")) {
					fragment.productFlag1.getLayoutParams().width = fragment.productFlag2.getLayoutParams().width * 2;
					fragment.productFlag2.setVisibility(View.GONE);
				} else {
					fragment.productFlag1.getLayoutParams().width = fragment.productFlag2.getLayoutParams().width;
					fragment.productFlag2.setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
