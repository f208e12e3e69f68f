/*
 * Touch listener that mirrors the back button's pressed state onto the back label. The label is
 * pressed on down and released on up or cancel; for any other action it copies the button's own
 * state.
 */
package com.soldarix.lib.navigation;

import android.view.MotionEvent;
import android.view.View;

class NavBarTouchListener implements View.OnTouchListener {
    final NavigationBar bar;

    NavBarTouchListener(final NavigationBar bar) {
        this.bar = bar;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            bar.backLabel.setPressed(true);
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            bar.backLabel.setPressed(false);
        } else {
            bar.backLabel.setPressed(bar.backButton.isPressed());
        }
        // Returning false leaves the event unconsumed, so the back button still gets its normal
        // press and click handling.
        return false;
    }
}
