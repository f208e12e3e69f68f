/*
 * Blanks the list fragment's shared message line when the countdown ends. PositionItemView creates
 * it with 3000 ms, so a close result stays visible for about three seconds.
 */
package jp.co.meltalio.penguin8.ui.tabs.positions;

import android.os.CountDownTimer;

class MessageClearTimer extends CountDownTimer {
    final PositionItemView item;

    MessageClearTimer(PositionItemView item, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.item = item;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        this.item.parentFragment.messageView.setText("");
    }
}
