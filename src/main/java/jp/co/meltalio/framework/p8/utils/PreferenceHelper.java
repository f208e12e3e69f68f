/*
 * Reads and writes strings and booleans in the app's default SharedPreferences. The setters take
 * the value before the key and call commit, which writes synchronously, so the value is stored by
 * the time they return. A missing key reads as an empty string or false.
 */
package jp.co.meltalio.framework.p8.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceHelper {

	public static void setStringPref(Context context, String value, String key) {
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = preference.edit();
		edit.putString(key, value);
		edit.commit();

	}

	public static String getStringPref(Context context, String key) {
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
		return preference.getString(key, "");
	}
	
	public static void setBooleanPref(Context context, Boolean value, String key) {
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = preference.edit();
		edit.putBoolean(key, value);
		edit.commit();
	}
	
	public static boolean getBooleanPref(Context context, String key){
		SharedPreferences preference =PreferenceManager.getDefaultSharedPreferences(context);
		return preference.getBoolean(key, false);
	}

}
