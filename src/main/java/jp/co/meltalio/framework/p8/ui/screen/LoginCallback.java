/*
 * Receives the login screen's connection result and, on success, has the container show the screen
 * that was waiting for login.
 */
package jp.co.meltalio.framework.p8.ui.screen;

import jp.co.meltalio.framework.p8.ui.dialog.LoginConnectionListener;

class LoginCallback implements LoginConnectionListener {

    final LoginGatedFragment owner;

    LoginCallback(LoginGatedFragment o) {
    	owner = o;
    }

	@Override
	public void onConnectionChecked(boolean result) {
		// A false result does nothing. The login screen stays, and the waiting fragment stays
		// pending.
		if (result) {
			owner.resumePendingFragment();
		}
	}

}
