/*
 * Shows a paged list of the user's trade history, with summed totals and a search filter. onResume
 * packs the filter fields into the six-slot searchParams array, then calls updateSearchSummary and
 * reload. requestHistory turns those labels into codes on a PaymentInfo query and starts
 * historyRequest. HistoryResultListener adds each page's sums and calls onResponse, which appends
 * rows and asks for the next page until the row limit is zero, then fills the list and totals.
 * Request errors go to showErrorDialog, which uses the showedDialog flag to keep a single error
 * dialog up at a time.
 */
package jp.co.meltalio.penguin8.ui.tabs.menu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hirose.financial.R;
import com.soldarix.lib.resources.BaseListFragment;
import com.soldarix.lib.date.DateUtils;
import com.soldarix.lib.views.adapter.ItemViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.model.PairRecord;
import jp.co.meltalio.framework.p8.callback.ResultCallback;
import jp.co.meltalio.framework.p8.service.BaseService;
import jp.co.meltalio.framework.p8.ui.dialog.ConfirmDialog;
import jp.co.meltalio.framework.p8.utils.ErrorCodes;
import jp.co.meltalio.framework.p8.utils.Logger;
import jp.co.meltalio.framework.p8.utils.P8Util;
import jp.co.meltalio.penguin8.ui.FinanceUtils;
import jp.co.meltalio.penguin8.model.HoldingListResponse;
import jp.co.meltalio.penguin8.model.OrderRecord;
import jp.co.meltalio.penguin8.model.PaymentInfo;
import jp.co.meltalio.penguin8.request.TradeListRequest;
import jp.co.meltalio.penguin8.views.TradingSearchFragment;

public class TradeHistoryFragment extends BaseListFragment<OrderRecord> {
	private static String logTag = TradeHistoryFragment.class.getSimpleName();

	/**
	 * These formatted totals are written by HistoryResultListener before it calls onResponse, and
	 * updateTotals reads them.
	 */
	String profitLoss;
	String payout;
	String purchaseAmount;
	/**
	 * These are running sums across every page of one load; clearTotals resets them to zero so a
	 * new search does not add onto the previous one.
	 */
	float totalValue;
	float totalCost;
	float totalFee;

	private TextView totalPLView;
	private TextView totalPayoutView;
	private TextView totalPurchaseView;

	/**
	 * Collects rows across pages: onResponse creates it on first use and adds to it, and reload
	 * empties it before a new search.
	 */
	protected List<OrderRecord> items;

	/**
	 * Holds the row limit of the last response; zero means the final page has arrived.
	 */
	private Integer pageCount = 0;

	private RelativeLayout searchParamLayout;
	/**
	 * Holds six entries in fixed order: product, op type, direction, status, start date and end
	 * date. requestHistory and updateSearchSummary index them 0 to 5.
	 */
	String[] searchParams;
	private ImageView startSearchButton;
	private TextView searchContentView;
	private View rootView;
	private List<PairRecord> productList;

	String productFilter;
	String directionFilter;
	String statusFilter;
	String optypeFilter;
	String startDateText;
	String endDateText;

	private PaymentInfo query;
	private Date startDate;
	private Date endDate;
	HoldingListResponse response;

	/**
	 * Searches productList in order for the display name and returns the code of the first match,
	 * or an empty string when no name matches, which leaves the pair code unset. productList must
	 * already be loaded, as requestHistory does just before the call.
	 */
	private String getProductCode(String productName) {
		String productCode = "";
		for (int i = 0; i < productList.size(); i++) {
			if (productName.equals(productList.get(i).getName())) {
				productCode = productList.get(i).getCode();
				break;
			}
		}
		return productCode;
	}

	/**
	 * Maps the localized high or low label to its code; any other text yields an empty string, so
	 * no trade-type filter is sent.
	 */
	private String getHighLowCode(String highlowName) {
		String highLowCode = "";
		if (highlowName.equals(getString(R.string.high_lbl))) {
			highLowCode = "01";
		} else if (highlowName.equals(getString(R.string.low_lbl))) {
			highLowCode = "02";
		}
		return highLowCode;
	}

	private String getOptypeCode(String optypeName) {
		String optypeCode = "";
		if (optypeName.equals(getString(R.string.optype_binary))) {
			optypeCode = "01";
		} else if (optypeName.equals(getString(R.string.optype_anytime))) {
			optypeCode = "02";
		}
		return optypeCode;
	}

	/**
	 * One label can stand for several comma-separated status codes, and the "all" label sends
	 * every listed code instead of leaving the status unset.
	 */
	private String getTransferTypeCode(String transferType) {
		String transferTypeCode = "";
		if (transferType.equals(getString(R.string.trade_history_type_unexpiry))) {
			transferTypeCode = "02";
		} else if (transferType.equals(getString(R.string.trade_history_type_expired))) {
			transferTypeCode = "12,10,13";
		} else if (transferType.equals(getString(R.string.trade_history_type_abondan))) {
			transferTypeCode = "11";
		} else if (transferType.equals(getString(R.string.trade_history_type_cancel))) {
			transferTypeCode = "05";
		} else if (transferType.equals(getString(R.string.tranfer_type_all))) {
			transferTypeCode = "05,10,12,13,11,02";
		}
		return transferTypeCode;
	}

	public static TradeHistoryFragment newInstance() {
		return new TradeHistoryFragment();
	}

	TradeListRequest historyRequest;
	private ResultCallback<HoldingListResponse> historyListener = new HistoryResultListener(this);

	/**
	 * Clears the shown rows and totals before requesting, so paged results accumulate from an
	 * empty list; the size check skips setData when nothing is shown.
	 */
	final void reload() {
		setDisplayProgressBar(true);
		if (items != null && items.size() > 0) {
			items.clear();
			setData(items);
		}
		clearTotals();
		requestHistory();
	}

	/**
	 * The views are null until onBodyViewCreated binds them, so only the sums are reset before
	 * that.
	 */
	private void clearTotals() {
		totalValue = totalCost = totalFee = 0;
		if (totalPurchaseView != null) {
			totalPurchaseView.setText("");
		}
		if (totalPayoutView != null) {
			totalPayoutView.setText("");
		}
		if (totalPLView != null) {
			totalPLView.setText("");
		}
	}

	private void bindSearchViews() {
		searchContentView = (TextView) rootView.findViewById(R.id.searchContent);
		searchParamLayout = (RelativeLayout) rootView.findViewById(R.id.searchParam);
		searchParamLayout.setOnClickListener(new ActionClickListener(this));

		startSearchButton = (ImageView) rootView.findViewById(R.id.startSearch);
		startSearchButton.setOnClickListener(new ResetClickListener(this));

	}

	/**
	 * Builds a fresh PaymentInfo from searchParams; a filter whose label maps to an empty code is
	 * left unset on the query. Dates lose their slashes so "yyyy/MM/dd" text parses as yyyyMMdd.
	 */
	private void requestHistory() {
		query = new PaymentInfo();
		SimpleDateFormat myFormat = new SimpleDateFormat("yyyyMMdd", Locale.UK);
		try {
			if (searchParams != null && searchParams.length > 0) {
				// Product codes come from the configuration's pair list, so the product filter is
				// skipped while no configuration is loaded.
				if (!TextUtils.isEmpty(searchParams[0]) && getP8WebServiceManager().getConfiguration() != null) {
					productList = getP8WebServiceManager().getConfiguration().getPairs();
					String productCode = getProductCode(searchParams[0]);
					if (!TextUtils.isEmpty(productCode)) {
						query.setPairCode(productCode);
					}
				}
				if (!TextUtils.isEmpty(searchParams[1])) {
					String optypeCode = getOptypeCode(searchParams[1]);
					if (!TextUtils.isEmpty(optypeCode)) {
						query.setOpType(optypeCode);
					}
				}
				if (!TextUtils.isEmpty(searchParams[2])) {
					String highLowCode = getHighLowCode(searchParams[2]);
					if (!TextUtils.isEmpty(highLowCode)) {
						query.setTradeType(highLowCode);
					}
				}
				if (!TextUtils.isEmpty(searchParams[3])) {
					String transferTypeCode = getTransferTypeCode(searchParams[3]);
					if (!TextUtils.isEmpty(transferTypeCode)) {
						query.setTradeStatus(transferTypeCode);
					}
				}
				if (!TextUtils.isEmpty(searchParams[4])) {
					String startD = searchParams[4].replaceAll("/", "");
					if (!TextUtils.isEmpty(startD)) {
						startDate = myFormat.parse(startD);
						query.setStartDate(myFormat.parse(startD));
					}
				}
				if (!TextUtils.isEmpty(searchParams[5])) {
					String endD = searchParams[5].replaceAll("/", "");
					if (!TextUtils.isEmpty(endD)) {
						endDate = myFormat.parse(endD);
						query.setEndDate(myFormat.parse(endD));
					}
				}
			}
			// When the start is after the end, an invalid-request dialog is shown and the spinner
			// stops without a request. The date fields keep earlier values when a date slot is
			// empty.
			if (DateUtils.isAfterDay(startDate, endDate)) {
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				ft.addToBackStack(null);
				ConfirmDialog dialog = ConfirmDialog.createWithTitle(getString(R.string.message_invalid_request), "OK");
				dialog.show(ft, null);
				setDisplayProgressBar(false);
			} else {
				historyRequest.setRequestData(query);
				historyRequest.startRequest();
			}
		} catch (Exception e) {
			if (!TextUtils.isEmpty(e.getMessage())) {
				Logger.error(logTag, e.getMessage());
			}
		}
	}

	/**
	 * Needs profitLoss, purchaseAmount and payout already set by HistoryResultListener.onResult.
	 * A "-" anywhere in profitLoss turns the text red.
	 */
	private void updateTotals() {
		// Any "-" in the formatted profit text, not just a leading one, selects the red colour.
		if (profitLoss.contains("-")) {
			totalPLView.setTextColor(getResources().getColor(R.color.red_color));
		} else {
			totalPLView.setTextColor(getResources().getColor(R.color.rate_currency_pair));
		}
		totalPurchaseView.setText(FinanceUtils.getCurrencySymbol(getActivity(), getP8WebServiceManager().getUserInfo().getValue())
				+ purchaseAmount);
		totalPayoutView.setText(FinanceUtils.getCurrencySymbol(getActivity(), getP8WebServiceManager().getUserInfo().getValue()) + payout);
		totalPLView.setText(FinanceUtils.formatSignedChange(
				FinanceUtils.getCurrencySymbol(getActivity(), getP8WebServiceManager().getUserInfo().getValue()), profitLoss));
	}

	/**
	 * The showedDialog check stops a second error from stacking another dialog;
	 * ErrorDialogListener2 clears the flag when its dialog is answered.
	 */
	void showErrorDialog(BaseService<?, ?> aRequest, Flag aErrorFlag) {
		if (showedDialog == false) {
			showedDialog = true;
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			ft.addToBackStack(null);

			ConfirmDialog dialog = ConfirmDialog.createWithButtons(aRequest, "", getString(R.string.ok_title));
			// A network error gets a non-cancelable retry dialog whose accept restarts aRequest;
			// any other error shows the server's message with an OK cancel button.
			if (aErrorFlag != null && aErrorFlag.getErrorCode().equals(ErrorCodes.NETWORK_ERROR_CODE)) {
				dialog.setCancelable(false);
				// Set title
				dialog.setTitle(getString(R.string.message_connection_error));
				// Set callback
				dialog.setResultListener(new ErrorDialogListener2(this, aRequest));
			} else {
				if (aErrorFlag != null) {
					// Set title
					dialog.setTitle(aErrorFlag.getErrorMessage());
				}
				dialog.setCancelable(true);
				dialog.setCenterTitle(true);
				dialog.setSingleButton(false);
				dialog.setCancelText(getString(R.string.ok_title));
				dialog.setResultListener(new ProgressCallback(this));
			}
			dialog.show(ft, null);
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.trade_history_fragment;
	}

	@Override
	protected ItemViewHolder<OrderRecord> createItemView(int type) {
		return new TradeHistoryItemView(this, getActivity());
	}

	@Override
	protected boolean isNeedLogin() {
		return true;
	}

	/**
	 * Left empty, so this list adds no divider here.
	 */
	@Override
	protected void addDivider() {
		return;
	}

	@Override
	protected void onBodyViewCreated(Bundle savedInstanceState, View view) {
		super.onBodyViewCreated(savedInstanceState, view);

		totalPLView = (TextView) view.findViewById(R.id.trade_history_total_PL);
		totalPurchaseView = (TextView) view.findViewById(R.id.trade_history_total_purchase_amount);
		totalPayoutView = (TextView) view.findViewById(R.id.trade_history_total_payout);
		// Add Search widget

		rootView = view;
		bindSearchViews();

		clearTotals();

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
		setTitle(R.string.trade_history_title);

		historyRequest = new TradeListRequest(getActivity());
		startDateText = P8Util.getCurrentDate();
		endDateText = P8Util.getCurrentDate();
		productFilter = getString(R.string.tranfer_type_all);
		directionFilter = getString(R.string.tranfer_type_all);
		statusFilter = getString(R.string.tranfer_type_all);
		optypeFilter = getString(R.string.tranfer_type_all);
	}

	@Override
	public void onPause() {
		super.onPause();
		historyRequest.removeListener(historyListener);
		getP8WebServiceManager().removeListener(historyRequest);
		setDisplayProgressBar(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		searchParams = new String[] { productFilter, optypeFilter, directionFilter, statusFilter, startDateText,
				endDateText };
		try {
			updateSearchSummary();
		} catch (ParseException e2) {
			e2.printStackTrace();
		}
		historyRequest.addListener(historyListener);
		reload();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Appends this page. A row limit of zero marks the last page, so the totals and list are shown
	 * only then. Otherwise the same query, filters included, asks for rows after those held: with
	 * 50 rows held, the next start is 51.
	 */
	protected void onResponse() {
		if (response == null) {
			return;
		}

		pageCount = response.getRowLimit();

		if (items == null) {
			items = new ArrayList<OrderRecord>();
		}
		items.addAll(response.getHoldings());

		if (pageCount == 0) {
			updateTotals();

			setData(items);
			setDisplayProgressBar(false);
		} else {
			// more rows remain: request the next page
			query.setStart(items.size() + 1);
			historyRequest.setRequestData(query);
			historyRequest.startRequest();
			setDisplayProgressBar(true);
		}
	}

	/**
	 * Removes any earlier dialog with the same tag so only one search dialog exists, and seeds it
	 * with the current searchParams.
	 */
	public void showSearchDialog() {
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		Fragment prev = getFragmentManager().findFragmentByTag("DIALOG_SEARCH");
		if (prev != null) {
			ft.remove(prev);
		}
		ft.addToBackStack(null);

		// Create and show the dialog.
		TradingSearchFragment dialog = new TradingSearchFragment();
		dialog.setInitialValues(searchParams, 1);
		dialog.show(ft, "DIALOG_SEARCH");
		dialog.setResultListener(new DateRangeCallback(this));
	}

	/**
	 * Copies non-empty searchParams back into the filter fields and builds "dates, filters" text.
	 * Equal start and end dates show one date. A filter equal to its "all" label is left out, so
	 * with equal dates and only a product chosen the text is "date, product".
	 */
	protected void updateSearchSummary() throws ParseException {
		String text = "";
		if (searchParams != null && searchParams.length > 0) {

			if (!TextUtils.isEmpty(searchParams[4])) {
				startDateText = searchParams[4];
			}
			if (!TextUtils.isEmpty(searchParams[5])) {
				endDateText = searchParams[5];
			}
			if (startDateText.equals(endDateText)) {
				// only 1 date is selected
				text += FinanceUtils.toDisplayDate(startDateText) + ", ";
			} else {
				text += FinanceUtils.toDisplayDate(startDateText) + "~" + FinanceUtils.toDisplayDate(endDateText) + ", ";
			}
			// a filter set to "all" is left out of the summary
			if (!TextUtils.isEmpty(searchParams[0])) {
				productFilter = searchParams[0];
				if (!productFilter.equals(getString(R.string.tranfer_type_all))) {
					text += searchParams[0] + ", ";
				}

			}
			if (!TextUtils.isEmpty(searchParams[1])) {
				optypeFilter = searchParams[1];
				if (!optypeFilter.equals(getString(R.string.optype_all))) {
					text += searchParams[1] + ", ";

				}

			}
			if (!TextUtils.isEmpty(searchParams[2])) {
				directionFilter = searchParams[2];
				if (!directionFilter.equals(getString(R.string.tranfer_type_all))) {
					text += searchParams[2] + ", ";
				}
			}
			if (!TextUtils.isEmpty(searchParams[3])) {
				statusFilter = searchParams[3];
				if (!statusFilter.equals(getString(R.string.tranfer_type_all))) {
					text += searchParams[3] + ", ";
				}
			}
		}
		// Each part ends with ", ", so the last separator is cut; with no parts the text stays
		// empty.
		if (text.endsWith(", ")) {
			text = text.substring(0, text.length() - 2);
		}
		searchContentView.setText(text);

		reload();
	}
}
