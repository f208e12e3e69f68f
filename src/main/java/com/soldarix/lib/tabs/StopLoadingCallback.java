/*
 * Back listener given to the inner progress bar; going back stops the fragment's WebView from
 * loading.
 */
package com.soldarix.lib.tabs;

import com.soldarix.lib.navigation.OnBackListener;

class StopLoadingCallback implements OnBackListener {
    final WebPageClient client;

    StopLoadingCallback(WebPageClient client) {
        this.client = client;
    }

    @Override
    public void onBack() {
        client.fragment.webView.stopLoading();
    }
}
