/*
 * Callback that receives a DatePicker together with the year, month and day set.
 */
package jp.co.meltalio.penguin8.views;

public interface DateSetListener {

	void onDateSet(final DatePicker v, final int year, final int month, final int day);
}
