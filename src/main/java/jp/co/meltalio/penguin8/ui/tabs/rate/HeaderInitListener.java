/*
 * Init callback for the rate header fragment; it keeps a reference to the rate fragment, but its
 * init hook does nothing.
 */
package jp.co.meltalio.penguin8.ui.tabs.rate;

import android.os.Bundle;
import android.view.View;

import com.soldarix.lib.fragment.InitFragmentCallback;

class HeaderInitListener implements InitFragmentCallback {
	final RateFragment fragment;
	
	HeaderInitListener(RateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFragmentInit(Bundle savedInstanceState, View rootView) {
	}

}
