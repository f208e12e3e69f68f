/*
 * Activity that hosts the trading tabs. launchFrom starts it with a left-slide animation and
 * closes the calling activity. createBodyFragment supplies a TradingTabsFragment as the body, and
 * resolveManager replaces the default AppManager with a SettingsScreenDelegate for this activity.
 * onCreate turns on the date library's Logger after the base setup.
 */
package jp.co.meltalio.framework.p8.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.soldarix.lib.date.Logger;
import com.soldarix.lib.resources.AnimRes;
import com.soldarix.lib.tabs.AppManager;
import com.soldarix.lib.tabs.BaseTabsFragment;
import com.soldarix.lib.tabs.BodyFragmentActivity;
import jp.co.meltalio.framework.p8.settings.SettingsScreenDelegate;

public class TradingActivity extends BodyFragmentActivity {

    public static void launchFrom(Activity activity) {
        Intent i = new Intent(activity, TradingActivity.class);
        activity.startActivity(i);
        // The transition override comes straight after startActivity, so it applies to this
        // switch.
        activity.overridePendingTransition(AnimRes.slide_left_in, AnimRes.slide_left_out);
        // The caller is finished, so Back from the trading screen does not return to it.
        activity.finish();
    }

    @Override
    public AppManager resolveManager(AppManager defaultImpl) {
        // The default implementation is ignored; a new delegate is built on every call.
        return new SettingsScreenDelegate(this);
    }

    @Override
    public void onTabsAttached(BaseTabsFragment tabsFragment) {

    }

    @Override
    protected BaseTabsFragment createBodyFragment() {
        return TradingTabsFragment.newInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.setEnabled(true);
    }

}
