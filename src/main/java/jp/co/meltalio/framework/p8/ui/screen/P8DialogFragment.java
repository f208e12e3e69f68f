/*
 * Dialog-fragment base that provides the P8Host accessors the same way P8BaseFragment does: it
 * casts its activity to TradingActivity and reaches the settings and polling manager through that
 * activity's main manager. Under another activity type the cast throws ClassCastException, and
 * while detached the later accessors throw NullPointerException.
 */
package jp.co.meltalio.framework.p8.ui.screen;

import android.support.v4.app.DialogFragment;

import jp.co.meltalio.framework.p8.callback.PollingManager;
import jp.co.meltalio.framework.p8.settings.SettingsScreenDelegate;
import jp.co.meltalio.framework.p8.settings.StartupSettings;
import jp.co.meltalio.framework.p8.ui.main.TradingActivity;

public class P8DialogFragment extends DialogFragment implements P8Host {
	@Override
	public TradingActivity getP8MainActivity() {
		return (TradingActivity) getActivity();
	}

	@Override
	public SettingsScreenDelegate getP8MainManager() {
		return (SettingsScreenDelegate) getP8MainActivity().getMainManager();
	}

	@Override
	public StartupSettings getP8Settings() {
		return getP8MainManager().getStartupSettings();
	}

	@Override
	public PollingManager getP8WebServiceManager() {
		return getP8MainManager().getPollingManager();
	}

}
