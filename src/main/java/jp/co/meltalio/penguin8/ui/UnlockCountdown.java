/*
 * Counts down a timed unlock by writing the remaining seconds on the button each tick. A tick with
 * 5400 ms left shows 5 − 1 = 4. Once secondsLeft is below 2, the next tick clears the text and
 * locks. onFinish locks only if the button is still unlocked.
 */
package jp.co.meltalio.penguin8.ui;

import android.os.CountDownTimer;

class UnlockCountdown extends CountDownTimer {
	final LockButtonController controller;

	UnlockCountdown(final LockButtonController controller, final long millisInFuture,
			final long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.controller = controller;
	}

	@Override
	public void onFinish() {
		if (controller.state != LockState.LOCK) {
			controller.button.setText("");
			controller.lock();
		}
	}

	@Override
	public void onTick(final long millisUntilFinished) {
		if (controller.secondsLeft < 2) {
			controller.button.setText("");
			controller.lock();
		} else {
			controller.secondsLeft = (int) (millisUntilFinished / 1000L) - 1;
			controller.button.setText("" + controller.secondsLeft);
		}
	}
}
