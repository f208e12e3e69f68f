/*
 * Sends a click on the confirm dialog's OK button to the owning ConfirmDialog's onOkClicked.
 */
package jp.co.meltalio.framework.p8.ui.dialog;

import android.view.View;

class OkClickListener implements android.view.View.OnClickListener {
	
	final ConfirmDialog owner;
	
	OkClickListener(ConfirmDialog o) {
		owner = o;
	}

	@Override
	public void onClick(View v) {
		owner.onOkClicked();
	}

}
