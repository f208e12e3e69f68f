/*
 * On click, opens the owner's selector for the key held in owner.statusKey.
 */
package jp.co.meltalio.framework.p8.ui.dialog;

import android.view.View;

class StatusClickListener implements View.OnClickListener {

    final TradingSearchDialog owner;

    StatusClickListener(TradingSearchDialog o) {
    	owner = o;
    }

	@Override
	public void onClick(View v) {
		owner.showSelector(owner.statusKey);
	}

}
