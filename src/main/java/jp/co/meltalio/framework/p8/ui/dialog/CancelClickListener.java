/*
 * Sends a click on the confirm dialog's cancel button to the owning ConfirmDialog's
 * onCancelClicked.
 */
package jp.co.meltalio.framework.p8.ui.dialog;

import android.view.View;

class CancelClickListener implements android.view.View.OnClickListener {

    final ConfirmDialog owner;

    CancelClickListener(ConfirmDialog o) {
    	owner = o;
    }

	@Override
	public void onClick(View v) {
		owner.onCancelClicked();
	}

}
