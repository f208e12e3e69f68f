/*
 * Handles the button chosen on the error dialog built by
 * P8BaseFragment.showDialogFragment(service, failure), using the failure and service fixed at
 * construction. It always clears ActionDialog's showing flag first and does nothing more for code
 * "A00001". Otherwise, while the polling manager's index is under 5, index 0 restarts the
 * service's request and index 1 ends the process. At 5 or more, index 0 on a network error pauses
 * and then restarts the screen.
 */
package jp.co.meltalio.framework.p8.ui.screen;

import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.service.BaseService;
import jp.co.meltalio.framework.p8.ui.dialog.ActionDialog;
import jp.co.meltalio.framework.p8.utils.ErrorCodes;
import jp.co.meltalio.framework.p8.utils.IntCallback;

class ErrorDialogListener implements IntCallback {
final P8BaseFragment screen;
private final Flag flag;
private final BaseService service;
ErrorDialogListener(P8BaseFragment screen, Flag failure, BaseService service) {
	this.screen = screen;
	this.flag = failure;
	this.service = service;
}
@Override
			public void onIndexSelected(int index) {
				ActionDialog.setShowing(false);
				if (!flag.getErrorCode().equals("A00001")) {
					// 通信エラー
					if (screen.getP8WebServiceManager()!=null && screen.getP8WebServiceManager().getIndex() < 5) {
						if (index == 0) { // 再接続
							// リクエストを再スタートする。
							service.startRequest();
						} else if (index == 1) { // キャンセル
							System.exit(0);
						}
						return;
					}
					if (index == 0) {
						if (!flag.getErrorCode().equals("A00001")) {
							if (flag.getErrorCode().equals(ErrorCodes.NETWORK_ERROR_CODE)) {
								// 他の接続エラー
								screen.pauseScreen();
								screen.restartScreen();
							}
						}
					}
				} 
			}
		};
