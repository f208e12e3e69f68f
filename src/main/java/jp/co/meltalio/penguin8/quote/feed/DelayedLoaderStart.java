/*
 * Restarts a loader's request when run. showDialog posts it one second later, in place of a second
 * dialog, when a dialog is already visible.
 */
package jp.co.meltalio.penguin8.quote.feed;

import jp.co.meltalio.framework.p8.service.BaseService;

class DelayedLoaderStart implements Runnable {
    private final BaseService loader;
    final QuoteManager manager;

    DelayedLoaderStart(QuoteManager mgr, BaseService loader) {
        this.manager = mgr;
        this.loader = loader;
    }

    @Override
    public void run() {
        this.loader.startRequest();
    }
}
