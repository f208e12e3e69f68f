/*
 * Shows the logged-in user's ID, remaining amount and a trading status, fed by two services.
 * onCreate builds a balance service and a second service whose CompositeRecord results land in
 * accountState. onResume attaches BalanceCallback and AccountStateCallback to them; only when the
 * web service manager has an application value does it start the balance request and, if the
 * manager is enabled, register the second service with the manager. onPause undoes each of these
 * registrations. The static cachedBalance is written by BalanceCallback and compared by
 * AccountStateCallback to decide whether to fetch the balance again.
 */
package jp.co.meltalio.framework.p8.ui.accountinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.soldarix.lib.resources.LayoutIds;
import com.soldarix.lib.resources.StringIds;
import com.soldarix.lib.resources.ViewIds;
import com.soldarix.lib.tabs.BaseFragment;

import jp.co.meltalio.framework.p8.callback.ResultCallback;
import jp.co.meltalio.framework.p8.model.CompositeRecord;
import jp.co.meltalio.framework.p8.model.ExtendedRecord;
import jp.co.meltalio.framework.p8.model.InfoRecord;
import jp.co.meltalio.framework.p8.model.SimpleRecord;
import jp.co.meltalio.framework.p8.service.AccountService;
import jp.co.meltalio.framework.p8.service.ChartService;
import jp.co.meltalio.framework.p8.ui.dialog.ActionDialog;

public class AccountInfoFragment extends BaseFragment {

	/**
	 * Sequence value from the last balance result; being static, it is shared by every instance
	 * and outlives the fragment, and it starts at 0.
	 */
	protected static Integer cachedBalance = 0;

	private View rootView;
	TextView userIdText;
	TextView statusText;
	TextView remainedAmountText;
	protected AccountService balanceService;
	ChartService accountInfoService;

	CompositeRecord accountState;
	public static ExtendedRecord accountInfoRequest;

	protected ResultCallback<InfoRecord> balanceCallback = new BalanceCallback(
			this);

	private ResultCallback<CompositeRecord> accountStateCallback = new AccountStateCallback(
			this);

	public static AccountInfoFragment newInstance() {
		return new AccountInfoFragment();
	}

	/**
	 * No startRequest call is made here, unlike the balance path; the service is given an empty
	 * ExtendedRecord and registered with the manager as a listener instead.
	 */
	protected void fetchAccountInfo() {
		ExtendedRecord request = new ExtendedRecord();
		accountInfoService
				.setRequestData(request);
		getP8WebServiceManager().addListener(accountInfoService);
	}

	protected void bindViews() {
		this.userIdText = (TextView) this.rootView
				.findViewById(ViewIds.tvUserID);
		this.statusText = (TextView) this.rootView.findViewById(ViewIds.tvStatus);
		this.remainedAmountText = (TextView) this.rootView
				.findViewById(ViewIds.tvRemainedAmount);
	}

	protected void clearTexts() {
		this.userIdText.setText("");
		this.remainedAmountText.setText("");
		this.statusText.setText("");
	}

	public Boolean isStopTrading() {

		// A header number A of 1 means stop trading, and any other value gives false; accountState
		// must already hold a record with a header.
		if (1 == this.accountState.getHeader().getNumberA().intValue()) {
			return true;
		}

		return false;
	}

	public void subscribeAccountState() {

		// When the manager is disabled, this detaches the state callback and unregisters the
		// service from the manager, the same steps onPause takes; nothing changes while the
		// manager stays enabled.
		if (!getP8WebServiceManager().isEnabled()) {

			this.accountInfoService.removeListener(this.accountStateCallback);
			getP8WebServiceManager().removeListener(this.accountInfoService);

		}

	}

	@Override
	protected boolean isNeedLogin() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setHasLoginLogoutOnNaviBar(true);
		setTitle(getString(StringIds.account_info_title));

		this.balanceService = new AccountService(getActivity());
		this.accountInfoService = new ChartService(getActivity());

		this.accountState = new CompositeRecord();
	}

	@Override
	protected View onCreateBodyView(LayoutInflater inflater,
			Bundle savedInstanceState) {

		this.rootView = inflater.inflate(
				LayoutIds.account_info_fragment, null);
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
		
		// Each listener added in onResume is removed here, and the service leaves the manager, so
		// the callbacks are detached while the screen is paused.
		this.balanceService.removeListener(this.balanceCallback);
		this.accountInfoService.removeListener(this.accountStateCallback);

		getP8WebServiceManager().removeListener(this.accountInfoService);
		getHelper().dismissProgress();
	}

	@Override
	public void onResume() {
		super.onResume();
		this.balanceService.addListener(this.balanceCallback);
		this.accountInfoService.addListener(this.accountStateCallback);

		// Without an application value no request starts, and the text views keep whatever they
		// held.
		if (getP8WebServiceManager().hasApplicationValue()) {

			SimpleRecord request = new SimpleRecord();
			this.balanceService.setRequestData(request);
			getHelper().showProgress();
			this.balanceService.startRequest();

			if (getP8WebServiceManager().isEnabled()) {
				fetchAccountInfo();
			}
		}
	}
	
	@Override
	public void pauseScreen() {
		super.pauseScreen();
		// pauseScreen and restartScreen reuse onPause and onResume, so listeners are added and
		// removed through one path.
		onPause();
	}

	@Override
	public void restartScreen() {
		super.restartScreen();
		onResume();
	}
    
}
