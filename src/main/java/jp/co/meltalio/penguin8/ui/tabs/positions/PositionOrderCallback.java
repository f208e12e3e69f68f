/*
 * Shows the outcome of a close request in the list fragment's message line, then starts the clear
 * timer so the text is blanked afterward.
 */
package jp.co.meltalio.penguin8.ui.tabs.positions;

import android.os.CountDownTimer;

import jp.co.meltalio.framework.p8.callback.ResultCallback;
import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.penguin8.model.NamedResponse;
import jp.co.meltalio.penguin8.model.TradeValidation;

class PositionOrderCallback implements ResultCallback<NamedResponse> {
    final PositionItemView item;
    private final CountDownTimer timer;

    PositionOrderCallback(PositionItemView item, CountDownTimer countDownTimer) {
        this.item = item;
        this.timer = countDownTimer;
    }

    @Override
    public void onError(Flag flag) {
        this.item.parentFragment.messageView.setText(flag.getErrorMessage());
        this.timer.start();
    }

    @Override
    public void onResult(NamedResponse result) {
        // A reply name longer than five characters is shown as it is. A shorter one, such as a
        // three-character name, is replaced by getBankCodeMsg from the service's list info, cast
        // to TradeValidation.
        if (result.name.length() > 5) {
            this.item.parentFragment.messageView.setText(result.name);
        } else {
            TradeValidation validation = (TradeValidation) this.item.parentFragment.webService.getListInfo();
            String message = validation.getBankCodeMsg();
            this.item.parentFragment.messageView.setText(message);
        }
        this.timer.start();
    }
}
