/*
 * Toggles permanent unlock on a long press. A locked or timed button becomes permanently unlocked,
 * with any countdown cancelled and text cleared first. A permanent one relocks.
 */
package jp.co.meltalio.penguin8.ui;

import android.view.View;

class LongClickHandler implements View.OnLongClickListener {
	final LockButtonController controller;

	LongClickHandler(final LockButtonController controller) {
		this.controller = controller;
	}

	@Override
	public boolean onLongClick(final View view) {
		if (controller.state != LockState.UNLOCK_PERMANENTLY) {
			if (controller.state == LockState.UNLOCK_TIMING) {
				controller.countdown.cancel();
				controller.button.setText("");
			}
			controller.unlockPermanently();
		} else {
			controller.lock();
		}
		// Returning true consumes the press, so Android does not also deliver a click.
		return true;
	}
}
