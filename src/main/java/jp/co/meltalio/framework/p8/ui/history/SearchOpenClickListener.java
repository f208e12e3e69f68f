/*
 * Opens AccountHistoryFragment's search dialog when the search summary bar is tapped, so the
 * filter can be changed.
 */
package jp.co.meltalio.framework.p8.ui.history;

import android.view.View;

class SearchOpenClickListener implements View.OnClickListener {
    final AccountHistoryFragment owner;

    SearchOpenClickListener(AccountHistoryFragment host) {
        this.owner = host;
    }

    @Override
    public void onClick(View v) {
        owner.showSearchDialog();
    }
}
