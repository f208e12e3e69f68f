/*
 * Handles a short tap on a padlock button: an unlocked button is relocked, and only a locked one
 * starts the timed unlock.
 */
package jp.co.meltalio.penguin8.ui;

import android.view.View;

/**
 * click event
 * 
 */
class ClickHandler implements View.OnClickListener {
	final LockButtonController controller;

	ClickHandler(final LockButtonController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(final View view) {
		if (!controller.dismissUnlock()
				&& controller.state == LockState.LOCK) {
			controller.unlockTimed();
		}
	}
}
