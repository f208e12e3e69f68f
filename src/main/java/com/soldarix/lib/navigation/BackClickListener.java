/*
 * Click handler that forwards each click to the given fragment's onClickBackBtn method.
 */
package com.soldarix.lib.navigation;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BaseBarFragment base;

    BackClickListener(final BaseBarFragment base) {
        this.base = base;
    }

    @Override
    public void onClick(final View v) {
        base.onClickBackBtn();
    }
}
