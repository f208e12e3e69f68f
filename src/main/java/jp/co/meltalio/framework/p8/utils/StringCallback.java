/*
 * Callback that receives one selected string value.
 */
package jp.co.meltalio.framework.p8.utils;

public interface StringCallback {
	void onValueSelected(String txt);
}
