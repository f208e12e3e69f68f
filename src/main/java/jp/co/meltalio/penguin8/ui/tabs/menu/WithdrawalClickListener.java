/*
 * Click handler for the withdrawal button. It marks a withdrawal request, shows progress and
 * starts the token request; TransferLinkCallback hides progress once the result or an error
 * arrives.
 */
package jp.co.meltalio.penguin8.ui.tabs.menu;

import android.view.View;

class WithdrawalClickListener implements View.OnClickListener {
    final TransferFundsFragment fragment;

    WithdrawalClickListener(TransferFundsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.withdrawalRequested = true;//the token callback opens the withdrawal page
        fragment.setDisplayProgressBar(true);
        fragment.loader.startRequest();//このcallbackがTokenの取得＆webページを開く
    }
}
