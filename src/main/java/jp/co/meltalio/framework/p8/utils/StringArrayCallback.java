/*
 * Callback that receives an array of selected string values.
 */
package jp.co.meltalio.framework.p8.utils;

public interface StringArrayCallback {
	void onItemsSelected(String[] selectedData);
}
