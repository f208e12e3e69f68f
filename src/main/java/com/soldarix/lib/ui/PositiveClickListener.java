/*
 * Positive-button handler for confirm dialogs built by DialogHelper. A click calls the
 * controller's dismiss method and does nothing when no controller was given.
 */
package com.soldarix.lib.ui;

import android.content.DialogInterface;

import com.soldarix.lib.dialog.DialogController;

class PositiveClickListener implements DialogInterface.OnClickListener {
	final DialogHelper owner;

	PositiveClickListener(DialogHelper dialogHelper,DialogController callback) {
		owner = dialogHelper;
		this.callback = callback;
	}

	private final DialogController callback;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(callback != null) {
			callback.dismiss();
		}
	}
}
