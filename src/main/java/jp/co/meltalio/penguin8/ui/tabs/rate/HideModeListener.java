/*
 * Refreshes the header balance when hide mode turns off while the user is logged in; turning hide
 * mode on does nothing here.
 */
package jp.co.meltalio.penguin8.ui.tabs.rate;

class HideModeListener implements BalanceClickListener {

	final RateHeaderFragment fragment;

	HideModeListener(RateHeaderFragment holder) {
		this.fragment = holder;
	}

	@Override
	public void onHideModeChanged(boolean hiding) {
		if (!hiding && fragment.loggedIn) {
			fragment.updateBalance();
		}
	}
}
