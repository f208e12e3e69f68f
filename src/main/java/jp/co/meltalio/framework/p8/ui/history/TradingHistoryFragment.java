/*
 * Lists account history records page by page from a cash service, filtered by transfer type and a
 * date range. Filter values live in the static searchParams array and default to all types and
 * today. requestSearch turns them into a TimedEntry2 and starts the request, and onLoadMore reuses
 * those criteria with a start index past the records already held. Results come back through
 * resultCallback, and applySearchResult appends them to tradingRecords and rebinds the list.
 * onResume attaches the callback and posts the first load after 800 ms; onPause cancels that post
 * and any running requests.
 */
package jp.co.meltalio.framework.p8.ui.history;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.soldarix.lib.resources.BaseListFragment;
import com.soldarix.lib.resources.LayoutIds;
import com.soldarix.lib.resources.StringIds;
import com.soldarix.lib.resources.ViewIds;
import com.soldarix.lib.views.adapter.ItemViewHolder;

import jp.co.meltalio.framework.p8.callback.ResultCallback;
import jp.co.meltalio.framework.p8.model.ItemListRecord;
import jp.co.meltalio.framework.p8.model.TimeRecord;
import jp.co.meltalio.framework.p8.model.TimedEntry2;
import jp.co.meltalio.framework.p8.service.CashService;
import jp.co.meltalio.framework.p8.ui.dialog.ActionDialog;
import jp.co.meltalio.framework.p8.ui.dialog.TradingSearchDialog;
import jp.co.meltalio.framework.p8.utils.Logger;
import jp.co.meltalio.framework.p8.utils.P8Util;

public class TradingHistoryFragment extends BaseListFragment<TimeRecord> {

	public static String logTag = TradingHistoryFragment.class.getName();
	
	protected TimedEntry2 searchCriteria;
	public ItemListRecord searchResult;
	/**
	 * Total count from the last applied result; it is 0 until then, and onLoadMore does nothing
	 * while it is 0.
	 */
	protected Integer totalCount;	
	public CashService tradingService;
	/**
	 * Being static, this is shared across instances; index 0 holds the type label, 1 the from date
	 * and 2 the to date, each as shown text that may contain '/'.
	 */
	public static String[] searchParams;
	/**
	 * Every page received so far, in arrival order; resetList clears it.
	 */
	protected List<TimeRecord> tradingRecords;
	protected TextView searchSummaryText;

	// Search params
	private ImageView startSearchButton;
	private RelativeLayout searchParamLayout;

	private View rootView;
	/**
	 * When set, the next applied result or error calls finishLoad and clears the flag.
	 */
	public boolean pendingReload;
	private Handler handler;
	private Runnable delayedLoad;

	protected ResultCallback<ItemListRecord> resultCallback;

	public TradingHistoryFragment() {

		this.totalCount = 0;
		this.pendingReload = false;
		this.handler = new Handler();
		this.delayedLoad = new ReloadRunnable(this);
		this.resultCallback = new HistoryLoadCallback(this);
	}

	/**
	 * Maps a shown type label to its request code by comparing it with each localized string: the
	 * all label gives an empty code, the deposit label "01", and so on up to the canceled label
	 * "08". An unknown label also gives an empty code, and choice must not be null.
	 */
	private String transferTypeToCode(String choice) {
		String result = "";
		if (choice.equals(this.getString(StringIds.tranfer_type_all))) {
			result = "";
		} else if (this.getString(StringIds.tranfer_type_deposit).equals(choice)) {
			result = "01";
		} else if (this.getString(StringIds.tranfer_type_withdrawal).equals(
				choice)) {
			result = "02";
		} else if (this.getString(StringIds.tranfer_type_purchase)
				.equals(choice)) {
			result = "03";
		} else if (this.getString(StringIds.tranfer_type_closing).equals(choice)) {
			result = "04";
		} else if (this.getString(StringIds.tranfer_type_expire_in).equals(
				choice)) {
			result = "05";
		} else if (this.getString(StringIds.tranfer_type_expire_out).equals(
				choice)) {
			result = "06";
		} else if (this.getString(StringIds.tranfer_type_expire_at).equals(
				choice)) {
			result = "07";
		} else if (this.getString(StringIds.tranfer_type_canceled)
				.equals(choice)) {
			result = "08";
		}
		return result;
	}
	
	public static TradingHistoryFragment newInstance() {
		return new TradingHistoryFragment();
	}

	private void bindViews() {

		// Bind trading search params
		this.searchSummaryText = (TextView) this.rootView
				.findViewById(ViewIds.searchContent);
		this.searchParamLayout = (RelativeLayout) this.rootView
				.findViewById(ViewIds.searchParam);
		this.searchParamLayout.setOnClickListener(new RetryClickListener(this));
		this.startSearchButton = (ImageView) this.rootView
				.findViewById(ViewIds.startSearch);
		this.startSearchButton.setOnClickListener(new ReloadClickListener(this));

		getListView().setOnScrollListener(new ListScrollListener(this));
	}

	@Override
	protected ItemViewHolder<TimeRecord> createItemView(int position) {
		return new AccountHistoryItemView(this, getActivity());
	}

	@Override
	protected void onLoadMore() {

		if (this.totalCount == 0)
			return;

		// The start index is 1-based: with 20 records held, the next page starts at 21.
		// searchCriteria must already exist, and requestSearch sets it.
		this.searchCriteria.setStart(this.tradingRecords.size() + 1);
		this.tradingService.setRequestData(this.searchCriteria);
		this.tradingService.startRequest();

		this.setDisplayProgressBar(true);

	}

	@Override
	protected int getLayoutResId() {
		return LayoutIds.menu_account_fragment;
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
	protected void addDivider() {

	}

	@Override
	protected void onBodyViewCreated(Bundle savedInstanceState, View bodyView) {
		super.onBodyViewCreated(savedInstanceState, bodyView);
		this.rootView = bodyView;
		bindViews();
		String currentDate = P8Util.getCurrentDate();
		// Only the first instance fills the defaults, because the array is static and survives
		// into later instances; both dates default to today's date.
		if (searchParams == null) {
			searchParams = new String[] {
					this.getString(StringIds.tranfer_type_all), currentDate,
					currentDate };
		}
		
		updateSearchSummary();
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasNavigationBar(true);
		setHasLoginLogoutOnNaviBar(true);
		setTitle(getString(StringIds.account_remained_title));
		this.tradingService = new CashService(getActivity());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ActionDialog.setShowing(false);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Removes the pending first load so that it cannot run while the screen is paused.
		this.handler.removeCallbacks(this.delayedLoad);

		this.tradingService.cancelAll();
		this.tradingService.removeListener(this.resultCallback);
		getHelper().dismissProgress();
	}

	@Override
	public void onResume() {
		super.onResume();
		this.tradingService.addListener(this.resultCallback);

		// The first load runs through delayedLoad 800 ms after resume, not at once.
		this.handler.postDelayed(this.delayedLoad, 800);

	}

	@Override
	public void pauseScreen() {
		super.pauseScreen();
		onPause();
	}

	/**
	 * Appends rather than replaces, so resetList is what clears old rows before a new search;
	 * nothing happens while no result is set.
	 */
	public void applySearchResult() {
		if (this.searchResult != null) {
			this.totalCount = this.searchResult.getCount();

			if (this.tradingRecords == null) {
				this.tradingRecords = new ArrayList<TimeRecord>();
			}

			// Add new result to List
			this.tradingRecords.addAll(this.searchResult.getItems());

			this.setData(this.tradingRecords);

			this.setDisplayProgressBar(false);

			if (this.pendingReload) {
				this.pendingReload = false;
				this.finishLoad();
			}

		}
	}

	@Override
	public void restartScreen() {
		super.restartScreen();
		onResume();
	}

	protected void resetList() {

		try {
			this.setDisplayProgressBar(true);
			// Clearing the list and rebinding it empty before the request keeps old rows off
			// screen while the new search runs; exceptions are only printed.
			if (this.tradingRecords != null && tradingRecords.size() > 0) {
				this.tradingRecords.clear();
				this.setData(this.tradingRecords);
			}

			this.requestSearch();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void requestSearch() {

		// A fresh criteria object is built each time, so no field from an earlier search,
		// including the start index, carries over.
		this.searchCriteria = new TimedEntry2();
		SimpleDateFormat sdfSource = new SimpleDateFormat("yyyyMMdd", Locale.US);

		try {
			// Once the array is non-empty, it is read as three entries; an empty entry leaves that
			// filter unset.
			if (this.searchParams != null && this.searchParams.length > 0) {

				// Trading type
				if (!TextUtils.isEmpty(this.searchParams[0])) {
					String type = this.searchParams[0];
					String code = this.transferTypeToCode(type);
					this.searchCriteria.setCashType(code);
				}

				// From
				if (!TextUtils.isEmpty(this.searchParams[1])) {
					// Slashes are dropped so that a date shown with separators parses with the
					// yyyyMMdd pattern.
					String from = this.searchParams[1].replaceAll("/", "");
					this.searchCriteria.setStartDate(sdfSource.parse(from));
				}

				// To
				if (!TextUtils.isEmpty(this.searchParams[2])) {
					String to = this.searchParams[2].replaceAll("/", "");
					this.searchCriteria.setEndDate(sdfSource.parse(to));
				}
			}

			this.tradingService.setRequestData(this.searchCriteria);

			this.tradingService.startRequest();
		} catch (Exception e) {

			// Parse or request failures are only logged, and only when they carry a message; if a
			// date fails to parse, no request is started.
			if (!TextUtils.isEmpty(e.getMessage())) {
				Logger.log(logTag, e.getMessage());
			}
			
		}

	}

	public void showSearchDialog() {

		// An earlier dialog with the same tag is removed in the same transaction, and the
		// transaction goes on the back stack, so Back closes the dialog.
		FragmentTransaction ft = this.getFragmentManager().beginTransaction();
		Fragment prev = this.getFragmentManager().findFragmentByTag(
				"DIALOG_SEARCH");
		if (prev != null) {
			ft.remove(prev);
		}

		ft.addToBackStack(null);

		TradingSearchDialog d = new TradingSearchDialog();
		d.setChoices(searchParams, 2);

		d.show(ft, "DIALOG_SEARCH");
		d.setCallback(new SearchParamsListener2(this));

	}

	/**
	 * Builds "from～to, type" from searchParams. Equal dates (compared case-insensitively) show
	 * once, and the type is shown only when it is not the all label. For example, dates A and B
	 * with type T give "A～B, T", while equal dates with all types give just "A". A blank from date
	 * with a set end date gives "～end".
	 */
	protected void updateSearchSummary() {
		String searchSummary = "";
		String tranferTypeAll = this.getString(StringIds.tranfer_type_all);

		if (searchParams!=null && searchParams.length > 0) {

			String fromDate = "";
			// From
			if (!TextUtils.isEmpty(searchParams[1])) {
				fromDate = searchParams[1];
			}

			// The date range is only shown when an end date is set
			if (!TextUtils.isEmpty(searchParams[2])) {
				if (fromDate.equalsIgnoreCase(searchParams[2])) {
					searchSummary += fromDate + ", ";
				} else {
					searchSummary += fromDate + "～" + searchParams[2] + ", ";
				}
			}

			// Trading type
			if (!TextUtils.isEmpty(searchParams[0])
					&& !searchParams[0].equalsIgnoreCase(tranferTypeAll)) {
				searchSummary += searchParams[0] + ", ";
			}

		}

		// Remove last comma
		if (searchSummary.endsWith(", ")) {
			searchSummary = searchSummary.substring(0, searchSummary.length() - 2);
		}
		searchSummaryText.setText(searchSummary);
	}
	
}
