/*
 * Index callback for the ActionDialog opened by startLogoutDialogFragment. Index 0 runs the same
 * logout steps as LogoutConfirmListener: start the logout request, store an empty string, reset
 * the id-3 button icon and call onLogoutSuccess. Any other index does nothing, and this listener
 * leaves showedDialog untouched.
 */
package jp.co.meltalio.framework.p8.ui.screen;

import android.view.View;
import android.widget.ImageView;

import com.soldarix.lib.resources.DrawableRes;

import jp.co.meltalio.framework.p8.callback.PollingManager;
import jp.co.meltalio.framework.p8.utils.IntCallback;

class LogoutDialogListener implements IntCallback {
	final P8BaseFragment screen;
	LogoutDialogListener(P8BaseFragment screen) {
		this.screen = screen;
	}

@Override
		public void onIndexSelected(int index) {
			if (index == 0) { // Yes
				// ログアウトリクエストを開始
				screen.mLogoutService.startRequest();

				// 保存されたアプリケーションのセッションキーをクリア
				PollingManager.saveToApplication("");

				// ログインボタンに切り替え
				if (screen.getNavigationBar() != null
						&& screen.mHasLoginLogoutBtnOnNaviBar) {
					View logBtn = screen.getNavigationBar()
							.findViewById(3);
					if (ImageView.class.isInstance(logBtn)) {
						((ImageView) logBtn)
								.setImageResource(DrawableRes.log_in);
					}
				}

				screen.onLogoutSuccess();
			}
		}
	}
