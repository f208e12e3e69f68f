package jp.co.meltalio.penguin8.ui.tabs.menu;

import jp.co.meltalio.framework.p8.ui.dialog.ResultCallback;

/**
 * Listener for non-network error dialogs. Whatever button was pressed, it hides progress, clears
 * the request flags and clears showedDialog so that a later error can show a dialog again.
 */
class DismissDialogListener implements ResultCallback {

    final TransferFundsFragment fragment;

    DismissDialogListener(TransferFundsFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onResult(boolean result) {
        fragment.setDisplayProgressBar(false);
        fragment.resetState();
        TransferFundsFragment.showedDialog = false;
	}
}
