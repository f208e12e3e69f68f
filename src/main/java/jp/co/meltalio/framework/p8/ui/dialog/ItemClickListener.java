/*
 * Closes the list dialog on a row tap and passes that row's string to the owner's callback.
 */
package jp.co.meltalio.framework.p8.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final SearchDialogFragment owner;
    
    ItemClickListener(SearchDialogFragment o) {
    	owner = o;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.dismiss();
		// The list's adapter was built from items, so the row position is the array index.
		owner.callback.onValueSelected(owner.items[position]);
	}

}
