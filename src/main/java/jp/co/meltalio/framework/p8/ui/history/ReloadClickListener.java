/*
 * Clears and reloads TradingHistoryFragment's list through resetList when the attached view is
 * tapped.
 */
package jp.co.meltalio.framework.p8.ui.history;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final TradingHistoryFragment owner;

    ReloadClickListener(TradingHistoryFragment host) {
        this.owner = host;
    }

    @Override
    public void onClick(View v) {
        owner.resetList();
    }
}
