/*
 * Records whether a confirm dialog is showing, from the dialog's reported result.
 */
package jp.co.meltalio.penguin8.ui;

import jp.co.meltalio.penguin8.ui.dialog.ConfirmListener;

class DialogShowingListener implements ConfirmListener {
	
	@Override
	public void onResult(boolean res) {
		FinanceUtils.dialogShowing = res;
	}

}
