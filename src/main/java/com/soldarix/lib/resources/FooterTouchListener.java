/*
 * Consumes every touch on a footer view by returning true, so the view's own touch handling never
 * runs.
 */
package com.soldarix.lib.resources;

import android.view.MotionEvent;
import android.view.View;

class FooterTouchListener implements View.OnTouchListener {
    final BaseListFragment owner;

    FooterTouchListener(BaseListFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Do nothing
        return true;
    }
}
