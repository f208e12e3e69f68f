/*
 * Callbacks for a chosen item, given with its group position, value and code, and for a chosen
 * currency with its order.
 */
package jp.co.meltalio.penguin8.views;

import jp.co.meltalio.penguin8.model.OrderDetail;

public interface InstrumentDialogListener {
	void onItemSelected(int position, String value, String code);
	void onCurrencySelected(String code, OrderDetail order);	
}
