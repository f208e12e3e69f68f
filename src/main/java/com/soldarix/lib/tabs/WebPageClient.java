/*
 * WebViewClient that shows a loading indicator while a page loads and removes it when loading
 * finishes. It uses the fragment's inner progress bar if there is one and the helper's progress
 * dialog otherwise, and either indicator can stop the load.
 */
package com.soldarix.lib.tabs;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageClient extends WebViewClient {
	final WebViewFragment fragment;

	WebPageClient(WebViewFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);

		if (fragment.hasInnerProgressBar()) {
			fragment.setDisplayProgressBar(false);
		}
		else {
			fragment.getHelper().dismissProgress();
		}

		fragment.webView.requestLayout();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if (fragment.hasInnerProgressBar()) {
			fragment.setDisplayProgressBar(new StopLoadingCallback(this), true);
		}
		else {
			fragment.getHelper().showProgress(new StopLoadingOnCancel(this));
	    }
	}
}
