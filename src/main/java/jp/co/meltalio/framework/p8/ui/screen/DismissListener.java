/*
 * Dialog callback that clears ActionDialog's shared showing flag whatever index is chosen, so the
 * next dialog may open.
 */
package jp.co.meltalio.framework.p8.ui.screen;

import jp.co.meltalio.framework.p8.ui.dialog.ActionDialog;
import jp.co.meltalio.framework.p8.utils.IntCallback;

   class DismissListener implements IntCallback {
final P8BaseFragment screen;
DismissListener(P8BaseFragment screen) {
	this.screen = screen;
}
			@Override
			public void onIndexSelected(int index) {
				ActionDialog.setShowing(false);
			}
		};
