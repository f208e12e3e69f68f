/*
 * On click, opens the owner's selector for the key held in owner.startDateKey.
 */
package jp.co.meltalio.framework.p8.ui.dialog;

import android.view.View;

class StartDateClickListener implements View.OnClickListener {

    final TradingSearchDialog owner;

    StartDateClickListener(TradingSearchDialog o) {
    	owner = o;
    }

	@Override
	public void onClick(View v) {
		owner.showSelector(owner.startDateKey);
	}

}
