/*
 * Runnable form of TradingHistoryFragment.resetList, for posting a list reload to a handler.
 */
package jp.co.meltalio.framework.p8.ui.history;

class ReloadRunnable implements Runnable {
    final TradingHistoryFragment host;

    ReloadRunnable(TradingHistoryFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.resetList();
    }
}
