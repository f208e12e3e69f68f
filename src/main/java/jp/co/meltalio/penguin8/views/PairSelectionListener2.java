/*
 * Receives picks from a CurrencyPairListDialog: a pair's index, name and code, or a rate with its
 * label.
 */
package jp.co.meltalio.penguin8.views;

import jp.co.meltalio.penguin8.model.OrderDetail;

public interface PairSelectionListener2 {

	public void onPairSelected(int tag, String name, String code);
	public void onRateSelected(String pair, OrderDetail rate);
}
