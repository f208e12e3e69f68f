/*
 * Shows the settings screen and applies some preference changes as they happen. The change
 * listener is registered in onResume and unregistered in onPause, so changes are handled only
 * while the screen is visible. A change to the startup-screen key is saved through the settings. A
 * change to the interval key is converted to milliseconds and given to both the web service and
 * quote managers. A change to the initial-amount key enables the amount settings. Other keys are
 * ignored here.
 */
package jp.co.meltalio.penguin8.ui.tabs.menu;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.preference.P8PreferenceFragment;
import android.view.View;
import android.widget.ListView;

import com.hirose.financial.R;
import jp.co.meltalio.penguin8.account.AmountSettings;
import jp.co.meltalio.penguin8.quote.feed.QuoteManager;

public class SettingsFragment extends P8PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Turns a seconds string into milliseconds, so 5 gives 5000. A value that is not an integer,
	 * or is null, falls back to the default interval from the settings.
	 */
	private long parseIntervalSeconds(String rawInterval) {
		long milliSeconds = -1;
		try {
			int seconds = Integer.parseInt(rawInterval);
			milliSeconds = seconds * 1000;
		} catch(Exception e) {
			milliSeconds = getP8Settings().getDefaultIntervalMillis();
		}
		return milliSeconds;
	}

	public static SettingsFragment newInstance() {
		SettingsFragment fragment = new SettingsFragment();
		return fragment;
	}

	@Override
	protected boolean isNeedLogin() {
		return true;
	}

	@Override
	protected boolean isSupportStartupScreen() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setHasNavigationBar(true);
		setHasLoginLogoutOnNaviBar(true);
		setTitle(getString(R.string.all_setting_title));
		addPreferencesFromResource(R.xml.settings);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the registration in onResume so this fragment stops receiving changes while
		// paused.
		PreferenceManager.getDefaultSharedPreferences(getActivity())
		.unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		PreferenceManager.getDefaultSharedPreferences(getActivity())
		.registerOnSharedPreferenceChangeListener(this);
	}

	/*
	 * 設定画面から変更があった場合のコールバック。
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
		if(key.equals(getString(R.string.pref_startup_screen))) {
			// 起動時画面設定を保存する。
			String startupScreen = sp.getString(key, getActivity().getString(
					R.string.settings_entry_value_startup_screen_lastscreen));
			getP8Settings().parseAndSaveStartup(startupScreen);
		} else if(key.equals(getString(R.string.pref_interval_time))) {
			// 取得間隔の設定を保存する。
			String intervalTime = sp.getString(key, getActivity().getString(
					R.string.settings_entries_values_default_interval_time)).toString();
			// The same interval goes to the web service manager and, through a cast to
			// QuoteManager, to the quote interval. The cast requires the manager to be a
			// QuoteManager.
			long milliSeconds = parseIntervalSeconds(intervalTime);
			getP8WebServiceManager().setIntervalMs(milliSeconds);
			((QuoteManager)getP8WebServiceManager()).setQuoteIntervalMs(milliSeconds);
		} else if (key.equals(getString(R.string.pref_initial_amount))) {
			// Any change to the initial amount key enables the amount settings, whatever the new
			// value.
			AmountSettings settings = (AmountSettings)getSettings();
			settings.setEnabled(true);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ListView listView = getListView();
		// The list draws its selector on top, uses a custom selector, has fast scroll turned off
		// and shows no dividers.
		listView.setDrawSelectorOnTop(true);
		listView.setSelector(R.drawable.bg_comm_listview_item_selector);
		listView.setFastScrollEnabled(false);
		listView.setFooterDividersEnabled(false);
		listView.setDividerHeight(0);
	}
}
