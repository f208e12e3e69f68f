/*
 * Integer resource ids for the interval-time and startup-screen entry arrays and their matching
 * value arrays.
 */
package com.soldarix.lib.resources;

public final class SettingsEntriesRes {
    public static final int settings_entries_interval_time = 2131427329;
    public static final int settings_entries_startup_screen = 2131427328;
    public static final int settings_entries_values_interval_time = 2131427330;
    public static final int settings_entries_values_startup_screen = 2131427331;
	
};
