/*
 * Receives connectivity state and Wi-Fi or mobile switch events from NetworkChangeReceiver.
 */
package com.soldarix.lib.http;

public interface NetworkChangeListener {

	public void onConnectivityChanged(boolean connected);
	
	public void onNetworkSwitched(boolean pToMobile);
}
