package jp.co.meltalio.penguin8.ui;

import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.ImageView;

/**
 * This class supplies the behavior of padlock buttons.
 * 
 */
public class LockButtonController {
	/*
	 * The Orientation of the device is used to decide whether a configuration
	 * change has occurred that warrants dismissing any unlocked purchase
	 * buttons.
	 */
	private int orientation;
	/*
	 * A reference to the button that will be locked and unlocked by interaction
	 * with the user.
	 */
	final Button button;
	/*
	 * A reference to the customized icon resources for this button.
	 */
	private final PadlockIcons resources;
	/*
	 * An image view is used to show the lock state of the button.
	 */
	private final ImageView icon;
	/*
	 * The callback can be provided in order to potentially enable and disable
	 * other widgets when the status of this button changes.
	 */
	private final UnlockCallback callback;
	/*
	 * The state of the button is maintained by a property on the controller,
	 * which is also exposed as a property so that other classes can manipulate
	 * the lock behavior by way of this controller.
	 */
	LockState state;
	/*
	 * Maintain a seconds timer that decrements
	 */
	int secondsLeft;
	CountDownTimer countdown;

	/**
	 * The controller starts locked and assumes portrait. Listeners are not bound until attach().
	 */
	public LockButtonController(final Button button, final ImageView icon,
			final PadlockIcons resources, final UnlockCallback callback) {
		this.state = LockState.LOCK;
		this.orientation = Configuration.ORIENTATION_PORTRAIT;
		this.secondsLeft = 10;
		// The timer is 12 s with a 1 s tick. onTick shows the remaining seconds minus 1 (about 11
		// 999 ms gives 10), then relocks once secondsLeft drops below 2, before onFinish.
		this.countdown = new UnlockCountdown(this, 12 * 1000L, 1 * 1000L);

		this.button = button;
		this.icon = icon;
		this.callback = callback;
		this.resources = resources;
	}

	private void bindListeners() {
		button.setOnClickListener(new ClickHandler(this));
		button.setOnLongClickListener(new LongClickHandler(this));
	}

	/**
	 * This method locks the button.
	 */
	final void lock() {
		state = LockState.LOCK;
		// lock() reports through onUnlock, and both unlock paths report through onLock.
		// Implementations of UnlockCallback must follow this pairing.
		callback.onUnlock();
		updateIcon();
	}

	/**
	 * This method temporarily unlocks the button.
	 */
	final void unlockTimed() {
		// Track the state.
		state = LockState.UNLOCK_TIMING;
		callback.onLock();

		// Show the relevant icon and countdown.
		updateIcon();
		// Reset this before starting. A value left at 1 by the last countdown would otherwise
		// relock on the first tick.
		secondsLeft = 10;
		countdown.start();
	}

	/**
	 * This method permanently unlocks the button.
	 */
	final void unlockPermanently() {
		// Track the state.
		state = LockState.UNLOCK_PERMANENTLY;
		callback.onLock();

		// Show the relevant icon.
		updateIcon();
	}

	private void updateIcon() {
		icon.setImageResource(resources.iconFor(state));
	}

	/**
	 * This method will relock the purchase feature if it was unlocked for the
	 * indefinite period.
	 */
	private void relockIfPermanent() {
		if (state == LockState.UNLOCK_PERMANENTLY) {
			lock();
		}
	}

	// Public Interface

	public void attach() {
		bindListeners();
	}

	public void onConfigurationChanged(final Configuration configuration) {
		// Only a change of orientation relocks, and only a permanent unlock. A timed unlock keeps
		// counting.
		if (orientation != configuration.orientation) {
			relockIfPermanent();
			orientation = configuration.orientation;
		}
	}

	/**
	 * Dismisses the unlocked state and behaves much like a back key would.
	 * 
	 * @return A boolean value indicating that the button was interacted with.
	 */
	public boolean dismissUnlock() {
		boolean handled = false;
		// LOCK matches no case and returns false; ClickHandler relies on that to start a timed
		// unlock.
		switch (state) {
		case UNLOCK_TIMING:
			countdown.cancel();
			// Clear the countdown digits, because the locked button shows no text.
			button.setText("");
			// falls through to lock the button
		case UNLOCK_PERMANENTLY:
			lock();
			handled = true;
		}
		return handled;
	}
}
