/*
 * Receives the amount confirmed in the numeric input dialog as a decimal string.
 */
package jp.co.meltalio.penguin8.views;

public interface NumberInputListener {
	void onValueConfirmed(String value);
}
