/*
 * Ties a PollingManager and StartupSettings to the activity lifecycle. On resume it applies the
 * saved interval, restarts polling and attaches the manager; on pause it stops polling and
 * detaches; on release it destroys both.
 */
package jp.co.meltalio.framework.p8.settings;

import android.app.Activity;

import com.soldarix.lib.tabs.AppManager;
import com.soldarix.lib.tabs.BaseActivity;
import com.soldarix.lib.tabs.SettingsManager;
import com.soldarix.lib.webservice.WebServiceManager;

import jp.co.meltalio.framework.p8.callback.PollingManager;

/**
 * アプリのデリゲートクラス<br>
 */
public class SettingsScreenDelegate extends AppManager {

	private StartupSettings startupSettings;

	private PollingManager pollingManager;

	public SettingsScreenDelegate(BaseActivity context) {
		super(context);

		// These casts rely on createSettings and createCache below returning a StartupSettings and
		// a PollingManager.
		startupSettings = (StartupSettings) super.getSettings();

		pollingManager = (PollingManager) getCache();
	}

	@Override
	protected void release() {
		super.release();

		pollingManager.destroy();
		startupSettings.destroy();
	}

	@Override
	protected void onResume(Activity activity) {
		super.onResume(activity);

		pollingManager.setIntervalMs(startupSettings.getIntervalMillis());
		// setIntervalMs has already restarted polling; this call cancels and re-posts, so only one
		// poll stays pending.
		pollingManager.scheduleRefresh();
		pollingManager.attach(activity);
	}

	@Override
	protected SettingsManager createSettings() {
		return new StartupSettings(context);
	}

	@Override
	protected WebServiceManager createCache() {
		return createPollingManager();
	}

	@Override
	protected void onPause(Activity activity) {
		super.onPause(activity);

		// Polling and service requests are stopped before the manager's own pause and stop hooks
		// run.
		pollingManager.stop();
		pollingManager.detach(activity);
	}

	protected PollingManager createPollingManager() {
		return new PollingManager(context);
	}

	public StartupSettings getStartupSettings() {
		return startupSettings;
	}

	public PollingManager getPollingManager() {
		return pollingManager;
	}
}
