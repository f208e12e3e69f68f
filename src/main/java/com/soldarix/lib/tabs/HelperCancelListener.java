/*
 * Progress cancel listener used by createProgress: it asks the helper to dismiss its progress
 * dialog first, then runs the caller's optional listener.
 */
package com.soldarix.lib.tabs;

import android.content.DialogInterface;

class HelperCancelListener implements DialogInterface.OnCancelListener {
	private final DialogInterface.OnCancelListener listener;
	final DialogManager helper;

	HelperCancelListener(DialogManager helper, DialogInterface.OnCancelListener listener) {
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
