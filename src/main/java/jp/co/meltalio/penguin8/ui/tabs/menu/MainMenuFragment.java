/*
 * Builds the main menu grid and sends each item to its screen. Items 3 and 5 have no fragment and
 * are handled on click by request code. Item 3 opens the transfer dialog, first passing through a
 * login dialog when no application value is held. Item 5 shows a version dialog built from the
 * package data. A waiting-for-login flag is set when the login dialog is created and cleared by
 * MenuLoginCallback. The flag is saved with the instance state, so a recreated fragment can
 * reattach its listener to a login dialog that is still open.
 */
package jp.co.meltalio.penguin8.ui.tabs.menu;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.GridView;

import com.hirose.financial.R;
import com.soldarix.lib.tabs.BaseFragment;
import jp.co.meltalio.framework.p8.model.FragmentTab;
import jp.co.meltalio.framework.p8.ui.dialog.ConfirmDialog;
import jp.co.meltalio.framework.p8.ui.dialog.LoginConnectionListener;
import jp.co.meltalio.framework.p8.ui.dialog.LoginFragment;
import jp.co.meltalio.framework.p8.ui.history.MenuFragment;
import jp.co.meltalio.penguin8.ui.FinanceUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.zip.ZipFile;

/**
 * メインのメニュー表示フラグメント
 */
public class MainMenuFragment extends MenuFragment {

	/** ログインが必須の場合、ログインダイアログからのコールバックを待っているかどうか */
	boolean waitingLoginCallback = false;

	/**
	 * 設定に現在の画面を保存する
	 * @param fragment フラグメント
	 */
	public static void setDefaultStartupScreen(BaseFragment fragment) {
		// Stores 4, with no second argument, as the current screen when the start-up screen is the
		// last screen. onResume calls this each time the menu becomes visible.
		fragment.getP8Settings().setStartupIfNeeded(4, null);
	}

	/**
	 * インスタンスを作成して返すメソッド
	 * @return フラグメントのインスタンス
	 */
	public static MainMenuFragment newInstance() {
		MainMenuFragment fragment = new MainMenuFragment();
		return fragment;
	}

	/**
	 * インスタンスを作成して返す
	 * @return	フラグメントクラスのインスタンス
	 */
	public static MenuFragment createFragment() {
		return newInstance();
	}

	/**
	 * Created once per fragment instance. onCreate hands this same object to a LoginFragment found
	 * after recreation, so a login that finishes still reaches this fragment.
	 */
	private LoginConnectionListener loginCallback = new MenuLoginCallback(this);

	@Override
	protected void onGridItemClick(GridView gv, View v, FragmentTab t, int p, long id) {
		super.onGridItemClick(gv, v, t, p, id);
		// Request codes 3 and 5 are assigned in buildMenuItems to the items that have no fragment.
		// A code-3 tap goes to the login dialog when no application value is held, and otherwise
		// goes straight to the transfer dialog.
		if(t.getRequestCode() == 3) {
			if(!this.getP8WebServiceManager().hasApplicationValue()) {
				openNextFragment(createLoginFragment());
			} else {
				showLogDialog();
			}
		} else if(t.getRequestCode() == 5) {
			showVersionDialog();
		}
	}

	@Override
	protected ArrayList<FragmentTab> buildMenuItems() {
		// The indexes 0 to 5 below require the base list to hold at least six entries, or get
		// throws IndexOutOfBoundsException.
		ArrayList<FragmentTab> baseArray = super.buildMenuItems();

		baseArray.get(0).setFragment(TradeHistoryFragment.newInstance());
		baseArray.get(2).setFragment(RateHistoryFragment.newInstance());
		baseArray.get(1).setFragment(AccountActivityFragment.bindViews());
		baseArray.get(4).setFragment(SettingsFragment.newInstance());

		// Clearing the fragment and setting a request code makes onGridItemClick handle these
		// items, not a screen switch.
		baseArray.get(3).setFragment(null);
		baseArray.get(3).setRequestCode(3);

		baseArray.get(5).setFragment(null);
		baseArray.get(5).setRequestCode(5);

		return baseArray;
	}

	@Override
	public void showVersionDialog() {
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.addToBackStack(null);
		// The release date is the timestamp of the classes.dex entry inside the installed package
		// file. If reading it fails, the exception is printed and the dialog still opens with an
		// empty date.
		String strReleaseDate = "";
		try {
			ApplicationInfo ai = getActivity().getPackageManager().
					getApplicationInfo(getActivity().getPackageName(), 0);
			ZipFile zf = new ZipFile(ai.sourceDir);
			long lnTime = zf.getEntry("classes.dex").getTime();
			Date relDate = new Date(lnTime);
			strReleaseDate = FinanceUtils.formatDate(relDate, "dd/MM/yyyy hh:mm aa");
			zf.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Stays empty if the package lookup fails, and the dialog still shows.
		String version = "";
		try {
			PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
			version = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The message format receives the version first and the release date second.
		ConfirmDialog dialog = ConfirmDialog.createWithTitle(
				String.format(getString(R.string.version_infor_dialog_message),
						version, strReleaseDate),	// バージョン情報
				getString(R.string.ok_title)	// OKボタン
				);
		dialog.setCenterTitle(true);
		dialog.setTitleSize(18);
		dialog.show(ft, null);
	}

	/**
	 * ログインダイアログを生成して返す。
	 * @return ログインダイアログ
	 */
	public LoginFragment createLoginFragment() {
		LoginFragment dialog = LoginFragment.newInstance();
		dialog.setLoginListener(loginCallback);
		// Set before the dialog is returned, so that a recreation in between restores the
		// listener. MenuLoginCallback clears it after a successful login.
		waitingLoginCallback = true;
		return dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// This key must match the one written in onSaveInstanceState.
			waitingLoginCallback = savedInstanceState.getBoolean("mWaitingLoginCallbackForTransferFund");

			// Loginダイアログのコールバックを復帰させる
			if (waitingLoginCallback) {
				Class<LoginFragment> cls = LoginFragment.class;
				// The login dialog is searched for in the parent fragment's child manager under
				// its class name as tag, so this path needs a parent fragment.
				Fragment f = getParentFragment()
						.getChildFragmentManager().findFragmentByTag(LoginFragment.class.getName());
				// Loginダイアログが開いていたら、コールバックを復帰させる
				if (cls.isInstance(f)) {
					((LoginFragment) f).setLoginListener(loginCallback);
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the stored startup screen is refreshed each time the menu
		// becomes visible.
		setDefaultStartupScreen(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("mWaitingLoginCallbackForTransferFund", waitingLoginCallback);
	}

	/**
	 * 入金ダイアログを表示する。
	 */
	public void showLogDialog() {
		// Any earlier dialog tagged DIA_LOG is removed in this transaction. The new dialog is
		// added under that tag in its own committed transaction and then shown through this
		// back-stacked transaction.
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		Fragment prev = getFragmentManager().findFragmentByTag("DIA_LOG");
		if (prev != null)
			ft.remove(prev);
		ft.addToBackStack(null);
		TransferFundsFragment log_dia = TransferFundsFragment.newInstance();
		getFragmentManager().beginTransaction().add(log_dia, "DIA_LOG").commit();
		log_dia.show(ft, null);
	}

}
