/*
 * Copies each new label into the header's balance field and redraws the balance, whether or not
 * the user is logged in.
 */
package jp.co.meltalio.penguin8.ui.tabs.rate;

import jp.co.meltalio.penguin8.quote.feed.PairObserver;

class PairLabelObserver implements PairObserver {
	final RateHeaderFragment fragment;

	PairLabelObserver(RateHeaderFragment rateHeaderFragment) {
		this.fragment = rateHeaderFragment;
	}

	@Override
	public void onLabelChanged(String newLabel) {
		fragment.balance = newLabel;
		fragment.updateBalance();
	}
}
