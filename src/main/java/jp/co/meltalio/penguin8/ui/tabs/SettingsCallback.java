/*
 * Handles the product list reply, which ends the startup chain. Errors go to the shared
 * connection-error dialog, which the showedDialog flag limits to one at a time.
 */
package jp.co.meltalio.penguin8.ui.tabs;

import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.callback.ResultCallback;
import jp.co.meltalio.penguin8.model.ProductListResponse;
import jp.co.meltalio.penguin8.quote.feed.QuoteManager;

/**
 * Fifth and last counted step, which brings the loaded count to 5. Stores the product list and
 * starts polling.
 */
class SettingsCallback implements ResultCallback<ProductListResponse>
{
    final TabsFragment fragment;

    SettingsCallback(TabsFragment fragment) {
        this.fragment = fragment;
    }

    public void onError(Flag t)
    {
        this.fragment.showConnectionErrorDialog();
    }

    public void onResult(ProductListResponse prod)
    {
        QuoteManager manager = (QuoteManager) fragment.getP8WebServiceManager();
        manager.setProductList(prod);

        // This increment brings the count to the 5 that WaitForServiceTask waits for, so it
        // releases the splash.
        fragment.getP8WebServiceManager().setIndex(fragment.getP8WebServiceManager().getIndex() + 1);

        manager.setAutoStart(false);
        manager.startPolling();
    }

}
