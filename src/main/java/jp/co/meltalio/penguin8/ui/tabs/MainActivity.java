/*
 * Main trading activity that supplies PenguinAccountController as the app manager and TabsFragment
 * as the body. onCreate records the system language, and onConfigurationChanged compares each new
 * configuration against it. When the language differs, it sets FinanceUtils.isOnCreate so the next
 * TabsFragment rebuilds its tabs, calls QuoteManager.saveToApplication with an empty string, and
 * relaunches this activity.
 */
package jp.co.meltalio.penguin8.ui.tabs;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import com.soldarix.lib.tabs.AppManager;
import com.soldarix.lib.tabs.BaseTabsFragment;
import jp.co.meltalio.framework.p8.ui.main.TradingActivity;
import jp.co.meltalio.penguin8.account.PenguinAccountController;
import jp.co.meltalio.penguin8.quote.feed.QuoteManager;
import jp.co.meltalio.penguin8.ui.FinanceUtils;

import java.util.Locale;

public class MainActivity extends TradingActivity {

    private String language;

    @Override
    public AppManager resolveManager(AppManager manager) {
        return new PenguinAccountController(this);
    }

    @Override
    protected BaseTabsFragment createBodyFragment() {
        return TabsFragment.newInstance();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // For example, if the recorded language is "ja" and the user switches to "en", this
        // activity finishes and a fresh instance starts under the new locale.
        if (!language.equals(newConfig.locale.getLanguage())) {
            FinanceUtils.isOnCreate = true;
            QuoteManager.saveToApplication("");
            final Intent intent;
            intent = new Intent(this, MainActivity.class);
            finish();
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Remember the system language to detect later changes
        if (Build.VERSION.SDK_INT >= 24) {
            // From API level 24 the language is read from the system-wide configuration instead of
            // the process default locale.
            this.getResources();
            this.language = Resources.getSystem().getConfiguration().locale.getLanguage();
        } else {
            this.language = Locale.getDefault().getLanguage();
        }
    }
}
