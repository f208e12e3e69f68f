/*
 * Fragment whose body is a WebView built with JavaScript, DOM storage and a WebPageClient that
 * drives the progress indicator. Subclasses give the URL and may adjust the view in
 * onWebViewCreated before the URL is loaded.
 */
package com.soldarix.lib.tabs;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Fragment zobrazující web
 */
public abstract class WebViewFragment extends BaseFragment {
	/**
	 * Package-private so WebPageClient and its stop-loading listeners can reach the view.
	 */
	WebView webView;

	@SuppressLint("SetJavaScriptEnabled")
    protected WebView createWebView(LayoutInflater inflater, Bundle savedInstanceState) {
        WebView view = new WebView(getActivity());

        // The initial scale is the view's current scale as a percentage, so scale 1.5 gives 150.
        int level = (int) (view.getScale() * 100);
        view.getSettings().setJavaScriptEnabled(true);
        //nacitanie stranky na aktunlu sirku
        view.getSettings().setLoadWithOverviewMode(true);
        view.getSettings().setUseWideViewPort(false);

        view.setInitialScale(level);
        view.setWebViewClient(new WebPageClient(this));

        view.requestFocus(163);
        view.getSettings().setDomStorageEnabled(true);
        view.setWebChromeClient(new WebChromeClient());
        view.getSettings().setLoadsImagesAutomatically(true);


        view.getSettings().setAppCacheEnabled(true);
        // LOAD_NO_CACHE loads from the network each time and skips cached copies.
        view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        return view;
	}

	protected abstract String getUrl();

	public WebView getWebView() {
		return webView;
	}

	protected void onWebViewCreated(Bundle savedInstanceState, WebView webView) {}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Defaults to the inner progress bar, so WebPageClient uses setDisplayProgressBar rather
		// than the helper's dialog; a subclass can change this after super.onCreate.
		setHasInnerProgressBar(true);
	}
	
	@Override
	protected View onCreateBodyView(LayoutInflater inflater, Bundle savedInstanceState) {
		webView = createWebView(inflater, savedInstanceState);
		onWebViewCreated(savedInstanceState, webView);
		String url = getUrl();
		
		// A null or empty URL leaves the view blank instead of loading.
		if (!TextUtils.isEmpty(url))
			webView.loadUrl(url);
		
		return webView;
	}
}
