/*
 * Runs after the delay set by scheduleRefresh. It clears refreshPending, announces pendingQuote to
 * every observer, then removes any further queued copy of itself.
 */
package jp.co.meltalio.penguin8.quote.feed;

class RefreshTask implements Runnable {
    final QuoteManager manager;

    RefreshTask(QuoteManager mgr) {
        this.manager = mgr;
    }

    @Override
    public void run() {
        this.manager.refreshPending = false;

        for (int k = 0; k < this.manager.observers.size(); k++) {
            this.manager.observers.get(k).onQuoteSelected(this.manager.pendingQuote);
        }

        this.manager.cancelQuoteRefresh();
    }
}
