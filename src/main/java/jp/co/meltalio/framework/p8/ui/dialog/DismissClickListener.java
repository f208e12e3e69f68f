/*
 * Closes the owning search dialog on click, without saving or calling back.
 */
package jp.co.meltalio.framework.p8.ui.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final TradingSearchDialog owner;

    DismissClickListener(TradingSearchDialog o) {
    	owner = o;
    }

	@Override
	public void onClick(View view) {
		owner.dismiss();
	}

}
