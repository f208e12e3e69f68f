/*
 * Receives page results for AccountHistoryFragment. A non-null result appends its rows to the
 * fragment's list and refreshes the view; an error shows a dialog. Both paths end a pending
 * load-more and hide the progress bar.
 */
package jp.co.meltalio.framework.p8.ui.history;

import java.util.ArrayList;

import jp.co.meltalio.framework.p8.callback.ResultCallback;
import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.model.ItemListResponse;

class HistoryPageCallback implements ResultCallback<ItemListResponse> {
    final AccountHistoryFragment owner;

    HistoryPageCallback(AccountHistoryFragment host) {
        this.owner = host;
    }

    @Override
    public void onError(Flag err) {
        // The dialog is shown through historyManager with the error flag; items and totalCount
        // stay unchanged.
        owner.showDialogFragment(owner.historyManager, err);
        if (owner.loadingMore) {
            owner.loadingMore = false;
            owner.finishLoad();
        }
        owner.setDisplayProgressBar(false);
    }

    @Override
    public void onResult(ItemListResponse data) {
        // A null response changes nothing, including loadingMore and the progress bar.
        if (data != null) {
            // totalCount becomes the response's page value, which gates onLoadMore.
            owner.totalCount = data.getPage();
            if (owner.items == null) {
                owner.items = new ArrayList<>();
            }
            owner.items.addAll(data.getItems());
            owner.setData(owner.items);
            if (owner.loadingMore) {
                owner.loadingMore = false;
                owner.finishLoad();
            }
            owner.setDisplayProgressBar(false);
        }
    }
}
