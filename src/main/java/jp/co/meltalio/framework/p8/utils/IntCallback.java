/*
 * Callback that receives a chosen position as an int index.
 */
package jp.co.meltalio.framework.p8.utils;

public interface IntCallback {
	void onIndexSelected(int index);
}
