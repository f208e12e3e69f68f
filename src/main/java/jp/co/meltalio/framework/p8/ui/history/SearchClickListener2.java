/*
 * Reloads AccountHistoryFragment from the first page with its current filter when the search
 * button is tapped.
 */
package jp.co.meltalio.framework.p8.ui.history;

import android.view.View;

class SearchClickListener2 implements View.OnClickListener {
    final AccountHistoryFragment owner;

    SearchClickListener2(AccountHistoryFragment host) {
        this.owner = host;
    }

    @Override
    public void onClick(View v) {
        owner.reloadFirstPage();
    }
}
