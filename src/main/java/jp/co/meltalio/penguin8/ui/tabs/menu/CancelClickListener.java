/*
 * Dismisses the TransferFundsFragment when clicked; onDelegateCreateView attaches it to the cancel
 * button.
 */
package jp.co.meltalio.penguin8.ui.tabs.menu;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final TransferFundsFragment fragment;

    CancelClickListener(TransferFundsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
