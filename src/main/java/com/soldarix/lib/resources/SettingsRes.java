package com.soldarix.lib.resources;

public final class SettingsRes {
    /**
     * XML resource id of the settings
     */
    public static final int settings;

    static {
        // Assigned in a static block, so this is not a compile-time constant. It is not inlined
        // into callers and cannot be a switch case label.
        settings = 2131034112;
    }
};
