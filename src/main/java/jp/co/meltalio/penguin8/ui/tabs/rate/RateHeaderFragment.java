/*
 * Shows the rate tab's header: balance, a login/logout button, a server clock, the selected
 * instrument with its flags, payout ratio, spread, and purchase and expiry countdowns. The
 * fragment is created either plain or, through the argument-taking factory, as a chart header.
 * onCreate reads the arguments and onCreateBodyView applies them. onResume wires the quote
 * manager, tab fragment and data requester to the helper listener classes, which all receive this
 * fragment, and onPause removes those registrations. updateLayoutForOrientation rewrites the
 * layout rules after the body view is created and on each configuration change.
 */
package jp.co.meltalio.penguin8.ui.tabs.rate;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hirose.financial.R;
import com.soldarix.lib.tabs.BaseFragment;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.co.meltalio.framework.p8.callback.ResultCallback;
import jp.co.meltalio.penguin8.quote.feed.QuoteManager;
import jp.co.meltalio.penguin8.quote.feed.QuoteObserver;
import jp.co.meltalio.penguin8.model.CompanyInfoRequest;
import jp.co.meltalio.penguin8.model.FlaggedItem;
import jp.co.meltalio.penguin8.model.FlaggedListResponse;
import jp.co.meltalio.penguin8.model.OrderDetail;
import jp.co.meltalio.penguin8.ui.tabs.TabsFragment;
import jp.co.meltalio.penguin8.ui.tabs.chart.ChartStateListener;
import jp.co.meltalio.penguin8.ui.tabs.chart.PurchaseButtonState;
import jp.co.meltalio.penguin8.ui.FinanceUtils;
import jp.co.meltalio.penguin8.views.CurrencyPairListDialog;
import jp.co.meltalio.penguin8.views.GroupedChoiceDialog;
import jp.co.meltalio.penguin8.views.InstrumentDialogListener;
import jp.co.meltalio.penguin8.views.PairSelectionListener2;

public class RateHeaderFragment extends BaseFragment {
	TextView currencyPairSelect;
	TextView productSelectText;
	CurrencyPairListDialog pairListDialog;
	/**
	 * Re-read from hasApplicationValue in onCreateBodyView, onResume and onLogoutSuccess.
	 * LogoutClickListener reads it to choose between logout and login.
	 */
	boolean loggedIn = false;
	private BalanceView balanceView;

	private TextView purchaseTimeText;
	private TextView expireTimeText;
	private TextView purchaseTimeTitle;
	private TextView expireTimeTitle;

	private RelativeLayout timeContainer;

	private RelativeLayout headerContainer;

	private RelativeLayout productSelectLayout;

	private ImageView logoutButton;

	private TextView clockText;

	/**
	 * Null until InstrumentsCallback stores the fetched list. After that, index 0 is always the
	 * added all-instruments entry.
	 */
	List<FlaggedItem> instruments;

	PairSelectionListener2 pairSelectionListener;

	/**
	 * Label for the product selector, in "XXX/YYY" form. onCreateBodyView takes flag codes from
	 * characters 0-2 and 4-6, and updateCountdown rebuilds the label as pair plus time.
	 */
	private String headerTime = "";
	private String ratio;
	private String spreadPips;

	/**
	 * Marks the chart-header variant, not the device orientation. It is set by the argument-taking
	 * factory and again from the ChartHeader argument in onCreate.
	 */
	public boolean landscape = false;
	TextView ratioText;
	TextView spreadText;

	String balance = "";

	int displayMode = 0;

	GroupedChoiceDialog instrumentDialog;
	InstrumentDialogListener dialogListener;
	/**
	 * Becomes true in onBodyViewCreated once the chart-header height has been applied. The
	 * portrait branch of updateLayoutForOrientation restores that height only after this.
	 */
	boolean landscapeApplied = false;

	private boolean hideHeader = false;
	private TextView payoutRatioLabel;

	private TextView spreadLabel;

	ImageView pairImage1;
	ImageView pairImage2;
	ImageView productFlag1;
	ImageView productFlag2;

	/**
	 * The plain header has no arguments, so onCreateBodyView skips the chart-header setup.
	 */
	public static RateHeaderFragment newInstance() {
		RateHeaderFragment fragment = new RateHeaderFragment();

		return fragment;
	}

	/**
	 * Values go into the arguments bundle so onCreate can read them again when the framework
	 * recreates the fragment. landscape and hideHeader are also set directly on this instance.
	 */
	public static RateHeaderFragment newInstance(String headertime,
			String ratio, boolean hideHeader, String spread) {
		RateHeaderFragment fragment = new RateHeaderFragment();
		fragment.landscape = true;
		Bundle args = new Bundle();

		args.putString("headertime", headertime);
		args.putBoolean("ChartHeader", true);
		args.putString("ratio", ratio);
		args.putString("spread_pips", spread);
		fragment.hideHeader = hideHeader;
		args.putBoolean("hide_header", hideHeader);
		fragment.setArguments(args);

		return fragment;
	}

	private LinearLayout payoutContainer;
	private LinearLayout productSelectContainer;

	/**
	 * Rewrites RelativeLayout rules on the time, product and payout containers for the current
	 * orientation. Each branch clears the rules the other branch sets by passing 0 as the anchor,
	 * because addRule otherwise keeps earlier rules. If those clears were dropped, both sets of
	 * constraints would remain after a rotation.
	 */
	private void updateLayoutForOrientation() {
		RelativeLayout.LayoutParams timeParams = (RelativeLayout.LayoutParams) timeContainer
				.getLayoutParams();
		RelativeLayout.LayoutParams productParams = (RelativeLayout.LayoutParams) productSelectLayout
				.getLayoutParams();
		RelativeLayout.LayoutParams payoutParams = (android.widget.RelativeLayout.LayoutParams) payoutContainer
				.getLayoutParams();
		ViewGroup.LayoutParams headerParams = headerContainer.getLayoutParams();
		RelativeLayout.LayoutParams payoutParamsL = (android.widget.RelativeLayout.LayoutParams) productSelectContainer
				.getLayoutParams();
		// Landscape: the time sits right of the balance, and the product selector sits between the
		// time and the logout button.
		if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

			int padding = getResources().getDimensionPixelSize(
					R.dimen.header_padding_lr);
			int paddingtb = getResources().getDimensionPixelSize(
					R.dimen.header_padding_tb);
			headerContainer.setPadding(padding, padding, padding, paddingtb);
			headerParams.height = getResources().getDimensionPixelSize(
					R.dimen.rate_header_portrait_height);

			headerContainer.setLayoutParams(headerParams);

			timeParams.addRule(RelativeLayout.LEFT_OF, 0);
			timeParams.addRule(RelativeLayout.RIGHT_OF,
					R.id.rate_balance_container);
			timeContainer.setLayoutParams(timeParams);

			productSelectLayout.setGravity(Gravity.LEFT);
			productParams.addRule(RelativeLayout.BELOW, 0);
			productParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
			productParams.addRule(RelativeLayout.RIGHT_OF,
					R.id.rate_time_container);
			productParams.addRule(RelativeLayout.LEFT_OF, R.id.rate_logout);
			productParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
			productParams.leftMargin = getResources().getDimensionPixelSize(
					R.dimen.rate_header_balance_margin);
			productParams.rightMargin = 0;
			productParams.topMargin = 0;
			productParams.bottomMargin = 0;

			productSelectLayout.setLayoutParams(productParams);

			updateRatioLabels();
			// Large screens keep the payout block on the row, right of the product selector.
			// Smaller ones move it below the selector and stop vertically centring the product
			// container.
			if(FinanceUtils.isLargeScreen(getActivity())){

				payoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
				payoutParams.addRule(RelativeLayout.RIGHT_OF,
						R.id.product_select_container);
			}else {
				payoutParamsL.addRule(RelativeLayout.CENTER_VERTICAL, 0);
				productSelectContainer.setLayoutParams(payoutParamsL);
				payoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
				payoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
				payoutParams.addRule(RelativeLayout.BELOW,
						R.id.product_select_container);
			}
			payoutContainer.setLayoutParams(payoutParams);
		} else {

			int padding = getResources().getDimensionPixelSize(
					R.dimen.header_padding_lr);
			int paddingtb = getResources().getDimensionPixelSize(
					R.dimen.header_padding_tb);
			headerContainer.setPadding(padding, padding, padding, paddingtb);
			// Applies only to the chart header after onBodyViewCreated has set landscapeApplied.
			// The plain header keeps the height from the layout file.
			if (landscape) {
				if (landscapeApplied) {
					headerParams.height = getResources()
							.getDimensionPixelSize(
									R.dimen.rate_header_landscape_height);
					headerContainer.setLayoutParams(headerParams);
					updateRatioLabels();
				}

			}
			// Portrait: the time sits left of the logout button, and the product selector moves to
			// its own row below it.
			timeParams.addRule(RelativeLayout.RIGHT_OF, 0);
			timeParams.addRule(RelativeLayout.LEFT_OF, R.id.rate_logout);
			timeContainer.setLayoutParams(timeParams);

			productSelectLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			productParams.addRule(RelativeLayout.RIGHT_OF, 0);
			productParams.addRule(RelativeLayout.LEFT_OF, 0);
			productParams.addRule(RelativeLayout.BELOW, R.id.rate_logout);
			productParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
			productParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			productParams.leftMargin = 0;
			productParams.topMargin = getResources().getDimensionPixelSize(
					R.dimen.header_product_margin_top);
			productParams.rightMargin = 0;
			productParams.bottomMargin = 0;
			productSelectLayout.setLayoutParams(productParams);

			payoutParams.addRule(RelativeLayout.RIGHT_OF, 0);
			payoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			payoutParams.addRule(RelativeLayout.BELOW, 0);

			payoutContainer.setLayoutParams(payoutParams);

		}
	}

	/**
	 * Runs when the host handles the configuration change without recreating the fragment. The
	 * existing views are kept and only their layout rules are updated.
	 */
	@Override
	@SuppressLint("NewApi")
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
		updateLayoutForOrientation();
	}

	/**
	 * The data requester is created before any view exists, because the picker listener, onResume
	 * and onPause use it. Missing argument keys read as null or false.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		dataRequester = new CompanyInfoRequest(getActivity());
		Bundle args = getArguments();
		if (args != null) {
			headerTime = args.getString("headertime");
			ratio = args.getString("ratio");
			spreadPips = args.getString("spread_pips");
			landscape = args.getBoolean("ChartHeader");
			hideHeader = args.getBoolean("hide_header");

		}
	}

	@Override
	protected View onCreateBodyView(LayoutInflater inflater,
			Bundle savedInstanceState) {
		loggedIn = getP8WebServiceManager().hasApplicationValue();
		// initBalanceView reuses an existing BalanceView and detaches it from its old parent,
		// because addView below would throw for a view that already has a parent.
		initBalanceView();

		ViewGroup rateHeaderLayout = (ViewGroup) inflater.inflate(
				R.layout.rate_header_layout, null);
		LinearLayout balanceViewPlaceholder = (LinearLayout) rateHeaderLayout
				.findViewById(R.id.rate_balance_container);
		balanceViewPlaceholder.addView(balanceView);

		currencyPairSelect = (TextView) rateHeaderLayout
				.findViewById(R.id.rate_currency_pair_select);
		productSelectLayout = (RelativeLayout) rateHeaderLayout
				.findViewById(R.id.rate_product_select_layout);
		productSelectText = (TextView) rateHeaderLayout
				.findViewById(R.id.rate_product_select);
		expireTimeText = (TextView) rateHeaderLayout
				.findViewById(R.id.chart_hearder_expire_time);
		expireTimeTitle = (TextView) rateHeaderLayout
				.findViewById(R.id.chart_hearder_expire_time_title);
		purchaseTimeText = (TextView) rateHeaderLayout
				.findViewById(R.id.chart_header_purcharse_time);
		purchaseTimeTitle = (TextView) rateHeaderLayout
				.findViewById(R.id.chart_header_purcharse_time_title);
		ratioText = (TextView) rateHeaderLayout
				.findViewById(R.id.rate_header_ratio);
		payoutRatioLabel = (TextView) rateHeaderLayout
				.findViewById(R.id.rate_header_payout_ratio_lbl);
		spreadText = (TextView) rateHeaderLayout
				.findViewById(R.id.rate_header_spread);
		spreadLabel = (TextView) rateHeaderLayout
				.findViewById(R.id.rate_header_spread_lbl);
		productSelectContainer = (LinearLayout) rateHeaderLayout
				.findViewById(R.id.product_select_container);
		timeContainer = (RelativeLayout) rateHeaderLayout
				.findViewById(R.id.rate_time_container);
		headerContainer = (RelativeLayout) rateHeaderLayout
				.findViewById(R.id.header_container);
		payoutContainer = (LinearLayout) rateHeaderLayout
				.findViewById(R.id.payout_container);

		logoutButton = (ImageView) rateHeaderLayout
				.findViewById(R.id.rate_logout);
		logoutButton.setOnClickListener(clickListener);

		clockText = (TextView) rateHeaderLayout.findViewById(R.id.clock_time);

		pairImage1 = (ImageView) rateHeaderLayout
				.findViewById(R.id.rate_currency_pair_1);
		pairImage2 = (ImageView) rateHeaderLayout
				.findViewById(R.id.rate_currency_pair_2);
		productFlag1 = (ImageView) rateHeaderLayout
				.findViewById(R.id.product_flag_1);
		productFlag2 = (ImageView) rateHeaderLayout
				.findViewById(R.id.product_flag_2);

		// Only the chart header has arguments. It hides the pair selector and shows the product
		// label and timers instead.
		if (getArguments() != null) {
			currencyPairSelect.setVisibility(View.INVISIBLE);
			productSelectText.setVisibility(View.VISIBLE);
			timeContainer.setVisibility(View.VISIBLE);
			productSelectLayout.setVisibility(View.VISIBLE);
			// At least 7 characters are needed. For example, "EUR/USD" gives flags for "EUR" (0-3)
			// and "USD" (4-7).
			if (headerTime != null && headerTime != "") {
				productFlag1
						.setImageResource(FinanceUtils
								.getCurrencyFlag(headerTime.substring(0, 3)));
				productFlag2
						.setImageResource(FinanceUtils
								.getCurrencyFlag(headerTime.substring(4, 7)));

				// metals such as XAU and XAG are shown with a single, double-width flag
				if (headerTime.substring(0, 3).equals("XAG")
						|| headerTime.substring(0, 3).equals("XAU")) {
					productFlag1.getLayoutParams().width = productFlag2
							.getLayoutParams().width * 2;
					productFlag2.setVisibility(View.GONE);
				} else {
					productFlag1.getLayoutParams().width = productFlag2
							.getLayoutParams().width;
					productFlag2.setVisibility(View.VISIBLE);
				}

				productSelectText.setText(headerTime);
				ratioText.setText(ratio);
				// spreadPips is divided by ten and shown with one decimal, so "15" becomes "1.5"
				// in a locale that uses a dot. A null or non-numeric value throws here.
				String spread = String.format("%.01f",
						Float.parseFloat(spreadPips) / 10);
				spreadText.setText(spread);
			}

		}

		productSelectText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		// A tap opens the instrument dialog, or first loads the instrument list.
		currencyPairSelect.setOnClickListener(new InstrumentPickerClickListener(
				this));

		return rateHeaderLayout;
	}

	/**
	 * After the base class logs out, this re-reads the session flag, restarts quote polling and
	 * refreshes the button and balance for the new state.
	 */
	@Override
	protected void onLogoutSuccess() {
		super.onLogoutSuccess();

		loggedIn = getP8WebServiceManager().hasApplicationValue();
		webService.restartPolling();
		updateLoginState();

	}

	/**
	 * Logged in shows the logout icon and refreshes the balance. Logged out shows the login icon
	 * and tells BalanceView, leaving the stored balance string unchanged.
	 */
	private void updateLoginState() {
		if (loggedIn) {
			logoutButton.setImageResource(R.drawable.log_out);
			updateBalance();
		} else {
			logoutButton.setImageResource(R.drawable.log_in);
			balanceView.setLogginValue(loggedIn);
		}
	}

	/**
	 * Parses the quote manager's label text as the amount, prefixes the currency symbol for the
	 * user info value and formats it with getCount() decimals. Text that does not parse is
	 * ignored, so the previous balance stays shown.
	 */
	final void updateBalance() {
		if (loggedIn) {
			try {
				double amount = Double.parseDouble(webService.getLabelText());
				balance = FinanceUtils.getCurrencySymbol(getActivity(),
						getP8WebServiceManager().getUserInfo().getValue())
						+ FinanceUtils.formatWithDecimals(
								amount,
								getP8WebServiceManager().getUserInfo().getCount()
										.intValue());
				balanceView.updateBalance(balance);
			} catch (NumberFormatException e) {

			}
		}
	}

	private void initBalanceView() {
		if (balanceView == null) {
			balanceView = new BalanceView(getActivity(), loggedIn, balance);
		} else if (balanceView.getParent() != null) {
			((ViewGroup) balanceView.getParent()).removeView(balanceView);
		}

		balanceView.setOnBalanceClickListener(new HideModeListener(this));

	}

	/**
	 * Built at construction, before onCreateBodyView attaches it to the logout button.
	 */
	private OnClickListener clickListener = new LogoutClickListener(this);

	/**
	 * Undoes the registrations made in onResume so quote, symbol and list callbacks stop reaching
	 * a paused fragment. Setting the quote listener and update callback to null drops the ones
	 * onResume installed.
	 */
	@Override
	public void onPause() {
		super.onPause();

		dataRequester.removeListener(flaggedCallback);
		getP8WebServiceManager().removeListener(dataRequester);

		webService.removeListener(serviceListener);
		webService.setQuoteListener(null);
		webService.setUpdateCallback(null);
		if (getTabsFragment() != null) {
			((TabsFragment) getTabsFragment()).setSymbolListener(null);
		}

	}

	/**
	 * Same colours as applyEnabledColors with a 0x80 alpha byte in front, which is about half
	 * opacity.
	 */
	private void applyDisabledColors() {

		timeContainer.setBackgroundColor(Color.parseColor("#8076B531"));

		expireTimeText.setTextColor(Color.parseColor("#80FFFFFF"));

		purchaseTimeText.setTextColor(Color.parseColor("#80FFFFFF"));
		purchaseTimeTitle.setTextColor(Color.parseColor("#80FFFFFF"));
		expireTimeTitle.setTextColor(Color.parseColor("#80FFFFFF"));

	}

	private void applyEnabledColors() {

		timeContainer.setBackgroundColor(Color.parseColor("#76B531"));

		expireTimeText.setTextColor(Color.parseColor("#FFFFFF"));

		purchaseTimeText.setTextColor(Color.parseColor("#FFFFFF"));
		purchaseTimeTitle.setTextColor(Color.parseColor("#FFFFFF"));
		expireTimeTitle.setTextColor(Color.parseColor("#FFFFFF"));

	}

	/**
	 * webService is assigned here, so updateCountdown needs at least one resume first. updateClock
	 * checks for null instead.
	 */
	@Override
	public void onResume() {
		super.onResume();

		webService = (QuoteManager) getP8WebServiceManager();
		webService.addListener(serviceListener);
		// The balance from each getaccount reply reaches the header through this observer.
		webService.setQuoteListener(new PairLabelObserver(this));

		loggedIn = getP8WebServiceManager().hasApplicationValue();
		balanceView.setLogginValue(loggedIn);

		if (getTabsFragment() != null) {
			((TabsFragment) getTabsFragment()).setSymbolListener(new SymbolsLoadedListener(this));

		}
		dataRequester.addListener(flaggedCallback);
		webService.setUpdateCallback(new Runnable() {
			@Override
			public void run() {

			}
		});

		if (loggedIn) {
			logoutButton.setImageResource(R.drawable.log_out);
			try {
				updateBalance();
			} catch (NumberFormatException e) {

			}
		} else {
			logoutButton.setImageResource(R.drawable.log_in);
		}
		updateLoginState();
		// Both listeners are recreated on each resume. dialogListener is read when a dialog is
		// built, so the picker has no dialog listener before the first resume.
		pairSelectionListener = new PairSelectionCallback(this);
		dialogListener = new InstrumentDialogCallback(this);

	}

	List<OrderDetail> productList;

	/**
	 * Cast from the P8 web service manager in onResume, and null before then.
	 */
	QuoteManager webService;

	ResultCallback<FlaggedListResponse> flaggedCallback = new InstrumentsCallback(this);

	private QuoteObserver serviceListener = new RateQuoteObserver(this);

	/**
	 * Returns the all-instruments entry followed by each instrument whose code matches the market
	 * of some current quote, ignoring case. For example, with a quote for market "eurusd", an
	 * instrument coded "EURUSD" is kept and one coded "GBPJPY" is dropped. The break stops an
	 * instrument from being added once per matching quote. instruments must be non-null and
	 * non-empty.
	 */
	final List<FlaggedItem> getAvailableInstruments() {
		List<FlaggedItem> listInstrument = new ArrayList<>();
		FlaggedItem instrument = instruments.get(0);
		listInstrument.add(instrument);
		for (FlaggedItem item : instruments) {
			for (OrderDetail order : webService.quotes) {
				if (item.getCode().equalsIgnoreCase(order.market)) {
					listInstrument.add(item);
					break;
				}
			}
		}
		return listInstrument;
	}

	/**
	 * Only stored here. The values reach the dialog the next time InstrumentPickerClickListener
	 * builds one.
	 */
	public void setSelection(int index, String key) {
		this.sortIndex = index;
		this.sortKey = key;
	}

	/**
	 * Passed to each new GroupedChoiceDialog along with the instrument and product lists.
	 */
	int sortIndex = 0;
	String sortKey = "";

	/**
	 * Set by setProducts. The picker copies it as the dialog's product names and ignores taps
	 * while it is null.
	 */
	List<String> products;
	CompanyInfoRequest dataRequester;

	/**
	 * Formats expireTime as the expiry timer and diffTime as the purchase timer, each as two-digit
	 * minutes and seconds with the short labels. For example, 125000 ms gives "02" plus the minute
	 * label and "05" plus the second label. It then picks a PurchaseButtonState, sets the timer
	 * colours and notifies listen, so expireTime and diffTime must be non-null.
	 */
	public void updateCountdown(Long expireTime, Long diffTime,
			boolean purchasing, ChartStateListener listen) {
		NumberFormat formatter = NumberFormat.getInstance(Locale.US);
		formatter.setMinimumIntegerDigits(2);
		int minute = (int) (expireTime / 60000);
		int second = (int) ((expireTime % 60000) / 1000);
		String timeRemainText = formatter.format(minute)
				+ getString(R.string.sort_minute)
				+ formatter.format(second)
				+ getString(R.string.sort_second);

		String timePurchaseRemainText = formatter.format(diffTime / 60000)
				+ getString(R.string.sort_minute)
				+ formatter.format((diffTime % 60000) / 1000)
				+ getString(R.string.sort_second);

		Date timeOrigin = null;

		// change to default color
		PurchaseButtonState state = null;
		// Colours start disabled and go back to enabled further down whenever the purchase timer
		// has time left.
		applyDisabledColors();
		if (!purchasing) {
			timeOrigin = webService.getSelectedQuote().placedAt;
			state = PurchaseButtonState.BEFORE_PURCHASE;
		}

		// An expiry timer at or below zero shows the expiry label instead of zeros.
		if (minute <= 0 && second <= 0) {
			timeRemainText = getString(R.string.expiry_lbl);
			applyDisabledColors();
		}

		// Replaces BEFORE_PURCHASE when the purchase time has run out.
		if (diffTime <= 0) {
			timePurchaseRemainText = getString(R.string.expiry_lbl);
			applyDisabledColors();
			state = PurchaseButtonState.UNEXPIRED;
		}

		// Applies only while purchasing with purchase time left. The header label becomes the
		// selected quote's pair plus a time.
		if (purchasing
				&& !timePurchaseRemainText.equals(getString(R.string.expiry_lbl))) {
			state = PurchaseButtonState.PURCHASING;
			applyEnabledColors();

			// Show the start or end time in the header
			OrderDetail details = webService.getSelectedQuote();
			StringBuilder sb = new StringBuilder();
			String btnChartTitle = "";
			// Quantity 1 shows placedAt as the start time, and any other quantity shows filledAt
			// as the end time. Characters 8-10, 10-12 and 12-14 of the yyyyMMddHHmmssSSS string
			// are HH, mm and ss, which are joined as HH:mm:ss.
			if (String.valueOf(details.quantity).equalsIgnoreCase("1")) {

				sb.append(
						FinanceUtils.formatDate(details.placedAt,
								"yyyyMMddHHmmssSSS").substring(8, 10)).append(
						":");
				sb.append(
						FinanceUtils.formatDate(details.placedAt,
								"yyyyMMddHHmmssSSS").substring(10, 12)).append(
						":");
				sb.append(
						FinanceUtils.formatDate(details.placedAt,
								"yyyyMMddHHmmssSSS").substring(12, 14)).append(
						" ").append(getString(R.string.start_time));

				btnChartTitle = sb.toString();
			} else {
				sb.append(
						FinanceUtils.formatDate(details.filledAt,
								"yyyyMMddHHmmssSSS").substring(8, 10)).append(
						":");
				sb.append(
						FinanceUtils.formatDate(details.filledAt,
								"yyyyMMddHHmmssSSS").substring(10, 12)).append(
						":");
				sb.append(
						FinanceUtils.formatDate(details.filledAt,
								"yyyyMMddHHmmssSSS").substring(12, 14)).append(
						" ").append(getString(R.string.end_time));

				btnChartTitle = sb.toString();
			}
			// market must have at least six characters. For example, "EURUSD" becomes "EUR/USD"
			// followed by a space and the time text.
			headerTime = details.market.substring(0, 3) + "/"
					+ details.market.substring(3, 6) + " " + btnChartTitle;
			productSelectText.setText(headerTime);
			// The flag views are null until onCreateBodyView has run.
			if (productFlag1 != null && productFlag2 != null) {
				productFlag1
						.setImageResource(FinanceUtils
								.getCurrencyFlag(details.market.substring(0, 3)));
				productFlag2
						.setImageResource(FinanceUtils
								.getCurrencyFlag(details.market.substring(3, 6)));
				if(details.market.substring(0, 3).equals("XAG")||details.market.substring(0, 3).equals("XAU")){
					productFlag1.getLayoutParams().width = productFlag2
							.getLayoutParams().width * 2;
					productFlag2.setVisibility(View.GONE);
				}else {
					productFlag1.getLayoutParams().width = productFlag2
							.getLayoutParams().width;
					productFlag2.setVisibility(View.VISIBLE);
				}
			}

		}

		// Change time color
		if (!timePurchaseRemainText.equals(getString(R.string.expiry_lbl))) {
			applyEnabledColors();
		}
		expireTimeText.setText(timeRemainText.toString());

		purchaseTimeText.setText(timePurchaseRemainText.toString());

		// state is set on every path: BEFORE_PURCHASE when not purchasing, UNEXPIRED once diffTime
		// <= 0, and PURCHASING when purchasing with time left. The switch therefore never gets
		// null, which would throw.
		switch (state) {
		case BEFORE_PURCHASE:
			listen.onDateChanged(timeOrigin);
			break;
		case PURCHASING:
			listen.onShow();
			break;

		case UNEXPIRED:
			listen.onHide();
			break;
		default:
			break;
		}
		// Each countdown update also refreshes the clock.
		updateClock();

	}

	/**
	 * Stores the list for the next dialog. If a dialog has already been shown, it also pushes the
	 * list to it as keywords straight away.
	 */
	public void setProducts(List<String> products) {
		this.products = products;

		if (instrumentDialog != null)
			if (instrumentDialog.enabled)
				instrumentDialog.setKeywords(products);

	}

	public void onSessionError() {
		logoutWhenSessionKeyError();

	}

	/**
	 * Returns quietly before onResume or onCreateBodyView have run, or while the quote manager has
	 * no current time. Otherwise it shows HH:mm:ss in the US locale and the default time zone.
	 */
	public void updateClock() {
		if (webService == null || clockText == null
				|| webService.getCurrentTime() == null)
			return;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss",
				Locale.US);

		String date = simpleDateFormat.format(webService.getCurrentTime());
		clockText.setText(date);
	}

	/**
	 * The plain header hides only the pair selector, while the chart header hides its product
	 * label, timers and product layout. The null checks allow calls before the views exist.
	 */
	public void hideHeaderViews() {
		if (!landscape) {
			if (currencyPairSelect != null)
				currencyPairSelect.setVisibility(View.INVISIBLE);

		} else {
			if (productSelectText != null)
				productSelectText.setVisibility(View.INVISIBLE);

			if (timeContainer != null)
				timeContainer.setVisibility(View.INVISIBLE);

			if (productSelectLayout != null)
				productSelectLayout.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Mirror of hideHeaderViews, so both must list the same views for each variant.
	 */
	public void showHeaderViews() {

		if (!landscape) {
			if (currencyPairSelect != null)
				currencyPairSelect.setVisibility(View.VISIBLE);

		} else {
			if (productSelectText != null)
				productSelectText.setVisibility(View.VISIBLE);

			if (timeContainer != null)
				timeContainer.setVisibility(View.VISIBLE);

			if (productSelectLayout != null)
				productSelectLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Runs after the views exist. For the chart header it applies the chart padding and height and
	 * sets landscapeApplied for updateLayoutForOrientation. It then applies hideHeader and the
	 * orientation rules.
	 */
	@Override
	protected void onBodyViewCreated(Bundle savedInstanceState, View view) {
		super.onBodyViewCreated(savedInstanceState, view);

		int padding = getResources().getDimensionPixelSize(
				R.dimen.header_padding_lr);
		int paddingtb = getResources().getDimensionPixelSize(
				R.dimen.header_padding_tb);
		headerContainer.setPadding(padding, padding, padding, paddingtb);
		if (landscape) {
			// Overrides the padding above: the chart header uses the tb value on the top as well
			// as the bottom.
			headerContainer.setPadding(padding, paddingtb, padding, paddingtb);
			ViewGroup.LayoutParams headerParams = headerContainer
					.getLayoutParams();
			headerParams.height = getResources().getDimensionPixelSize(
					R.dimen.rate_header_landscape_height);

			headerContainer.setLayoutParams(headerParams);
			updateRatioLabels();
			landscapeApplied = true;
		}

		if (hideHeader) {
			hideHeaderViews();
		} else {
			showHeaderViews();
		}
		updateLayoutForOrientation();
	}

	/**
	 * Uses the full payout and spread labels on large screens or in landscape, and the short
	 * labels otherwise.
	 */
	private void updateRatioLabels() {
		if (FinanceUtils.isLargeScreen(getActivity())
				|| getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			payoutRatioLabel
					.setText(getString(R.string.payout_ratio_lbl));
			spreadLabel.setText(getString(R.string.spread_lbl));
		} else {
			payoutRatioLabel
					.setText(getString(R.string.payout_ratio_short_lbl));
			spreadLabel.setText(getString(R.string.spread_short_lbl));
		}
	}
}
