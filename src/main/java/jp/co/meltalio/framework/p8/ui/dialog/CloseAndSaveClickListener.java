/*
 * On click, closes the owning search dialog, saves its values and hands them to the owner's
 * callback.
 */
package jp.co.meltalio.framework.p8.ui.dialog;

import android.view.View;

class CloseAndSaveClickListener implements View.OnClickListener {

    final TradingSearchDialog owner;
    
	CloseAndSaveClickListener(TradingSearchDialog o) {
		owner = o;
	}
	
	@Override
	public void onClick(View view) {
		// saveValues runs before the callback reads owner.values, so the callback gets the values
		// just saved.
		owner.dismiss();
		owner.saveValues();
		owner.callback.onItemsSelected(owner.values);
	}

}
