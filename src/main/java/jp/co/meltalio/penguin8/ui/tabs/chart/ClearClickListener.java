/*
 * On click, resets the stored amount in the controller and blanks the amount text.
 */
package jp.co.meltalio.penguin8.ui.tabs.chart;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
    final PurchaseFragment fragment;

    ClearClickListener(PurchaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.clearAmount();
    }
}
