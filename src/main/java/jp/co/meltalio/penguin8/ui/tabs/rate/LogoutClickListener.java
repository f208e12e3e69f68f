/*
 * Handles the header's login/logout button: if the header reports a session, it starts logout
 * through the fragment; otherwise it opens the login screen as the next fragment.
 */
package jp.co.meltalio.penguin8.ui.tabs.rate;

import android.view.View;
import android.view.View.OnClickListener;

import jp.co.meltalio.framework.p8.ui.dialog.LoginFragment;

class LogoutClickListener implements OnClickListener {
	final RateHeaderFragment header;

	LogoutClickListener(final RateHeaderFragment header) {
		this.header = header;
	}

	@Override
	public void onClick(View v) {
		if (header.loggedIn) {
			header.onClickLogoutBtn();
		} else {
			header.openNextFragment(LoginFragment.newInstance());
		}
	}

}
