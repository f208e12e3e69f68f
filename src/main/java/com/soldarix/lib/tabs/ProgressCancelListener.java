/*
 * Cancel listener for createNonDismissibleProgressDialog, in the same order as
 * HelperCancelListener: dismiss the helper's progress, then call the optional caller listener.
 */
package com.soldarix.lib.tabs;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener {
	private final DialogInterface.OnCancelListener listener;
	final DialogManager helper;

	ProgressCancelListener(DialogManager helper, DialogInterface.OnCancelListener listener) {
		this.helper = helper;
		this.listener = listener;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.helper.dismissProgress();
		if (this.listener != null) {
			this.listener.onCancel(dialog);
		}
	}
}
