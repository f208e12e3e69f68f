/*
 * Shows a transfer screen with three titles and a button whose clicks go to a RefreshClickListener
 * holding this fragment. onCreate builds an AuthTokenService, onResume attaches transferCallback
 * to it, and onPause cancels its requests and detaches the callback, so results arrive only while
 * the screen is resumed. The screen requires login and supports the startup screen.
 */
package jp.co.meltalio.framework.p8.ui.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.soldarix.lib.resources.DrawableRes;
import com.soldarix.lib.resources.LayoutIds;
import com.soldarix.lib.resources.StringIds;
import com.soldarix.lib.resources.ViewIds;
import com.soldarix.lib.tabs.BaseFragment;

import jp.co.meltalio.framework.p8.callback.ResultCallback;
import jp.co.meltalio.framework.p8.model.TextRecord;
import jp.co.meltalio.framework.p8.service.AuthTokenService;
import jp.co.meltalio.framework.p8.ui.dialog.ActionDialog;

public class TransferFragment extends BaseFragment {

	private ViewGroup rootView;
	private TextView lionTitleText;
	private TextView boTitleText;
	private TextView startBrowserTitleText;
	private Button startBrowserButton;

	/**
	 * Created in onCreate, so it is null before then; package access lets the listener and
	 * callback classes in this package reach it.
	 */
	AuthTokenService transferService;
	protected ResultCallback<TextRecord> transferCallback;

	public TransferFragment() {

		// The callback is built in the constructor, before onCreate, so it already exists for the
		// first onResume.
		this.transferCallback = new TransferLinkCallback(this);

	}

	public static TransferFragment newInstance() {
		return new TransferFragment();
	}

	/**
	 * Needs rootView set by onCreateBodyView; each title is filled from a string resource here.
	 */
	protected void bindViews() {

		this.lionTitleText = (TextView) this.rootView.findViewById(ViewIds.lionTitle);
		this.lionTitleText.setText(getString(StringIds.lion_title));

		this.boTitleText = (TextView) this.rootView.findViewById(ViewIds.boTitle);
		this.boTitleText.setText(getString(StringIds.bo_title));

		this.startBrowserTitleText = (TextView) this.rootView
				.findViewById(ViewIds.titleStartBrowser);
		this.startBrowserTitleText.setText(getString(StringIds.startBrowser));

		this.startBrowserButton = (Button) this.rootView
				.findViewById(ViewIds.buttonStartBrowser);
		this.startBrowserButton.setBackgroundResource(DrawableRes.transfer_start_browser_custom);
		this.startBrowserButton
				.setOnClickListener(new RefreshClickListener(this));

	}

	@Override
	protected boolean isNeedLogin() {
		return true;
	}

	@Override
	protected boolean isSupportStartupScreen() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasNavigationBar(true);
		setHasLoginLogoutOnNaviBar(true);
		setTitle(getString(StringIds.transfer_title));

		this.transferService = new AuthTokenService(getActivity());
	}

	@Override
	protected View onCreateBodyView(LayoutInflater inflater,
			Bundle savedInstanceState) {
		// Inflated with no parent, so layout params from the XML root are not applied against a
		// container.
		this.rootView = (ViewGroup) inflater.inflate(
				LayoutIds.transfer_fragment, null);
		bindViews();
		return this.rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ActionDialog.setShowing(false);
	}

	@Override
	public void onPause() {
		super.onPause();

		// Requests are cancelled and the callback detached, so a late result does not reach a
		// paused screen; any progress shown is dismissed.
		this.transferService.cancelAll();
		this.transferService.removeListener(this.transferCallback);
		getHelper().dismissProgress();
	}

	@Override
	public void onResume() {
		super.onResume();
		this.transferService.addListener(this.transferCallback);
	}

}
