package com.soldarix.lib.resources;

import android.view.MotionEvent;
import android.view.View;

/**
 * Set on the load-more footer by addLoadMoreFooter. Its touches are always consumed.
 */
class LoadMoreTouchListener implements View.OnTouchListener {
    final BaseListFragment owner;

    LoadMoreTouchListener(BaseListFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consume the touch event so the listview does not
        // treat the load-more footer as a list item.
        return true;
    }
}
