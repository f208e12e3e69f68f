/*
 * Opens TradingHistoryFragment's search dialog on tap, so the user can pick new filter values.
 */
package jp.co.meltalio.framework.p8.ui.history;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final TradingHistoryFragment owner;

    RetryClickListener(TradingHistoryFragment host) {
        this.owner = host;
    }

    @Override
    public void onClick(View v) {
        owner.showSearchDialog();
    }
}
