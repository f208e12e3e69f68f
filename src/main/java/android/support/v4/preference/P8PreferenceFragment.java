package android.support.v4.preference;

import com.soldarix.lib.tabs.SettingsManager;

/**
 * A preference screen with the P8 screen behaviour of
 * {@link jp.co.meltalio.framework.p8.ui.screen.P8BaseFragment}: the P8 managers, the login gate,
 * the login/logout button (id 3) on the navigation bar, and the start-up screen record.
 */
public abstract class P8PreferenceFragment extends PreferenceFragment {

	public SettingsManager getSettings() {
		return getP8MainManager().getSettings();
	}
}
