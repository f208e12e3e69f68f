/*
 * Cancel listener for the helper's progress dialog; cancelling it stops the fragment's WebView
 * from loading.
 */
package com.soldarix.lib.tabs;

import android.content.DialogInterface;

class StopLoadingOnCancel implements DialogInterface.OnCancelListener {
	final WebPageClient client;

	StopLoadingOnCancel(WebPageClient client) {
        this.client = client;
    }

	@Override 
	public void onCancel(DialogInterface dialog) {
		client.fragment.webView.stopLoading();
	}
}
