/*
 * Settings screen built from a preference resource that requires login. onCreate loads the
 * preferences, shows each list's current entry as its summary and attaches change listeners. Those
 * listeners, in the same package, call updateSummary and parseIntervalMillis and read the two
 * preference fields directly.
 */
package jp.co.meltalio.framework.p8.ui.history;

import android.os.Bundle;
import android.preference.ListPreference;
import android.support.v4.preference.P8PreferenceFragment;

import com.soldarix.lib.resources.SettingsRes;
import com.soldarix.lib.resources.StringIds;
import jp.co.meltalio.framework.p8.ui.dialog.ActionDialog;

public class SettingsFragment extends P8PreferenceFragment {
	ListPreference startupScreenPref;
	ListPreference intervalPref;

	public static SettingsFragment newInstance() {
		return new SettingsFragment();
	}

	/**
	 * Treats the value as whole seconds, so "30" gives 30000; a non-integer value falls back to
	 * the interval already stored in the P8 settings.
	 */
	protected long parseIntervalMillis(String numValue){
		try{
			return Integer.parseInt(numValue)*1000;
		}catch(Exception e){
			return getP8Settings().getIntervalMillis();
		}
	}
	/**
	 * The new value is passed in because the change listener runs before the preference stores it,
	 * so getEntry would still give the old label; a value not in the list gives an empty summary.
	 */
	protected void updateSummary(ListPreference pref, String newValue){
		int indexOfValue = pref.findIndexOfValue(newValue);
		CharSequence[] entries = pref.getEntries();

		CharSequence summary = "";
		if (indexOfValue >= 0 && indexOfValue < entries.length) {
			summary = entries[indexOfValue];
		}
		pref.setSummary(summary);
	}

	@Override
	protected boolean isNeedLogin(){
		return true;
	}

	@Override
	protected boolean isSupportStartupScreen(){
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setHasNavigationBar(true);
		setHasLoginLogoutOnNaviBar(true);

		setTitle(getString(StringIds.all_setting_title));

		// set preferences layout
		addPreferencesFromResource(SettingsRes.settings);

		// The initial summaries come from the stored entries, and the listeners keep them current
		// after each change.
		startupScreenPref = (ListPreference)findPreference(getString(StringIds.pref_startup_screen));
		startupScreenPref.setSummary(startupScreenPref.getEntry());
		startupScreenPref.setOnPreferenceChangeListener(new StartupScreenChangeListener(this));

		intervalPref=(ListPreference)findPreference(getString(StringIds.pref_interval_time));
		intervalPref.setSummary(intervalPref.getEntry());
		intervalPref.setOnPreferenceChangeListener(new IntervalChangeListener(this));
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();

		ActionDialog.setShowing(false);
	}
}
