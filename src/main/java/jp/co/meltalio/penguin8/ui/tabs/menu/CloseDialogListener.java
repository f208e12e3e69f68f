/*
 * Result listener for the non-network error dialog of AccountActivityFragment. Whichever button is
 * pressed, it hides progress and clears showedDialog so that a later error can show a dialog
 * again.
 */
package jp.co.meltalio.penguin8.ui.tabs.menu;

import jp.co.meltalio.framework.p8.ui.dialog.ResultCallback;

class CloseDialogListener implements ResultCallback {

    final AccountActivityFragment owner;

    CloseDialogListener(AccountActivityFragment owner) {
        this.owner = owner;
    }

	@Override
	public void onResult(boolean result) {
        owner.setDisplayProgressBar(false);
        AccountActivityFragment.showedDialog = false;
	}
}
