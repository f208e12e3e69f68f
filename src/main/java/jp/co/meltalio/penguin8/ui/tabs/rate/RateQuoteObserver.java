/*
 * Receives quote feed events for the rate header. A filter change replaces the product caption. A
 * quote list change stores the list, resets the pair label to all instruments when both pair and
 * search text are empty, and passes the new rates to the pair list dialog while it shows. A
 * selected quote, in landscape with that layout applied, fills in the rate, spread, time caption
 * and flags.
 */
package jp.co.meltalio.penguin8.ui.tabs.rate;

import android.view.View;

import com.hirose.financial.R;

import java.util.ArrayList;

import jp.co.meltalio.penguin8.model.OrderDetail;
import jp.co.meltalio.penguin8.quote.feed.QuoteObserver;
import jp.co.meltalio.penguin8.ui.FinanceUtils;

class RateQuoteObserver implements QuoteObserver {
	final RateHeaderFragment fragment;

	RateQuoteObserver(RateHeaderFragment holder) {
		this.fragment = holder;
	}

	@Override
	public void onFilterChanged(String caption, String pairCode) {
		fragment.productSelectText.setText(caption);
	}

	@Override
	public void onQuotesChanged(ArrayList<OrderDetail> quotes, String pair, String searchText) {
		// The stored list decides whether the instrument button opens its dialog and supplies that
		// dialog's rates.
		fragment.productList = quotes;
		// pair and searchText must not be null, since equals is called on them.
		if (pair.equals("") && searchText.equals("")) {
			fragment.currencyPairSelect.setText(fragment.getResources().getText(R.string.all_instrucment_lbl));
		}
		if (fragment.productList != null && fragment.pairListDialog != null && fragment.pairListDialog.isShowing()) {
			if (fragment.pairListDialog != null) {
				fragment.pairListDialog.setRates(fragment.productList);
			}
		}
	}

	@Override
	public void onQuoteSelected(OrderDetail selectedQuote) {
		if (!fragment.landscape)
			return;

		if (fragment.landscape && fragment.landscapeApplied) {
			fragment.ratioText.setText(selectedQuote.rate);
			// note is parsed as a float, divided by 10 and shown with one decimal, so note "15"
			// gives "1.5"; non-numeric text throws.
			String spread = String.format("%.01f", (Float.parseFloat(selectedQuote.note) / 10));
			fragment.spreadText.setText(spread);

			// market needs at least six characters, so "EURUSD" becomes "EUR/USD".
			String pair = selectedQuote.market.substring(0, 3) + "/" + selectedQuote.market.substring(3, 6);
			String chartInfo = pair + " ";
			// Quantity 1 shows the placedAt time with the start label, and any other value shows
			// filledAt with the end label. Characters 8 to 14 of the yyyyMMddHHmmssSSS text are
			// the hour, minute and second, so hour 9, minute 30 and second 15 give "09:30:15".
			if (selectedQuote.quantity == 1) {
				chartInfo += FinanceUtils.formatDate(selectedQuote.placedAt, "yyyyMMddHHmmssSSS").substring(8, 10)
						+ ":" + FinanceUtils.formatDate(selectedQuote.placedAt, "yyyyMMddHHmmssSSS").substring(10, 12)
						+ ":" + FinanceUtils.formatDate(selectedQuote.placedAt, "yyyyMMddHHmmssSSS").substring(12, 14)
						+ " " + fragment.getString(R.string.start_time);
			} else {
				chartInfo += FinanceUtils.formatDate(selectedQuote.filledAt, "yyyyMMddHHmmssSSS").substring(8, 10)
						+ ":" + FinanceUtils.formatDate(selectedQuote.filledAt, "yyyyMMddHHmmssSSS").substring(10, 12)
						+ ":" + FinanceUtils.formatDate(selectedQuote.filledAt, "yyyyMMddHHmmssSSS").substring(12, 14)
						+ " " + fragment.getString(R.string.end_time);
			}
			fragment.productSelectText.setText(chartInfo);
			// For XAG and XAU only the first flag shows, at double width, and the else branch
			// restores equal width and visibility after a metal quote.
			if (fragment.productFlag1 != null && fragment.productFlag2 != null) {
				fragment.productFlag1.setImageResource(FinanceUtils
						.getCurrencyFlag(selectedQuote.market.substring(0, 3)));
				fragment.productFlag2.setImageResource(FinanceUtils
						.getCurrencyFlag(selectedQuote.market.substring(3, 6)));
				if (selectedQuote.market.substring(0, 3).equals("XAG")
						|| selectedQuote.market.substring(0, 3).equals("XAU")) {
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
