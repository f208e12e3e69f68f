/*
 * Receives the new hide mode each time a logged-in tap toggles it.
 */
package jp.co.meltalio.penguin8.ui.tabs.rate;

public interface BalanceClickListener {

	public void onHideModeChanged(boolean hideMode);
}
