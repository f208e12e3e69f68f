/*
 * Single-method callback that receives a quote when one is selected.
 */
package jp.co.meltalio.penguin8.ui.tabs.rate;

import jp.co.meltalio.penguin8.model.OrderDetail;

public interface QuoteSelectionListener {
	public void onQuoteSelected(OrderDetail selectedQuote);
}
