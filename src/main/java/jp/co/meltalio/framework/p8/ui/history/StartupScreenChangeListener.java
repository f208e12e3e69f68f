/*
 * On a startup screen preference change, shows the chosen entry as the summary and hands the raw
 * value to the P8 settings to parse and save; returning true lets the preference store it.
 */
package jp.co.meltalio.framework.p8.ui.history;

import android.preference.Preference;

class StartupScreenChangeListener implements Preference.OnPreferenceChangeListener{

	final SettingsFragment settingsFragment;

	StartupScreenChangeListener(SettingsFragment settingsFragment) {
		this.settingsFragment=settingsFragment;
	}
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {

		settingsFragment.updateSummary(settingsFragment.startupScreenPref, newValue.toString());
		settingsFragment.getP8Settings().parseAndSaveStartup(newValue.toString());

		return true;
	}

}
