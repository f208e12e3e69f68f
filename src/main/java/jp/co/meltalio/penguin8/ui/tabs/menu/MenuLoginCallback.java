/*
 * Receives the login result for the dialog opened from the main menu. On success it clears the
 * waiting flag, leaves the login screen and opens the transfer dialog. A failed login changes
 * nothing.
 */
package jp.co.meltalio.penguin8.ui.tabs.menu;

import jp.co.meltalio.framework.p8.ui.dialog.LoginConnectionListener;

/**
 * メインメニューから開いたログインダイアログからのコールバック
 */
class MenuLoginCallback implements LoginConnectionListener {

	final MainMenuFragment owner;

	MenuLoginCallback(MainMenuFragment of) {
		owner = of;
	}

	@Override
	public void onConnectionChecked(boolean isLoggedIn) {
		if (!isLoggedIn)
			return;

		owner.waitingLoginCallback = false;	// 待ち状態を完了したことにする
		owner.backToPreviousFragment(null, false);

		// 入金ダイアログを表示する。
		owner.showLogDialog();
	}
}
