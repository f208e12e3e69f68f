/*
 * Settings entry that stores a code chosen from a list and shows the matching name as its summary.
 * The key decides the list: the interval-time key uses button labels with its default, and any
 * other key uses the screen menu with the last-screen default. Picks made in the dialog arrive
 * through onPairSelected, which stores the code and calls persistValue. That method refreshes the
 * summary, saves the string and notifies any change listener.
 */
package jp.co.meltalio.penguin8.ui.tabs.menu;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.hirose.financial.R;

import jp.co.meltalio.penguin8.model.ButtonLabelAdapter;
import jp.co.meltalio.penguin8.model.ScreenMenuAdapter;
import jp.co.meltalio.penguin8.views.CurrencyPairDialog;
import jp.co.meltalio.penguin8.views.CurrencyPairSource;
import jp.co.meltalio.penguin8.views.PairSelectionListener;

public class CustomizeListChoosePreference extends Preference implements PairSelectionListener {

	private String value;
	private final CurrencyPairSource source;
	/**
	 * Created on the first click and then reused, so it keeps the value it was given at that
	 * point.
	 */
	private CurrencyPairDialog dialog;
	private final String defaultValue;

	public CustomizeListChoosePreference(Context context, AttributeSet attrs) {
		super(context, attrs);

		if (getKey().equals(getContext().getString(R.string.pref_interval_time))) {
			this.source = new ButtonLabelAdapter(getContext());
			this.defaultValue = getContext().getString(R.string.settings_entries_values_default_interval_time);
		} else {
			this.source = new ScreenMenuAdapter(getContext());
			this.defaultValue = getContext().getString(R.string.settings_entry_value_startup_screen_lastscreen);
		}
	}

	private void persistValue() {
		updateSummary();
		notifyChanged();
		try {
			persistString(value);
		} catch (Exception e) {
			getSharedPreferences().edit().remove(getKey()).commit();
			persistString(value);
		}
		if (getOnPreferenceChangeListener() != null) {
			getOnPreferenceChangeListener().onPreferenceChange(this, value);
		}
	}

	/**
	 * A code with no name in the source is replaced by the first entry: onPairSelected(0) stores
	 * and persists that entry's code, which runs this method again with it, and the first name is
	 * then shown.
	 */
	private void updateSummary() {
		String output = source.getPairNameByCode(value);
		if (TextUtils.isEmpty(output)) {
			onPairSelected(0);
			output = source.getPairName(0);
		}
		setSummary(output);
	}

	@Override
	public void onPairSelected(int index) {
		value = source.getPairCode(index);
		persistValue();
	}

	@Override
	protected void onClick() {
		super.onClick();

		if (dialog == null) {
			dialog = new CurrencyPairDialog(getContext(), source, this, value);
		}
		dialog.show();
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		return a.getString(index);
	}

	@Override
	protected void onSetInitialValue(boolean restoreValue, Object value) {
		// On restore, the saved string is read, or defaultValue when nothing is saved, and a
		// failing read saves the default. Otherwise the given value is cast to String and saved,
		// with defaultValue if the cast fails.
		if (restoreValue) {
			try {
				this.value = getPersistedString(defaultValue);
			} catch (Exception e) {
				this.value = defaultValue;
				persistValue();
			}
			updateSummary();
		} else {
			try {
				this.value = (String) value;
			} catch (Exception e) {
				this.value = defaultValue;
			}
			persistValue();
		}
	}
}
