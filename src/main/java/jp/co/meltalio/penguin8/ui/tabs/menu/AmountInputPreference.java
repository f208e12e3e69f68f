/*
 * Settings entry that holds a money amount as text, shows it as a formatted summary, and edits it
 * through a numeric input dialog. The constructor picks a default from the key: the initial-amount
 * key, the left or centre add-amount key, or the right-hand add-amount default for any other key.
 * onSetInitialValue loads or seeds the value and onClick opens the dialog. persistValue refreshes
 * the summary, saves the string and informs any change listener.
 */
package jp.co.meltalio.penguin8.ui.tabs.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;

import com.hirose.financial.R;

import jp.co.meltalio.penguin8.ui.FinanceUtils;
import jp.co.meltalio.penguin8.views.NumericInputDialog;

public class AmountInputPreference extends Preference {

	/**
	 * Current amount text; when it does not parse as a number, the summary shows defaultValue in
	 * its place.
	 */
	String value;
	private String defaultValue;
	/**
	 * True for every key except the initial amount, and adds a leading "+" to the summary.
	 */
	private boolean isAddAmount = false;

	public AmountInputPreference(Context context, AttributeSet attrs) {
		super(context, attrs);

		if (getKey().equals(getContext().getString(R.string.pref_initial_amount))) {
			defaultValue = getContext().getString(R.string.setting_initial_amount_default_value);
		} else {
			isAddAmount = true;
			if (getKey().equals(getContext().getString(R.string.pref_add_amount_left))) {
				defaultValue = getContext().getString(R.string.setting_add_amount_left_default_value);
			} else if (getKey().equals(getContext().getString(R.string.pref_add_amount_center))) {
				defaultValue = getContext().getString(R.string.setting_add_amount_center_default_value);
			} else {
				defaultValue = getContext().getString(R.string.setting_add_amount_right_default_value);
			}
		}
	}

	final void persistValue() {
		updateSummary();
		notifyChanged();
		// If the write throws, the stored entry is removed with a synchronous commit and the write
		// is tried once more; a second failure is not caught.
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

	private void updateSummary() {
		SharedPreferences prefs = getSharedPreferences();
		String unit = prefs.getString(getContext().getString(R.string.unit_value), getContext().getString(R.string.dollar_mark));
		// The decimal count is kept as a string preference and is "2" when absent; a non-numeric
		// stored value throws here.
		int decimals = Integer.parseInt(prefs.getString(getContext().getString(R.string.decimal_value), "2"));
		String result;

		try {
			result = unit + FinanceUtils.formatWithDecimals(Double.parseDouble(value), decimals);
		} catch (Exception e) {
			result = unit + FinanceUtils.formatWithDecimals(Double.parseDouble(defaultValue), decimals);
		}

		if (isAddAmount) {
			result = "+" + result;
		}

		setSummary(result);
	}

	@Override
	protected void onClick() {
		super.onClick();

		SharedPreferences prefs = getSharedPreferences();
		String unit = prefs.getString(getContext().getString(R.string.unit_value), getContext().getString(R.string.dollar_mark));

		// The dialog starts from the current text and shows the same currency unit as the summary.
		NumericInputDialog dialog = new NumericInputDialog(getContext(), R.style.Theme_TransparentDialog, value, unit);
		dialog.setListener(new AmountInputListener(this));
		dialog.show();
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		return a.getString(index);
	}

	@Override
	protected void onSetInitialValue(boolean restoreValue, Object value) {
		// On restore, the saved string is read, with defaultValue when nothing is saved, and a
		// failing read saves the default over it. Otherwise the XML default is cast to String and
		// saved, and a failed cast uses defaultValue.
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
