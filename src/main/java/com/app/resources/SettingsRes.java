/*
 * Names four integer identifiers under 0x7f0b for settings entries and their value lists,
 * referenced by name rather than number.
 */
package com.app.resources;

public final class SettingsRes {
    public static final int settings_entries_interval_time = 0x7f0b0001;
    public static final int settings_entries_startup_screen = 0x7f0b0000;
    public static final int settings_entries_values_interval_time = 0x7f0b0002;
    public static final int settings_entries_values_startup_screen = 0x7f0b0003;
}
