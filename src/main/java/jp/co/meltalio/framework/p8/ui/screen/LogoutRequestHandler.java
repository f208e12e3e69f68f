/*
 * Listener attached to the logout service between onResume and onPause. It ignores both the result
 * and any failure, so a logout never opens an error dialog.
 */
package jp.co.meltalio.framework.p8.ui.screen;

import jp.co.meltalio.framework.p8.callback.ResultCallback;
import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.model.TwoPartRecord;

class LogoutRequestHandler implements ResultCallback<TwoPartRecord> {
	final P8BaseFragment screen;
	LogoutRequestHandler(P8BaseFragment screen) {
		this.screen = screen;
	}

			@Override
			public void onResult(TwoPartRecord result) {
			}

			@Override
			public void onError(Flag failure) {
				// ログアウトの場合エラー処理は呼ばない
			}

}
