/*
 * Base screen fragment that drives periodic web-service polling, the log-in/log-out button with id
 * 3 on the navigation bar, and the error and logout dialogs. Services join through
 * registerWebService. onStart posts WebServiceTimer, which restarts all of them every mTimerDelay
 * ms, while onStop cancels them and onDestroy destroys them. The logout service is created in
 * onCreate, gets its listener in onResume and loses it in onPause. Static flags (ActionDialog's
 * showing flag and showedDialog) keep dialogs from stacking across all instances, and the listener
 * classes clear them.
 */
package jp.co.meltalio.framework.p8.ui.screen;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.soldarix.lib.navigation.BaseBarFragment;
import com.soldarix.lib.navigation.NavigationBar;
import com.soldarix.lib.resources.DrawableRes;
import com.soldarix.lib.resources.StringIds;
import com.soldarix.lib.tabs.BaseTabsFragment;
import com.soldarix.lib.tabs.BodyFragmentActivity;

import java.util.ArrayList;

import jp.co.meltalio.framework.p8.callback.PollingManager;
import jp.co.meltalio.framework.p8.callback.ResultCallback;
import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.model.TwoPartRecord;
import jp.co.meltalio.framework.p8.service.BaseService;
import jp.co.meltalio.framework.p8.service.LogoutService;
import jp.co.meltalio.framework.p8.settings.SettingsScreenDelegate;
import jp.co.meltalio.framework.p8.settings.StartupSettings;
import jp.co.meltalio.framework.p8.ui.dialog.ActionDialog;
import jp.co.meltalio.framework.p8.ui.dialog.ConfirmDialog;
import jp.co.meltalio.framework.p8.ui.dialog.LoginFragment;
import jp.co.meltalio.framework.p8.ui.main.TradingActivity;
import jp.co.meltalio.framework.p8.utils.ErrorCodes;

public abstract class P8BaseFragment extends BaseBarFragment implements P8Host {

	/**
	 * Static, so every instance shares it. showLogoutDlg sets it, and LogoutConfirmListener or
	 * setDialogShow clears it.
	 */
	public static boolean showedDialog = false;

	/**
	 * Created on the thread that constructs the fragment, so timer runs execute on that thread's
	 * looper.
	 */
	Handler mTimerHandler = new Handler();
	/**
	 * Milliseconds between timer runs. getTimerTicks also uses it to turn ticks into seconds.
	 */
	long mTimerDelay = 1000;
	/**
	 * startAllServices resets this and WebServiceTimer then adds 1, so it reads 1 after each run
	 * and 0 after a stop.
	 */
	protected long mTimerTicks = 0;
	/**
	 * Services restarted by each timer run. registerWebService adds a service only if equals finds
	 * no match already in the list.
	 */
	ArrayList<BaseService<?, ?>> mWebServices = new ArrayList<BaseService<?, ?>>();
	/**
	 * Set by the first timer run and cleared by stopWebServiceTimer. registerWebService starts the
	 * timer only while this is false.
	 */
	protected boolean mTimerRunning = false;
	protected boolean showedNetWorkErrorDialogAgain = false;
	protected LogoutService mLogoutService; // ログアウトサービス
	protected boolean mHasLoginLogoutBtnOnNaviBar = false; //ナビゲーションバーに「Log in」「Log out」ボタンをもつかどうか
	protected ResultCallback<TwoPartRecord> mLogoutRequestHandler = new LogoutRequestHandler(this);
	/**
	 * The same runnable instance is posted and removed, which is what lets removeCallbacks in
	 * stopWebServiceTimer find it.
	 */
	Runnable mTimerRunnable = new WebServiceTimer(this);

	final void startAllServices() {
		mTimerTicks = 0;
		for (BaseService<?, ?> service : mWebServices) {
			service.startRequest();
		}
	}

	/**
	 * Stopping first leaves at most one pending run. With no services the timer stays off.
	 */
	private void startWebServiceTimer() {
		stopWebServiceTimer();
		if (!mWebServices.isEmpty()) {
			mTimerHandler.post(mTimerRunnable);
		}
	}

	/**
	 * Cancels in-flight requests but keeps the services registered, so the next onStart polls them
	 * again.
	 */
	private void stopAllServices() {
		for (BaseService<?, ?> service : mWebServices) {
			service.cancelAll();
		}
	}

	final void stopWebServiceTimer() {
		mTimerTicks = 0;
		mTimerHandler.removeCallbacks(mTimerRunnable);
		mTimerRunning = false;
	}

	@Override
	public TradingActivity getP8MainActivity() {
		// Throws ClassCastException under any other activity type. While detached this returns
		// null, and the accessors below then throw NullPointerException.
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

	public BaseTabsFragment getTabsFragment() {
		// isInstance is false for null, so a detached fragment also gets null here.
		if (BodyFragmentActivity.class.isInstance(getP8MainActivity())) {
			return getP8MainActivity().getBodyFragment();
		}
		return null;
	}

	public int getTimerTicks() {
		// Example: after a run, with mTimerTicks 1 and delay 1000, this gives (1-1)*1000/1000 = 0.
		// Right after a stop, with 0, it gives -1.
		return (int) ((mTimerTicks - 1) * mTimerDelay / 1000);
	}

	protected boolean isNeedLogin() {
		return false;
	}

	/**
	 * Subclasses return true to have saveStartupScreenSettings record this screen on every resume.
	 */
	protected boolean isSupportStartupScreen() {
		return false;
	}

	/**
	 * Same logout steps as LogoutDialogListener's index 0, but without any dialog.
	 */
	public void logoutWhenSessionKeyError() {
		mLogoutService.startRequest();
		PollingManager.saveToApplication("");

		if (getNavigationBar() != null && mHasLoginLogoutBtnOnNaviBar) {
			// isInstance also covers a null lookup when the bar has no view with id 3.
			View logBtn = getNavigationBar().findViewById(3);
			if (ImageView.class.isInstance(logBtn)) {
				((ImageView) logBtn).setImageResource(DrawableRes.log_in);
			}
		}
		onLogoutSuccess();
	}

	@Override
	protected void onBodyViewCreated(Bundle savedInstanceState, View view) {
		super.onBodyViewCreated(savedInstanceState, view);
		if (getNavigationBar() != null) {
			getNavigationBar().setBackVisibility(View.GONE);
			// The flag must already be true at this point (set through setHasLoginLogoutOnNaviBar
			// or restored in onCreate) for the button to be added.
			if (mHasLoginLogoutBtnOnNaviBar) {
				if (getP8WebServiceManager().hasApplicationValue()) {
					getNavigationBar().addIconButton(DrawableRes.log_out, 3, false);
				} else {
					getNavigationBar().addIconButton(DrawableRes.log_in, 3, false);
				}
			}
		}

	}

	public void onClickLogoutBtn() {
		if (!getP8WebServiceManager().hasApplicationValue()) { // ログイン前
			openNextFragment(LoginFragment.newInstance());
		} else { // ログイン後
			showLogoutDlg();
		}
	}

	@Override
	public boolean onClickOnView(View view) {
		// Id 3 is consumed here. Every other id goes to the base class.
		switch (view.getId()) { // ボタン
		case 3: // ログイン/ログアウトボタン
			onClickLogoutBtn();
			return true;
		default:
			return super.onClickOnView(view);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// 保存された状態からログインボタンをナビゲーションバーに表示するかどうかを復元
			mHasLoginLogoutBtnOnNaviBar = savedInstanceState
					.getBoolean("key_has_loginlogout_btn_on_navi_bar");
		}
		// Created on every onCreate. onPause, onResume and every logout path dereference it, so
		// none of them may run before this.
		mLogoutService = new LogoutService(getActivity()); // ログアウトサービスの生成
	}

	@Override
	protected NavigationBar onCreateNavigationBar() {
		return new P8NavigationBar(getActivity());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The timer is stopped before the services are destroyed, so no pending run can call
		// startRequest on a destroyed service.
		stopWebServiceTimer();
		for (BaseService<?, ?> service : mWebServices) {
			service.destroy();
		}
	}

	protected void onLogoutSuccess() {
		// Requires a parent fragment. Each P8BaseFragment ancestor repeats this, and the first
		// ancestor that is not one is cast to LoginGatedFragment and resumed. A null parent ends
		// in NullPointerException, and a parent of any other type ends in ClassCastException.
		Fragment fragment = getParentFragment();
		if (P8BaseFragment.class.isInstance(fragment)) {
			((P8BaseFragment) fragment).onLogoutSuccess();
		} else {
			((LoginGatedFragment) fragment).resumeLoginGatedFragment();
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// ログアウトリクエストをキャンセルし、リスナーを削除する
		mLogoutService.cancelAll();
		mLogoutService.removeListener(mLogoutRequestHandler);
	}

	@Override
	public void onResume() {
		// Startup settings are saved before super.onResume, on every resume.
		saveStartupScreenSettings();
		super.onResume();

		// ログアウトリクエストのリスナー追加する
		mLogoutService.addListener(mLogoutRequestHandler);

		// Resyncs the icon with the stored login state, which may have changed while this screen
		// was not showing.
		if (getNavigationBar() != null && mHasLoginLogoutBtnOnNaviBar) {
			View logBtn = getNavigationBar().findViewById(3);
			if (ImageView.class.isInstance(logBtn)) {
				if (getP8WebServiceManager().hasApplicationValue()) {
					((ImageView) logBtn).setImageResource(DrawableRes.log_out);
				} else {
					((ImageView) logBtn).setImageResource(DrawableRes.log_in);
				}
			}
		}
	}

	protected void onResumeScreenAfterLoginFinish() {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("key_has_loginlogout_btn_on_navi_bar",
				mHasLoginLogoutBtnOnNaviBar);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Polling runs only from here until onStop or onDestroy, unless registerWebService starts
		// it earlier.
		startWebServiceTimer();
	}

	@Override
	public void onStop() {
		super.onStop();
		stopWebServiceTimer();
		stopAllServices();
	}

	/**
	 * Empty by default. An auth error in showDialogFragment and a network-error retry in
	 * ErrorDialogListener call it just before restartScreen, so subclasses override the two as a
	 * pair.
	 */
	public void pauseScreen() {

	}

	/**
	 * Because mTimerRunning is false before the first run and after any stop, registering at such
	 * a time starts the timer at once, even outside onStart–onStop.
	 */
	public void registerWebService(BaseService<?, ?> service) {
		if (!mWebServices.contains(service)) {
			mWebServices.add(service);
		}
		if (!mWebServices.isEmpty() && !mTimerRunning) {
			startWebServiceTimer();
		}
	}

	public void restartScreen() {

	}

	protected void saveStartupScreenSettings() {
		if (isSupportStartupScreen()) {
			BaseTabsFragment tabs = getTabsFragment();
			// -1 stands for "no tabs fragment", and the class name identifies this screen.
			int selectedIndex = tabs != null ? tabs.getCurrentTabIndex() : -1;
			getP8Settings().setStartupIfNeeded(selectedIndex, getClass().getName());
		}
	}

	public void setHasLoginLogoutOnNaviBar(boolean hasOn) {
		mHasLoginLogoutBtnOnNaviBar = hasOn;
		// Turning the button on also turns on the navigation bar. Turning it off leaves the bar as
		// it is.
		if (mHasLoginLogoutBtnOnNaviBar) {
			setHasNavigationBar(true);
		}
	}

	public void showDialogFragment(String title, String ok, String cancel,
			boolean isResume) {

		// Does nothing while ActionDialog's shared flag is set. DismissListener clears the flag on
		// any button.
		if (!ActionDialog.isShowing()) {
			ActionDialog.setShowing(true);
			FragmentManager f = getFragmentManager();
			FragmentTransaction t = f.beginTransaction();
			t.addToBackStack(null);
			ActionDialog dialog = new ActionDialog();
			dialog.setTexts(title, ok, cancel, isResume);
			dialog.setCancelableByUser(true);
			dialog.show(t, "DIALOG_ERROR_KEY");
			dialog.setCallback(new DismissListener(this));
		}

	}

	protected void showDialogFragment(BaseService<?, ?> service, Flag failure) {
		boolean isResume = false;
		// Null input returns before any flag changes.
		if (failure == null || service == null)
			return;
		String title = failure.getErrorMessage();
		// With no stored login value there is nothing to log out, so no dialog is shown. Otherwise
		// the screen logs out and then falls through to show the error dialog below.
		if (failure.getErrorCode().equals("A00001")) {

			// 認証エラー
			if (getP8WebServiceManager() == null
					|| !getP8WebServiceManager().hasApplicationValue()) {
				return;
			}
			mLogoutService.startRequest();
			// Cleared so that the error dialog below still opens even if another ActionDialog was
			// marked as showing.
			ActionDialog.setShowing(false);
			PollingManager.saveToApplication("");
			if (getNavigationBar() != null && mHasLoginLogoutBtnOnNaviBar) {
				View logBtn = getNavigationBar().findViewById(3);
				if (ImageView.class.isInstance(logBtn)) {
					((ImageView) logBtn)
							.setImageResource(DrawableRes.log_in);
				}
			}
			onLogoutSuccess();
			pauseScreen();
			restartScreen();

		}
		if (!ActionDialog.isShowing()) {
			ActionDialog.setShowing(true);
			FragmentManager f = getFragmentManager();
			FragmentTransaction t = f.beginTransaction();
			t.addToBackStack(null);
			String right = "";
			String left = "";
			boolean cancelable = true;
			ActionDialog dialog = new ActionDialog();
			// Index under 5 gives a reconnect/cancel dialog that the user cannot dismiss. If the
			// polling manager is disabled, the flag is released and no dialog is shown.
			if (getP8WebServiceManager()
					.getIndex() < 5) { //ログイン再試行可能回数を超えない場合
			cancelable = false;
				right = getString(StringIds.reconect_title);
				left = getString(StringIds.login_dialog_cancel_title);
				if(!getP8WebServiceManager().isEnabled()) {
					ActionDialog.setShowing(false);
					return;
				}
				isResume = true;
			} else if(failure.getErrorCode().equals(ErrorCodes.NETWORK_ERROR_CODE)){
				//ログイン再試行可能回数を超えた場合
				cancelable = false;
				// This branch is reached only at index 5 or more, so flg is false here. For
				// example, index 5 gives 5 < 5 = false.
				boolean flg = getP8WebServiceManager().getIndex() < 5;
				isResume = flg;
				right = getString(StringIds.reconect_title);
				left = getString(StringIds.login_dialog_cancel_title);
			} else {
				// Any other error gets a single OK button that the user can dismiss. left stays an
				// empty string.
				right = getString(StringIds.ok_title);
				cancelable = true;
				showedNetWorkErrorDialogAgain = false;
			}
			dialog.setCancelableByUser(cancelable);
			dialog.setTexts(title, right, left, isResume);
			dialog.show(t, "DIALOG_ERROR_KEY");
			// ErrorDialogListener gets this same failure and service, so a reconnect restarts this
			// service's request.
			dialog.setCallback(new ErrorDialogListener(this, failure, service));

		}
	}

	public void showLogoutDlg() {
		// Guarded by the static showedDialog rather than ActionDialog's flag, so it can open while
		// an error dialog is showing.
		if (!showedDialog) {
			showedDialog = true;
			FragmentManager f = getFragmentManager();
			FragmentTransaction t = f.beginTransaction();
			t.addToBackStack(null);
			ConfirmDialog dialog = new ConfirmDialog();
			dialog.setTitle(getString(StringIds.login_dialog_title));
			dialog.setOkText(getString(StringIds.login_dialog_Ok_title));
			dialog.setCancelText(getString(StringIds.login_dialog_cancel_title));
			dialog.setSingleButton(true);
			dialog.setCenterTitle(true);
			dialog.setResultListener(new LogoutConfirmListener(this));
			dialog.show(t, null);
		}
	}

	/**
	 * Any fragment tagged "DIALOG_LOGOUT_FRAGMENT_KEY" is removed before showing. Unlike showDialogFragment, this
	 * does not check ActionDialog's showing flag.
	 */
	protected void startLogoutDialogFragment() {
		FragmentManager f = getFragmentManager();
		FragmentTransaction t = f.beginTransaction();
		Fragment oldFragment = f.findFragmentByTag("DIALOG_LOGOUT_FRAGMENT_KEY");
		if (oldFragment != null) {
			t.remove(oldFragment);
		}
		t.addToBackStack(null);
		ActionDialog dialog = new ActionDialog();
		dialog.setTexts(getString(StringIds.login_dialog_title),
				getString(StringIds.login_dialog_Ok_title),
				getString(StringIds.login_dialog_cancel_title), true);
		dialog.show(t, "DIALOG_LOGOUT_FRAGMENT_KEY");
		dialog.setCallback(new LogoutDialogListener(this));
	}

	public void unRegisterWebService(BaseService<?, ?> service) {
		// A null service skips removal but still stops the timer if the list is already empty.
		if (service != null) {
			mWebServices.remove(service);
			service.cancelAll();
		}
		// Removing the last service stops the timer at once instead of waiting for
		// WebServiceTimer's next check.
		if (mWebServices.isEmpty()) {
			stopWebServiceTimer();
		}
	}

	/**
	 * Lets other classes set or reset the static logout-dialog guard.
	 */
	public static void setDialogShow(boolean showedDialog) {
		P8BaseFragment.showedDialog = showedDialog;
	}

}
