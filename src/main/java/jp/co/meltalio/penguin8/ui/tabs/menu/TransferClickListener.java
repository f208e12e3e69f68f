/*
 * Click handler for the transfer button. It marks a transfer request, shows progress and starts
 * the token request; TransferLinkCallback hides progress once the result or an error arrives.
 */
package jp.co.meltalio.penguin8.ui.tabs.menu;

import android.view.View;

class TransferClickListener implements View.OnClickListener {
    final TransferFundsFragment fragment;

    TransferClickListener(TransferFundsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.transferRequested = true;//the token callback opens the transfer page
        fragment.setDisplayProgressBar(true);
        fragment.loader.startRequest();//このcallbackがTokenの取得＆webページを開く
    }
}
