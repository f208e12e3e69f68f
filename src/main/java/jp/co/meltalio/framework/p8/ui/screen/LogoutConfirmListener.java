/*
 * Result listener for the confirmation dialog from showLogoutDlg. On a positive result it starts
 * the logout request, stores an empty string through PollingManager, switches the id-3 bar button
 * to the log-in icon and calls onLogoutSuccess.
 */
package jp.co.meltalio.framework.p8.ui.screen;

import android.view.View;
import android.widget.ImageView;

import com.soldarix.lib.resources.DrawableRes;

import jp.co.meltalio.framework.p8.callback.PollingManager;
import jp.co.meltalio.framework.p8.ui.dialog.ResultCallback;

class  LogoutConfirmListener implements ResultCallback {

final P8BaseFragment screen;

LogoutConfirmListener(P8BaseFragment screen) {
	this.screen = screen;
}
	
@Override
		public void onResult(boolean result) {
	if (result) { 
		// ログアウトリクエストを開始
		screen.mLogoutService.startRequest();
		
		// 保存されたアプリケーションのセッションキーをクリア
		PollingManager.saveToApplication("");
		
		// ログインボタンに切り替え
		if(screen.getNavigationBar()!=null && screen.mHasLoginLogoutBtnOnNaviBar) {
			View logBtn = screen.getNavigationBar().findViewById(3);
			if(ImageView.class.isInstance(logBtn)) {
				((ImageView)logBtn).setImageResource(DrawableRes.log_in);
			}
		}
		
		screen.onLogoutSuccess();
			}
	// Reset outside the if, so a cancelled dialog also releases the guard that showLogoutDlg set.
	P8BaseFragment.showedDialog = false;
		}
	}
