/*
 * Accessors that give a screen its host activity and, through it, the settings delegate, startup
 * settings and polling manager. P8BaseFragment and P8DialogFragment implement it.
 */
package jp.co.meltalio.framework.p8.ui.screen;

import jp.co.meltalio.framework.p8.callback.PollingManager;
import jp.co.meltalio.framework.p8.settings.SettingsScreenDelegate;
import jp.co.meltalio.framework.p8.settings.StartupSettings;
import jp.co.meltalio.framework.p8.ui.main.TradingActivity;

 public interface P8Host {

	public TradingActivity getP8MainActivity();

	public SettingsScreenDelegate getP8MainManager();

	public StartupSettings getP8Settings();

	public PollingManager getP8WebServiceManager();

}
