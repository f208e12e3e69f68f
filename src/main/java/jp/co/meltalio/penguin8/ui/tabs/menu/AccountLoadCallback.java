/*
 * Passes the outcome of an account activity load back to AccountActivityFragment. Records are
 * stored on it and applied, while an error opens its error dialog for tradingService, so a retry
 * restarts that service.
 */
package jp.co.meltalio.penguin8.ui.tabs.menu;

import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.model.ItemListRecord;
import jp.co.meltalio.framework.p8.callback.ResultCallback;

/**
 * Results callback for loading the account activity list.
 */
class AccountLoadCallback implements ResultCallback<ItemListRecord> {

    final AccountActivityFragment owner;

    AccountLoadCallback(AccountActivityFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ItemListRecord records) {
        owner.searchResult = records;
        owner.applySearchResult();
    }

	@Override
    public void onError(Flag flag) {
        owner.showErrorDialog(owner.tradingService, flag);
        // A reload still marked pending is cleared and finished on failure, and progress is hidden
        // in every case.
        if (owner.pendingReload) {
            owner.pendingReload = false;
            owner.finishLoad();
        }
        owner.setDisplayProgressBar(false);
	}	
}
