/*
 * Watches the keys on a ProgressAsyncTask's dialog: a back press closes the dialog and stops the
 * task as a user stop.
 */
package com.soldarix.lib.task;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.soldarix.lib.date.Logger;

class ProgressKeyListener implements DialogInterface.OnKeyListener {
	
	/** The owner. */
	final ProgressAsyncTask owner;

	ProgressKeyListener(ProgressAsyncTask owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			Logger.debug(ProgressAsyncTask.TAG, "User press keyback on progress dialog, cancel service.");
			dialog.dismiss();
			owner.stop(true); //mark that user finish it manually.
			// Returning true consumes the back press; other keys return false and keep their
			// default handling.
			return true;
		}
		return false;
	}

}
