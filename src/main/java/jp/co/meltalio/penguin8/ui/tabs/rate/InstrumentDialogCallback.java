/*
 * Applies an instrument choice from a dialog to the rate header by setting the flag icons, the
 * filter and sort text on the web service, the selection label, and the stored index and key.
 */
package jp.co.meltalio.penguin8.ui.tabs.rate;

import android.view.View;

import jp.co.meltalio.penguin8.model.OrderDetail;
import jp.co.meltalio.penguin8.ui.FinanceUtils;
import jp.co.meltalio.penguin8.views.InstrumentDialogListener;

class InstrumentDialogCallback implements InstrumentDialogListener {
	final RateHeaderFragment fragment;

	InstrumentDialogCallback(RateHeaderFragment rateHeaderFragment) {
		this.fragment = rateHeaderFragment;
	}

	@Override
	public void onItemSelected(int sequence, String displayText, String code) {
		// Sequence 0 filters by code only, 1 by a single pair, and any other value by the duration
		// label (the sort text) as well as code.
		if (sequence == 0) {
			fragment.pairImage1.setVisibility(View.GONE);
			fragment.pairImage2.setVisibility(View.GONE);
			fragment.webService.setFilterText(code);
			fragment.webService.setSortText("");
		} else if (sequence == 1) {
			fragment.pairImage1.setVisibility(View.VISIBLE);
			fragment.pairImage2.setVisibility(View.VISIBLE);
			// The width is reset before the metal check, so a double width from an earlier XAU or
			// XAG pick is undone.
			fragment.pairImage1.getLayoutParams().width = fragment.pairImage2.getLayoutParams().width;
			// displayText must contain a slash, so "EUR/USD" gives "EUR" and "USD"; without one,
			// reading temp[1] throws ArrayIndexOutOfBoundsException.
			String temp[] = displayText.split("/");
			fragment.pairImage1.setImageResource(FinanceUtils.getCurrencyFlag(temp[0]));
			fragment.pairImage2.setImageResource(FinanceUtils.getCurrencyFlag(temp[1]));
			if (temp[0].equals("XAU") || temp[0].equals("XAG")) {
				fragment.pairImage1.getLayoutParams().width = fragment.pairImage2.getLayoutParams().width * 2;
				fragment.pairImage2.setVisibility(View.GONE);
			}
			fragment.webService.setSortText("");
			fragment.webService.setFilterText(code);
		} else {
			fragment.pairImage1.setVisibility(View.GONE);
			fragment.pairImage2.setVisibility(View.GONE);
			fragment.webService.setFilterText(code);
			fragment.webService.setSortText(displayText);
		}
		// Every branch ends by showing displayText and recording the sequence and the text as
		// sortIndex and sortKey.
		fragment.currencyPairSelect.setText(displayText);
		fragment.sortIndex = sequence;
		fragment.sortKey = displayText;
	}

	@Override
	public void onCurrencySelected(String currentCrossArg, OrderDetail newQuote) {
	}
}
