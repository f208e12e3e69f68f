/*
 * Stores which tab and fragment the app opens on, and converts the polling interval setting to
 * milliseconds. The startup tab and the fragment class name are kept under two fixed keys.
 * setStartupIfNeeded records the current screen only when the startup preference is unset or
 * equals the last-screen value, and getStartupFragment rebuilds the fragment by reflection. The
 * interval setting is in whole seconds, falling back to a resource default and then to one second.
 */
package jp.co.meltalio.framework.p8.settings;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.soldarix.lib.resources.StringIds;
import com.soldarix.lib.tabs.SettingsManager;

/**
 * 起動画面と更新間隔の設定を扱うクラス<br>
 */
public class StartupSettings extends SettingsManager {

    private static final String SEPARATOR = ":";

    public StartupSettings(Context context) {
        super(context);
    }

    private boolean shouldUseLastScreen() {
        String startup = getStartupScreenValue();
        return TextUtils.isEmpty(startup) || startup.equals(getLastScreenValue());
    }

    private String getStartupScreenValue() {
        // An unset preference defaults to the last-screen value, so shouldUseLastScreen is then
        // true.
        return getString(context.getString(StringIds.pref_startup_screen), getLastScreenValue());
    }

    private String getLastScreenValue() {
        return context.getString(StringIds.settings_entry_value_startup_screen_lastscreen);
    }

    public void setStartupIfNeeded(int tabIndex, String fragmentClass) {
        if (shouldUseLastScreen()) {
            saveStartup(tabIndex, fragmentClass);
        }
    }

    public void saveStartup(int tabIndex, String fragmentClass) {
        putInt("setting_key_startup_tab_index", tabIndex);
        putString("setting_key_startup_classname", fragmentClass);
    }

    // "タブ番号:クラス名" の形式を解析して保存する
    public void parseAndSaveStartup(String startup) {
        if (TextUtils.isEmpty(startup) || !startup.contains(SEPARATOR)) {
            saveStartup(-1, null);
            return;
        }

        // split drops trailing empty parts: ":" yields no parts and saves -1 and null, "3:" yields
        // tab 3 with no class, and "2:a.B" yields tab 2 with class a.B.
        String[] list = startup.split(SEPARATOR);
        if (list == null || list.length == 0) {
            saveStartup(-1, null);
            return;
        }

        if (list.length > 0) {
            int tabIndex = -1;
            String fragment = null;

            try {
                // A tab that is not a number, as in "x:a.B", keeps -1 but the class is still
                // saved.
                tabIndex = Integer.parseInt(list[0]);
            } catch (Exception e) {
            }

            if (list.length > 1) {
                fragment = list[1];
            }

            saveStartup(tabIndex, fragment);
        }
    }

    public long getIntervalMillis() {
        String interval = getString(context.getString(StringIds.pref_interval_time), null);
        if (!TextUtils.isEmpty(interval)) {
            try {
                // For example, "10" gives 10000; a missing, empty or non-numeric value falls
                // through to the default.
                return Integer.parseInt(interval) * 1000;
            } catch (Exception e) {
            }
        }

        return getDefaultIntervalMillis();
    }

    public long getDefaultIntervalMillis() {
        try {
            int interval = Integer.parseInt(context.getString(StringIds.settings_entries_values_default_interval_time));
            return interval * 1000;
        } catch (Exception e) {
        }

        return 1000;
    }

    public int getStartupTabIndex() {
        // Returns 0 when nothing was saved, whereas a failed parse saves -1.
        return getInt("setting_key_startup_tab_index", 0);
    }

    public Fragment getStartupFragment() {
        String classname = getString("setting_key_startup_classname", null);
        if (TextUtils.isEmpty(classname)) {
            return null;
        }

        try {
            Class<?> c = Class.forName(classname);
            // The class needs a public no-argument constructor; a class that is not a Fragment, or
            // any failure, gives null.
            Object instance = c.newInstance();
            if (Fragment.class.isInstance(instance)) {
                return (Fragment) instance;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
