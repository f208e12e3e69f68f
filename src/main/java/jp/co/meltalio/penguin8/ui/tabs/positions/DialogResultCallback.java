/*
 * Receives the answer from the error dialog that PositionsFragment.showResultDialog opens. A
 * positive answer clears the static showedDialog guard and closes the dialog. It then either
 * re-sends the failed request, when that was a TradeNowRequest, or restarts the quote polling that
 * showResultDialog stopped. A negative answer is acted on only for network errors.
 */
package jp.co.meltalio.penguin8.ui.tabs.positions;

import jp.co.meltalio.framework.p8.service.BaseService;
import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.ui.dialog.ConfirmDialog;
import jp.co.meltalio.framework.p8.ui.dialog.ResultCallback;
import jp.co.meltalio.framework.p8.utils.ErrorCodes;
import jp.co.meltalio.penguin8.request.TradeNowRequest;

class DialogResultCallback implements ResultCallback {
    final PositionsFragment parent;
    private final ConfirmDialog dialog;
    private final BaseService resultCallback;
    private final Flag result;

    DialogResultCallback(PositionsFragment fragment, ConfirmDialog dialog,
                         BaseService service, Flag error) {
        this.parent = fragment;
        this.dialog = dialog;
        this.resultCallback = service;
        this.result = error;
    }

    @Override
    public void onResult(boolean data) {
        // The service is checked by type, so any service other than TradeNowRequest resumes
        // polling instead of being retried.
        if (data) {
            PositionsFragment.showedDialog = false;
            this.dialog.dismiss();
            if (this.resultCallback instanceof TradeNowRequest) {
                resultCallback.startRequest();
            } else {
                this.parent.serviceManager.startPolling();
            }
        } else {
            // For a null flag or any other error code, this callback neither dismisses the dialog
            // nor resets showedDialog, so no further error dialog can open until that happens.
            if (this.result != null && this.result.getErrorCode().equals(ErrorCodes.NETWORK_ERROR_CODE)) {
                PositionsFragment.showedDialog = false;
                this.dialog.dismiss();
                this.parent.setDisplayProgressBar(false);
            }
        }
    }
}
