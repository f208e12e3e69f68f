package jp.co.meltalio.framework.p8.ui.history;

import jp.co.meltalio.framework.p8.callback.ResultCallback;
import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.model.ItemListRecord;

/**
 * Stores the loaded list on the fragment and applies it. On error it shows the dialog, ends a
 * load-more and stops the progress bar.
 */
class HistoryLoadCallback implements ResultCallback<ItemListRecord> {
    final TradingHistoryFragment owner;

    HistoryLoadCallback(TradingHistoryFragment host) {
        this.owner = host;
    }

    @Override
    public void onResult(ItemListRecord data) {
        owner.searchResult = data;
        owner.applySearchResult();
    }

    @Override
    public void onError(Flag err) {
        owner.showDialogFragment(owner.tradingService, err);
        if (owner.pendingReload) {
            owner.pendingReload = false;
            owner.finishLoad();
        }
        owner.setDisplayProgressBar(false);
    }
}
