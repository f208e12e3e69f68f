/*
 * Forwards each label change from the quote feed to AccountInfoFragment, hiding its progress bar
 * and passing the text on as the new balance.
 */
package jp.co.meltalio.penguin8.ui.tabs.account;

import jp.co.meltalio.penguin8.quote.feed.PairObserver;

class BalanceCallback implements PairObserver {

    final AccountInfoFragment fragment;

    BalanceCallback(AccountInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLabelChanged(String content) {
        fragment.setDisplayProgressBar(false);
        fragment.updateBalance(content);
    }
}
