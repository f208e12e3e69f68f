/*
 * Clears ActionDialog's shared showing flag whatever index the error dialog reports, so
 * showErrorDialog can open a later one.
 */
package jp.co.meltalio.framework.p8.ui.dialog;

import jp.co.meltalio.framework.p8.utils.IntCallback;

class ErrorDismissListener implements IntCallback {
    final TradingSearchDialog dialog;

    ErrorDismissListener(TradingSearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onIndexSelected(int index) {
        ActionDialog.setShowing(false);
    }
}
