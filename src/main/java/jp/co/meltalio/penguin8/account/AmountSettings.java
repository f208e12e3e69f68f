/*
 * Supplies four money amounts, each read from the default shared preferences as a string and
 * turned into a BigDecimal with two decimal places, plus an in-memory enabled flag. The keys and
 * default values come from string resources. Each getter reads preferences again on every call, so
 * a change in the stored values shows up on the next call.
 */
package jp.co.meltalio.penguin8.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.hirose.financial.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

import jp.co.meltalio.framework.p8.settings.StartupSettings;

public class AmountSettings extends StartupSettings {

    /**
     * Not persisted: each new instance starts with false.
     */
    private boolean enabled;

    public AmountSettings(Context context) {
        super(context);
    }

    /**
     * Falls back to the default when the stored value is not a string or can't be parsed; if the
     * default can't be parsed either, NumberFormatException escapes. HALF_UP rounding turns 10.005
     * into 10.01 and 3 into 3.00.
     */
    private BigDecimal readAmount(String key, String defValue){
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
        String value = defValue;
        try {
            value = preference.getString(key, defValue);
        } catch (Exception ex){
            // keeps the default value
        }

        BigDecimal result;
        try {
            result = new BigDecimal(value);
        } catch (Exception ec){
            result = new BigDecimal(defValue);
        }
        result = result.setScale(2, RoundingMode.HALF_UP);
        return result;
    }

    public void setEnabled(boolean value){
        this.enabled = value;
    }

    public BigDecimal getInitialAmount(){
        return readAmount(context.getString(R.string.pref_initial_amount), context.getString(R.string.setting_initial_amount_default_value));
    }

    public BigDecimal getAddAmountLeft() {
        return readAmount(context.getString(R.string.pref_add_amount_left), context.getString(R.string.setting_add_amount_left_default_value));
    }

    public BigDecimal getAddAmountCenter() {
        return readAmount(context.getString(R.string.pref_add_amount_center), context.getString(R.string.setting_add_amount_center_default_value));
    }

    public BigDecimal getAddAmountRight(){
        return readAmount(context.getString(R.string.pref_add_amount_right), context.getString(R.string.setting_add_amount_right_default_value));
    }

    public boolean isEnabled(){
        return this.enabled;
    }
}
