/*
 * Reacts to a change of the interval list preference: it refreshes the summary, converts the
 * chosen seconds to milliseconds and passes them to the web service manager, and returning true
 * lets the preference keep the new value.
 */
package jp.co.meltalio.framework.p8.ui.history;

import android.preference.Preference;

class IntervalChangeListener implements Preference.OnPreferenceChangeListener{

	final SettingsFragment settingsFragment;

	IntervalChangeListener(SettingsFragment settingsFragment) {
		this.settingsFragment=settingsFragment;
	}
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {

		settingsFragment.updateSummary(settingsFragment.intervalPref, newValue.toString());
		long intervalTime=settingsFragment.parseIntervalMillis(newValue.toString());
		settingsFragment.getP8WebServiceManager().setIntervalMs(intervalTime);

		return true;
	}

}
