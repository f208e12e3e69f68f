/*
 * Thin wrapper over the app's default SharedPreferences: typed getters and setters keyed by name,
 * plus first-time flags keyed by "is_first_time_" and a component name. Every write commits
 * synchronously and either returns or drops its success flag, so release and flush have nothing to
 * do.
 */
package com.soldarix.lib.tabs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.soldarix.lib.task.TaskManager;

/**
 * Manager pro zpracování nastavení
 */
public class SettingsManager extends TaskManager {
    private SharedPreferences prefs;

    public SettingsManager(Context context) {
        super(context);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    public void setFirstTime(Object component, boolean value) {
        // The key uses the simple class name, so classes with the same simple name in different
        // packages share one flag. A call with an object equals setFirstTimeFor with that object's
        // simple class name.
        this.prefs.edit().putBoolean("is_first_time_" + component.getClass().getSimpleName(), value).commit();
    }

    public void setFirstTimeFor(String componentName, boolean value) {
        this.prefs.edit().putBoolean("is_first_time_" + componentName, value).commit();
    }

    public boolean isFirstTime(Object component) {
        // A component with no stored flag counts as first time, since the default is true.
        return this.prefs.getBoolean("is_first_time_" + component.getClass().getSimpleName(), true);
    }

    public boolean isFirstTimeFor(String componentName) {
        boolean isFirstTime = this.prefs.getBoolean("is_first_time_" + componentName, true);
        return isFirstTime;
    }

    public boolean putInt(String name, int value) {
        return this.prefs.edit().putInt(name, value).commit();
    }

    public boolean putLong(String name, long value) {
        return this.prefs.edit().putLong(name, value).commit();
    }

    public boolean putBoolean(String name, boolean value) {
        return this.prefs.edit().putBoolean(name, value).commit();
    }

    public boolean putString(String name, String value) {
        return this.prefs.edit().putString(name, value).commit();
    }

    /**
     * Reading a key stored with another type throws ClassCastException from SharedPreferences
     * instead of returning the default.
     */
    public int getInt(String name, int defaultValue) {
        return this.prefs.getInt(name, defaultValue);
    }

    public long getLong(String name, long defaultLong) {
        return this.prefs.getLong(name, defaultLong);
    }

    public boolean getBoolean(String name, boolean defaultBoolean) {
        return this.prefs.getBoolean(name, defaultBoolean);
    }

    public String getString(String name, String defaultString) {
        return this.prefs.getString(name, defaultString);
    }

    @Override
    protected void release() {
    }

    public void flush() {
    }

}
