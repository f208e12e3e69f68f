/*
 * Main menu shown as a four-column grid of icon tiles. buildMenuItems fixes the tile list once in
 * onCreate. Each tile carries either a fragment to open or, when it has none, a request code: 4
 * opens the version dialog and 1 logs out. The last tile is the login/logout entry, and onResume
 * and onLogoutSuccess rewrite its icon and fragment in place, depending on whether the web service
 * manager holds an application value, and then refresh the adapter.
 */
package jp.co.meltalio.framework.p8.ui.history;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.GridView;

import com.soldarix.lib.resources.AbsGridFragment;
import com.soldarix.lib.resources.DrawableRes;
import com.soldarix.lib.resources.StringIds;
import com.soldarix.lib.views.adapter.ItemViewHolder;
import jp.co.meltalio.framework.p8.model.FragmentTab;
import jp.co.meltalio.framework.p8.ui.dialog.ActionDialog;
import jp.co.meltalio.framework.p8.ui.dialog.LoginFragment;

import java.util.ArrayList;

public class MenuFragment extends AbsGridFragment<FragmentTab> {

	/**
	 * Holds the last grid entry after onResume or logout; it is not the clicked tile passed to
	 * onGridItemClick.
	 */
	private FragmentTab selectedItem;

	public static MenuFragment newInstance() {
		MenuFragment fragment = new MenuFragment();
		return fragment;
	}

	@Override
	protected void onGridItemClick(
			GridView parent, View v, FragmentTab selectedItem, int position, long id) {
		// A tile's fragment takes precedence over its request code, so the login tile (code 1 with
		// a LoginFragment) opens the login screen rather than logging out.
		if (selectedItem.getFragment()!=null) {
			openNextFragment(selectedItem.getFragment());
		} else {
			if (selectedItem.getRequestCode()==1) {
				onClickLogoutBtn();
			}else if (selectedItem.getRequestCode()==4) {
				showVersionDialog();
			}
		}
	}

	@Override
	protected ItemViewHolder<FragmentTab> createItemView(int itemViewType){
		return new MenuIconAdapter(this,getActivity());
	}

	@Override
	protected boolean isSupportStartupScreen(){
		return true;
	}

	/**
	 * The login/logout tile must be added last, because onResume and onLogoutSuccess take the
	 * final element. The drawable id passed first is what MenuIconAdapter later reads through
	 * getPosition.
	 */
	protected ArrayList<FragmentTab> buildMenuItems() {
		ArrayList<FragmentTab> menuItems = new ArrayList<FragmentTab>();

		menuItems.add(new FragmentTab(DrawableRes.torihikimeisai_menu, "", TradingDetailsFragment.newInstance()));
		menuItems.add(new FragmentTab(DrawableRes.kouza_zandaka_menu, "", TradingHistoryFragment.newInstance()));
		menuItems.add(new FragmentTab(DrawableRes.hanteiri_reki_menu, "", AccountHistoryFragment.newInstance()));

		menuItems.add(new FragmentTab(DrawableRes.furikae_menu, "", TransferFragment.newInstance()));
		menuItems.add(new FragmentTab(DrawableRes.kakushusettei_menu, "", SettingsFragment.newInstance()));
		FragmentTab version=new FragmentTab(DrawableRes.version_info_menu, "", null);
		version.setRequestCode(4);
		menuItems.add(version);


		menuItems.add(new FragmentTab(DrawableRes.license_menu, "", LicenseFragment.newInstance()));
		FragmentTab t;

		// With an application value the tile has no fragment, so a click falls through to code 1
		// and logs out; otherwise it opens LoginFragment.
		if(getP8WebServiceManager().hasApplicationValue()){
			t=new FragmentTab(DrawableRes.log_out_menu, "",  null);
		}else {
			t=new FragmentTab(DrawableRes.log_in_menu, "", LoginFragment.newInstance());
		}
		t.setRequestCode(1);
		menuItems.add(t);
		return menuItems;
	}

	public void showVersionDialog() {
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		// Removing any earlier dialog with the same tag in the same transaction keeps a single
		// version dialog shown.
		Fragment prev = getFragmentManager().findFragmentByTag("DIALOG_VERSION");
		if (prev != null) {
			ft.remove(prev);
		}
		ft.addToBackStack(null);

		new VersionInfoDialog().show(ft, "DIALOG_VERSION");
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		setHasBackButton(false);

		setHasLoginLogoutOnNaviBar(true);

		setColumnCount(4);
		// The items are fixed: no background load may replace them (its default result is null).
		setAutoLoad(false);
		setData(buildMenuItems());
		setHasNavigationBar(true);

		setTitle(getString(StringIds.menu_title));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ActionDialog.setShowing(false);
	}


	/**
	 * ログアウト成功
	 */
	@Override
	protected void onLogoutSuccess(){
		// ログアウト成功時の処理
		super.onLogoutSuccess();
		// After logout the last tile switches back to the login icon and a new LoginFragment, so
		// the next click opens login.
		selectedItem = getData().get(getData().size()-1);
		selectedItem.setPosition(DrawableRes.log_in_menu);
		selectedItem.setFragment(LoginFragment.newInstance());
		getAdapter().notifyDataSetChanged();
	}


	@Override
	public void onResume() {
		super.onResume();
		selectedItem = getData().get(getData().size()-1);
		// Chooses the icon and fragment again on every resume, so the tile follows logins or
		// logouts made on other screens.
		if (selectedItem!=null) {
			if(getP8WebServiceManager().hasApplicationValue()){
				selectedItem.setPosition(DrawableRes.log_out_menu);
				selectedItem.setFragment(null);
			}else {
				selectedItem.setPosition(DrawableRes.log_in_menu);
				selectedItem.setFragment(LoginFragment.newInstance());
			}
			getAdapter().notifyDataSetChanged();
		}
	}
}
