/*
 * Action sheet item listener that dismisses the stored DialogController whichever item or position
 * was tapped; with a null controller a tap does nothing here.
 */
package com.soldarix.lib.tabs;

import android.view.View;

import com.soldarix.lib.dialog.DialogController;
import com.soldarix.lib.dialog.actionsheet.OnItemClickListener;

class ItemClickDelegate implements OnItemClickListener {
	private final DialogController callback;
	final DialogManager helper;

	ItemClickDelegate(DialogManager helper, DialogController callback) {
		this.helper = helper;
		this.callback = callback;
	}

	@Override
	public void onItemClick(View view, int position) {
        if (this.callback != null) {
            this.callback.dismiss();
        }
    }
}
