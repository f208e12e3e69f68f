package jp.co.meltalio.framework.p8.ui.history;

/**
 * Triggers the refresh of the fragment.
 */
class RefreshTask implements Runnable {
    final TradingDetailsFragment fragment;

    /**
     * Constructor.
     */
    RefreshTask(TradingDetailsFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run () {
        // Runs on the handler after resume and reloads the search from scratch.
        fragment.rerunSearch();
    }
}
