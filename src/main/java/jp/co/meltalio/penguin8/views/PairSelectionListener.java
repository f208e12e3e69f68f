/*
 * Receives the index of the pair tapped in a CurrencyPairDialog.
 */
package jp.co.meltalio.penguin8.views;

public interface PairSelectionListener {

	void onPairSelected(int index);
}
