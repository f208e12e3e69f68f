/*
 * On click, adds the fragment's left preset amount to the controller's running amount, then
 * redraws the amount text.
 */
package jp.co.meltalio.penguin8.ui.tabs.chart;

import android.view.View;

class LeftAddClickListener implements View.OnClickListener {
    final PurchaseFragment fragment;

    LeftAddClickListener(PurchaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.controller.addAmount(fragment.leftAmount);
        fragment.refreshAmount();
    }
}
