/*
 * Cancel listener that calls show() on the stored DialogController when the dialog is cancelled,
 * and does nothing if the controller is null.
 */
package com.soldarix.lib.tabs;

import android.content.DialogInterface;

import com.soldarix.lib.dialog.DialogController;

class DismissCallbackCancelListener implements DialogInterface.OnCancelListener {
	private final DialogController callback;
	final DialogManager helper;

	DismissCallbackCancelListener(DialogManager helper, DialogController callback) {
		this.helper = helper;
		this.callback = callback;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (this.callback != null) {
			this.callback.show();
		}
	}
}
