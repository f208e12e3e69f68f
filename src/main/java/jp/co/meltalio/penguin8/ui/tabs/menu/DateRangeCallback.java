/*
 * Stores the parameters chosen in a dialog on the trade history screen and refreshes its search
 * summary; a parse failure there is only printed.
 */
package jp.co.meltalio.penguin8.ui.tabs.menu;

import java.text.ParseException;

import jp.co.meltalio.framework.p8.utils.StringArrayCallback;

class DateRangeCallback implements StringArrayCallback {
	final TradeHistoryFragment owner;

	DateRangeCallback(TradeHistoryFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemsSelected(String[] params) {
		owner.searchParams = params;
		try {
			owner.updateSearchSummary();
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
}
