/*
 * Hosts the chart view and drives its tick data. requestData builds a query window from the
 * selected quote's times, tears down any running TickRequest and starts a new one with
 * ChartDataCallback as its listener. Refresh runs through the handler, re-running the current
 * request every second until stopRefresh. Web service errors reach showError through
 * WebErrorListener, which opens at most one confirm dialog at a time, guarded by dialogShowing.
 * onPause cancels the request and detaches the error listener, onResume reattaches it, and onStart
 * and onStop start and stop the quote cache.
 */
package jp.co.meltalio.penguin8.ui.tabs.chart;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;

import com.hirose.financial.R;
import com.soldarix.lib.tabs.BaseFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.callback.ResultCallback;
import jp.co.meltalio.framework.p8.service.BaseService;
import jp.co.meltalio.framework.p8.ui.dialog.ConfirmDialog;
import jp.co.meltalio.framework.p8.utils.ErrorCodes;
import jp.co.meltalio.penguin8.quote.feed.ErrorListener;
import jp.co.meltalio.penguin8.quote.feed.QuoteManager;
import jp.co.meltalio.penguin8.request.TickRequest;
import jp.co.meltalio.penguin8.ui.FinanceUtils;
import jp.co.meltalio.penguin8.model.PriceHistory;

public class ChartFragment extends BaseFragment {
	ChartView chartView;
	ChartFragment2 host;
	TickRequest request;
	/**
	 * RefreshRunnable re-posts itself on this handler, so removeCallbacks in stopRefresh is the
	 * only thing that ends the loop.
	 */
	Handler handler = new Handler();
	Runnable refreshTask = new RefreshRunnable(this);
	ChartListener updateListener;
	private String startTime;
	private String endTime;
	private String currentTime;
	private float speed;
	/**
	 * One callback instance is added to every TickRequest that requestData creates.
	 */
	private ResultCallback<PriceHistory> dataCallback = new ChartDataCallback(this);
	/**
	 * Set when showError opens a dialog and cleared by ConnectionDialogListener; while it is true,
	 * further errors show nothing.
	 */
	boolean dialogShowing = false;
	/**
	 * Set by ChartDataCallback when a closed result had no points, and cleared once points arrive.
	 */
	boolean noDataPending;

	// Creates a fragment attached to the given host
	public static ChartFragment newInstance(ChartFragment2 container) {
		ChartFragment fragment = new ChartFragment();
		fragment.setHost(container);

		return fragment;
	}

	// Start periodic refreshing of chart data
	final void startRefresh() {
		// Each post starts a chain that repeats every 1000 ms, because every run schedules the
		// next one.
		handler.post(refreshTask);
	}

	// Stop periodic refreshing of chart data
	private void stopRefresh() {
		handler.removeCallbacks(refreshTask);
	}

	public void resetView() {
		this.chartView.resetTickProvider(getActivity());
	}

	// Starts chart data request
	@SuppressLint("SimpleDateFormat")
	public void requestData(String startTime, String startTimeAbove, String endTime, String product, String order,
		float speed) {
		// High/low and the chart stay hidden until ChartDataCallback receives a closed history.
		host.setHighLowVisible(false);

		// Put chart view into pending state
		setDisplayProgressBar(null, true, 0L);
		this.chartView.setVisibility(View.INVISIBLE);

		// The old refresh loop and request are stopped and the view is reset before the
		// replacement, so stale ticks cannot reach the new chart.
		if (request != null) {
			stopRefresh();
			resetView();
			request.cancelAll();
			request = null;
		}

		// Create new TickRequest instance
		request = new TickRequest(this.getActivity());
		// Set period endpoints
		this.startTime = (FinanceUtils.formatDate(
			host.quoteManager.getSelectedQuote().placedAt, "yyyyMMddHHmmssSSS"));
		// placedAt, filledAt and expiresAt are stored as strings and copied onto every
		// PriceHistory in applyData.
		this.endTime = (FinanceUtils.formatDate(
			host.quoteManager.getSelectedQuote().filledAt, "yyyyMMddHHmmssSSS"));
		this.currentTime = (FinanceUtils.formatDate(
			host.quoteManager.getSelectedQuote().expiresAt, "yyyyMMddHHmmssSSS"));
		// Update query parameters
		this.speed = speed;

		// Start a tenth of the period before the start time
		long timeDiff = 0;
		Date startTimeTick = new Date(0L);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		try {
			// The parsed values are the method's parameters, which shadow the fields just set, and
			// both must be in yyyyMMddHHmmssSSS form. Example: a start of 10:00:00.000 and an end
			// of 10:10:00.000 give a 600000 ms span and a timeDiff of 60000, so the query starts
			// at 09:59:00.000. On a ParseException the tick date stays at epoch 0.
			timeDiff = (dateFormat.parse(endTime).getTime() - dateFormat.parse(startTime).getTime()) / 10L;
			startTimeTick = new Date(dateFormat.parse(startTime).getTime() - timeDiff);
		}
		catch (ParseException e) {
			e.printStackTrace();
		}
		String startTimeNew = FinanceUtils.formatDate(startTimeTick, "yyyyMMddHHmmssSSS");

		// Generate request
		request.setQuery(startTimeNew, order, product, webServiceManager.toQueryCode(product));
		// The listener is added before startRequest so that the first result reaches
		// ChartDataCallback.
		request.addListener(dataCallback);
		request.startRequest();
	}

	public void showError(Flag flag, BaseService<?, ?> service) {
		if (dialogShowing == false) {
			dialogShowing = true;
			ConfirmDialog dialog = ConfirmDialog.createWithButtons(null,
				getActivity().getString(R.string.mes_coonect_error), getActivity().getString(R.string.ok_title));
			// A network error gives a dialog that cannot be cancelled and ends polling; request is
			// nulled so that onPause and requestData skip their teardown.
			if (flag != null && flag.getErrorCode().equals(ErrorCodes.NETWORK_ERROR_CODE)) {
				dialog.setCancelable(false);
				dialog.setTitle(getString(R.string.message_connection_error));
				stopRefresh();
				request.cancelAll();
				request = null;
			}
			else {
				// Any other error takes the flag's message as the title, when there is one, with a
				// cancelable two-button layout whose cancel text is the OK title.
				if (flag != null) {
					dialog.setTitle(flag.getErrorMessage());
				}
				dialog.setCancelable(true);
				dialog.setCenterTitle(true);
				dialog.setSingleButton(false);
				dialog.setCancelText(getString(R.string.ok_title));
			}
			// The failing service and flag go to the listener so that a confirm can restart that
			// service.
			dialog.setResultListener(new ConnectionDialogListener(this, service, flag));
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			ft.addToBackStack(null);
			dialog.show(ft, null);
		}

	}

	public void applyData(PriceHistory data) {
		// The passed history is changed in place: the stored period strings are written onto it
		// before the view draws it.
		data.periodStart = startTime;
		data.periodEnd = endTime;
		data.periodLabel = currentTime;
		chartView.setChartData(data);
		// Request chart redraw
		this.chartView.invalidate();
	}

	// Sets the listener handed to the chart view
	public void setUpdateGUI(ChartListener listener) {
		updateListener = listener;
	}

	public void setHost(ChartFragment2 container) {
		host = container;
	}

	// Returns current chart speed
	public float getSpeed() {
		return speed;
	}

	// Hides loading progress bar
	public void hideProgressBar() {
		setDisplayProgressBar(false);
	}

	// Returns the tick data provider of the chart view
	public TickDataProvider getTickProvider() {
		return this.chartView.getTickDataProvider();
	}

	@Override
	protected void onBodyViewCreated(Bundle savedInstanceState, View bodyView) {
		super.onBodyViewCreated(savedInstanceState, bodyView);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Request chart redraw
		chartView.invalidate();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setHasNavigationBar(false);
		// A request exists from creation on, so RefreshRunnable has one to start; requestData
		// replaces it.
		if (request == null) {
			request = new TickRequest(this.getActivity());
		}
		// This manager is assigned here and later used by requestData for toQueryCode; its error
		// listener is swapped on each resume and cleared on pause.
		webServiceManager = (QuoteManager)getP8WebServiceManager();
		webServiceManager.setErrorListener(new WebErrorListener(this));
	}

	@Override
	protected View onCreateBodyView(LayoutInflater layoutInflater, Bundle savedInstanceState) {
		chartView = new ChartView(getP8MainActivity(), this);
		chartView.setUpdateListener(updateListener);
		return chartView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stop periodic data requests
		stopRefresh();
	}

	@Override
	public void onPause() {
		super.onPause();
		// This is the same teardown requestData does before replacing a request.
		if (request != null) {
			stopRefresh();
			resetView();
			request.cancelAll();
			request = null;
		}
		if (webServiceManager != null) {
			// The cast to ErrorListener selects that overload of setErrorListener for the null
			// argument.
			webServiceManager.setErrorListener((ErrorListener) null);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (webServiceManager != null) {
			webServiceManager.setErrorListener(new WebErrorListener(this));
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		QuoteManager manager = (QuoteManager)getP8WebServiceManager();
		if (manager != null) {
			// The quote cache runs only between onStart and onStop.
			manager.getQuoteCache().start();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		QuoteManager manager = (QuoteManager)getP8WebServiceManager();
		if (manager != null) {
			manager.getQuoteCache().stop();
		}
	}
	
	private QuoteManager webServiceManager;

}
