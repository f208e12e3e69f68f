/*
 * Supplies AmountSettings and QuoteManager as the settings and polling objects of
 * SettingsScreenDelegate, through its two factory methods.
 */
package jp.co.meltalio.penguin8.account;

import com.soldarix.lib.tabs.BaseActivity;
import com.soldarix.lib.tabs.SettingsManager;

import jp.co.meltalio.framework.p8.callback.PollingManager;
import jp.co.meltalio.framework.p8.settings.SettingsScreenDelegate;
import jp.co.meltalio.penguin8.quote.feed.QuoteManager;

public class PenguinAccountController extends SettingsScreenDelegate{

    public PenguinAccountController(BaseActivity context) {
        super(context);
    }

    @Override
    protected SettingsManager createSettings() {
        return new AmountSettings(context);
    }

    @Override
    protected PollingManager createPollingManager() {
        return new QuoteManager(context);
    }
}
