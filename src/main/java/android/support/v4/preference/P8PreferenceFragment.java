package android.support.v4.preference;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.soldarix.lib.navigation.NavigationBar;
import com.soldarix.lib.resources.DrawableRes;
import com.soldarix.lib.resources.StringIds;
import com.soldarix.lib.tabs.BaseTabsFragment;
import com.soldarix.lib.tabs.BodyFragmentActivity;
import com.soldarix.lib.tabs.SettingsManager;

import jp.co.meltalio.framework.p8.callback.PollingManager;
import jp.co.meltalio.framework.p8.service.LogoutService;
import jp.co.meltalio.framework.p8.settings.SettingsScreenDelegate;
import jp.co.meltalio.framework.p8.settings.StartupSettings;
import jp.co.meltalio.framework.p8.ui.dialog.ConfirmDialog;
import jp.co.meltalio.framework.p8.ui.dialog.LoginFragment;
import jp.co.meltalio.framework.p8.ui.dialog.ResultCallback;
import jp.co.meltalio.framework.p8.ui.main.TradingActivity;
import jp.co.meltalio.framework.p8.ui.screen.LoginGatedFragment;
import jp.co.meltalio.framework.p8.ui.screen.P8BaseFragment;
import jp.co.meltalio.framework.p8.ui.screen.P8Host;
import jp.co.meltalio.framework.p8.ui.screen.P8NavigationBar;

/**
 * A preference screen with the P8 screen behaviour of {@link P8BaseFragment}: the P8 managers,
 * the login/logout button (id 3) on the navigation bar, and the start-up screen record.
 */
public abstract class P8PreferenceFragment extends PreferenceFragment implements P8Host {

	protected LogoutService mLogoutService;
	protected boolean mHasLoginLogoutBtnOnNaviBar = false;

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

	public SettingsManager getSettings() {
		return getP8MainManager().getSettings();
	}

	protected boolean isNeedLogin() {
		return false;
	}

	/**
	 * Subclasses return true to have this screen recorded as the start-up screen on resume.
	 */
	protected boolean isSupportStartupScreen() {
		return false;
	}

	/**
	 * Enabling the button also forces a navigation bar.
	 */
	public void setHasLoginLogoutOnNaviBar(boolean hasOn) {
		mHasLoginLogoutBtnOnNaviBar = hasOn;
		if (mHasLoginLogoutBtnOnNaviBar) {
			setHasNavigationBar(true);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			mHasLoginLogoutBtnOnNaviBar = savedInstanceState
					.getBoolean("key_has_loginlogout_btn_on_navi_bar");
		}
		mLogoutService = new LogoutService(getActivity());
	}

	@Override
	protected NavigationBar onCreateNavigationBar() {
		return new P8NavigationBar(getActivity());
	}

	@Override
	protected void onBodyViewCreated(Bundle savedInstanceState, View view) {
		super.onBodyViewCreated(savedInstanceState, view);
		if (getNavigationBar() != null) {
			getNavigationBar().setBackVisibility(View.GONE);
			if (mHasLoginLogoutBtnOnNaviBar) {
				getNavigationBar().addIconButton(getLogButtonIcon(), 3, false);
			}
		}
	}

	@Override
	public boolean onClickOnView(View view) {
		if (view.getId() == 3) {
			onClickLogoutBtn();
			return true;
		}
		return super.onClickOnView(view);
	}

	public void onClickLogoutBtn() {
		if (!getP8WebServiceManager().hasApplicationValue()) {
			openNextFragment(LoginFragment.newInstance());
		} else {
			showLogoutDlg();
		}
	}

	/**
	 * Asks before logging out; one such dialog at a time app-wide, as on the other P8 screens.
	 */
	public void showLogoutDlg() {
		if (!P8BaseFragment.showedDialog) {
			P8BaseFragment.setDialogShow(true);
			FragmentTransaction t = getFragmentManager().beginTransaction();
			t.addToBackStack(null);
			ConfirmDialog dialog = new ConfirmDialog();
			dialog.setTitle(getString(StringIds.login_dialog_title));
			dialog.setOkText(getString(StringIds.login_dialog_Ok_title));
			dialog.setCancelText(getString(StringIds.login_dialog_cancel_title));
			dialog.setSingleButton(true);
			dialog.setCenterTitle(true);
			dialog.setResultListener(new ResultCallback() {
				@Override
				public void onResult(boolean result) {
					if (result) {
						logout();
					}
					P8BaseFragment.setDialogShow(false);
				}
			});
			dialog.show(t, null);
		}
	}

	/**
	 * Sends the logout request, clears the session and shows the log-in icon.
	 */
	protected void logout() {
		mLogoutService.startRequest();
		PollingManager.saveToApplication("");
		updateLogButton();
		onLogoutSuccess();
	}

	/**
	 * Hands the logout up to the login-gated container, which shows the login screen again.
	 */
	protected void onLogoutSuccess() {
		Fragment fragment = getParentFragment();
		if (LoginGatedFragment.class.isInstance(fragment)) {
			((LoginGatedFragment) fragment).resumeLoginGatedFragment();
		}
	}

	@Override
	public void onResume() {
		saveStartupScreenSettings();
		super.onResume();
		updateLogButton();
	}

	@Override
	public void onPause() {
		super.onPause();
		mLogoutService.cancelAll();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("key_has_loginlogout_btn_on_navi_bar", mHasLoginLogoutBtnOnNaviBar);
	}

	/**
	 * Records the current tab index, or -1 without a tabs fragment, together with this class's
	 * name.
	 */
	protected void saveStartupScreenSettings() {
		if (isSupportStartupScreen()) {
			BaseTabsFragment tabs = BodyFragmentActivity.class.isInstance(getActivity())
					? ((BodyFragmentActivity) getActivity()).getBodyFragment() : null;
			int selectedIndex = tabs != null ? tabs.getCurrentTabIndex() : -1;
			getP8Settings().setStartupIfNeeded(selectedIndex, getClass().getName());
		}
	}

	private int getLogButtonIcon() {
		return getP8WebServiceManager().hasApplicationValue() ? DrawableRes.log_out : DrawableRes.log_in;
	}

	private void updateLogButton() {
		if (getNavigationBar() != null && mHasLoginLogoutBtnOnNaviBar) {
			View logBtn = getNavigationBar().findViewById(3);
			if (ImageView.class.isInstance(logBtn)) {
				((ImageView) logBtn).setImageResource(getLogButtonIcon());
			}
		}
	}
}
