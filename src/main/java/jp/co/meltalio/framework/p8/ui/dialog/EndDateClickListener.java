/*
 * On click, opens the owner's selector for the key held in owner.endDateKey.
 */
package jp.co.meltalio.framework.p8.ui.dialog;

import android.view.View;

class EndDateClickListener implements View.OnClickListener {

    final TradingSearchDialog owner;

    EndDateClickListener(TradingSearchDialog o) {
    	owner = o;
    }

	@Override
	public void onClick(View v) {
		owner.showSelector(owner.endDateKey);
	}

}
