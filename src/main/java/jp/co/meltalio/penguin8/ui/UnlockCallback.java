package jp.co.meltalio.penguin8.ui;

/**
 * This can be passed into padlock buttons to make them behave bi-modally.
 */
public interface UnlockCallback {
	/**
	 * triggered when "lock" mode is activated.
	 */
	void onUnlock();

	/**
	 * triggered when "unlock" mode is activated.
	 */
	void onLock();
}
