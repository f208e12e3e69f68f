/*
 * Listens for the system connectivity broadcast and passes the result on to one
 * NetworkChangeListener. register creates a receiver, subscribes it to CONNECTIVITY_ACTION on the
 * given context and returns it. The caller keeps that instance and hands it to unregister, which
 * detaches the listener and then unregisters. On each broadcast, onReceive works out the connected
 * state from the active network rather than from the intent's own flag and reports it. When the
 * intent carries both a current and an other network, it also reports a switch between Wi-Fi and
 * mobile.
 */
package com.soldarix.lib.http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.soldarix.lib.date.Logger;

public class NetworkChangeReceiver extends BroadcastReceiver {

    // ~ Static variables/initializers
	// ==================================================================================================

	private static final String TAG = "NetworkChangeReceiver";

	// ~ Instance fields
	// ==================================================================================================

	private NetworkChangeListener listener;

	// ~ Constructors
	// ////////////////////////////////////////////////////////////////////////////
	// ==================================================================================================

	public NetworkChangeReceiver(NetworkChangeListener listener) {
		this.listener = listener;
	}

	// ~ Static methods
	// ////////////////////////////////////////////////////////////////
	// ==================================================================================================

	public static NetworkChangeReceiver register(Context context, NetworkChangeListener listener) {
		NetworkChangeReceiver receiver = new NetworkChangeReceiver(listener);
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// The receiver stays registered with this context until unregister is called with the
		// returned instance.
		context.registerReceiver(receiver, filter);
		return receiver;
	}

	public static void unregister(Context context, NetworkChangeReceiver receiver) {
		// A null context or receiver makes this a no-op.
		if (receiver != null && context != null) {
			// Detaching clears the listener, so this receiver reports nothing afterwards even if
			// onReceive is still called.
			receiver.detach();
			context.unregisterReceiver(receiver);
		}
	}
	
	public static boolean isConnected(Context context) {
	    if(context == null) {
	    	throw new IllegalArgumentException("'context' must not be null.");
	    }
	    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and that case counts as not
        // connected.
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetInfo != null && activeNetInfo.isConnected();
	 }

	// ~ Methods
	// ///////////////////////////////////////////////////////////////////////
	// ==================================================================================================

	public void detach() {
		listener = null;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		
		Logger.debug(TAG, "onReceive action="+action);
		
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
			String reason = intent.getStringExtra(ConnectivityManager.EXTRA_REASON);
			boolean isFailover = intent.getBooleanExtra(ConnectivityManager.EXTRA_IS_FAILOVER, false);
			
			NetworkInfo currentNetworkInfo = (NetworkInfo) intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
			NetworkInfo otherNetworkInfo = (NetworkInfo) intent.getParcelableExtra(ConnectivityManager.EXTRA_OTHER_NETWORK_INFO);
			// The reported value comes from the active network when the broadcast is delivered;
			// noConnectivity, reason and isFailover are only logged.
			boolean connected = isConnected(context);
			
			Logger.debug(TAG, "connected = " + connected 
					+ ", noConnection="+noConnectivity 
					+ ", isFailover=" + isFailover 
					+ ", reason="+ reason);
			
			Logger.debug(TAG, "currentNetworkInfo="+ (currentNetworkInfo != null ? currentNetworkInfo.getTypeName() : "Null") 
					+ ", otherNetworkInfo="+ (otherNetworkInfo !=null ? otherNetworkInfo.getTypeName() : "Null"));
			
			// A null listener, as after detach, skips all callbacks, but the broadcast is still
			// logged.
			if(listener != null) {
				listener.onConnectivityChanged(connected);
				
				// Both network infos must be present, otherwise only onConnectivityChanged fires.
				if(currentNetworkInfo != null && otherNetworkInfo != null){
					Logger.debug(TAG, "Conectivity is switching...track to know what switching");
					// Current Wi-Fi with other mobile reports true, and current mobile with other
					// Wi-Fi reports false. Any other pair of types reports no switch.
					if(currentNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI && otherNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE){
						Logger.debug(TAG, "Conectivity is switching...WIFI to MOBILE");
						listener.onNetworkSwitched(true);
					} else if(currentNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE && otherNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI){
						Logger.debug(TAG, "Conectivity is switching...MOBILE to WIFI");
						listener.onNetworkSwitched(false);
					}
				}
			}
		}
	}

}
