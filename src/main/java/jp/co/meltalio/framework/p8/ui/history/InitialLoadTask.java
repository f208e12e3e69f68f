/*
 * Posted by AccountHistoryFragment.onResume after a delay to start a fresh first-page load.
 */
package jp.co.meltalio.framework.p8.ui.history;

class InitialLoadTask implements Runnable {
    final AccountHistoryFragment owner;

    InitialLoadTask(AccountHistoryFragment host) {
        this.owner = host;
    }

    @Override
    public void run() {
        owner.reloadFirstPage();
    }
}
