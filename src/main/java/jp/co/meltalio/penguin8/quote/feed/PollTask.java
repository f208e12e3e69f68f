package jp.co.meltalio.penguin8.quote.feed;

/**
 * Runs one poll cycle on mainHandler and reposts itself every run until stopPolling removes it.
 */
class PollTask implements Runnable {
    final QuoteManager manager;

    PollTask(QuoteManager mgr) {
        this.manager = mgr;
    }

    @Override
    public void run() {
        if ((this.manager.allQuotes != null) && (this.manager.allQuotes.size() > 0)
                && (this.manager.currentTime != null)) {

            manager.updateQuoteStates();
        }

        // This is queued before the checks below, so the next cycle is scheduled whatever they do.
        this.manager.mainHandler.postDelayed(this.manager.pollTask, this.manager.quoteIntervalMs);

        // Once the selected quote has filled, quotes are reloaded and the nearest same-market
        // quote is selected; with no quote on sale it stays selected until one opens.
        if ((this.manager.selectedQuote != null)
                && (this.manager.currentTime != null)
                && (this.manager.selectedQuote.filledAt.getTime() <= this.manager.currentTime.getTime())) {

            this.manager.reloadQuotes();

            if (this.manager.findNearestQuote() == null) {
                // Nothing is on sale: nothing to select yet.
            } else if (this.manager.currentTime.getTime() - this.manager.selectedQuote.filledAt.getTime()
                    > this.manager.refreshSeconds * 1000) {
                this.manager.pendingQuote = this.manager.findNearestQuote();

                this.manager.selectQuote(this.manager.pendingQuote);

            } else {
                // Otherwise the switch is held back. refreshPending stops selectQuote from
                // notifying, and the refresh fires after the remaining time: 12 s elapsed of 30
                // gives 18 s.
                long elapsedTime = this.manager.currentTime.getTime() - this.manager.selectedQuote.filledAt.getTime();
                this.manager.refreshPending = true;
                this.manager.pendingQuote = this.manager.findNearestQuote();
                this.manager.selectQuote(this.manager.pendingQuote);
                this.manager.scheduleRefresh(elapsedTime);
            }
        }
        this.manager.reloadIfIncomplete();
    }
}
