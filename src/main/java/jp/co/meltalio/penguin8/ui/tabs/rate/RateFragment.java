/*
 * Lists order details from the quote manager, with a header fragment above the list. onCreate
 * fetches the manager and builds the notice presenter. The body-view step finds or adds the header
 * and replays pending notices, which arrive through onMessage and onDismiss to show or hide an
 * empty warning and the header views. Between onResume and onPause the rates callback and an error
 * listener stay attached and quotes are reloaded; onStart and onStop run the quote cache. A tapped
 * row switches to tab 1 and selects that quote.
 */
package jp.co.meltalio.penguin8.ui.tabs.rate;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hirose.financial.R;
import com.soldarix.lib.resources.BaseListFragment;
import com.soldarix.lib.views.adapter.ItemViewHolder;

import java.util.Date;

import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.ui.dialog.ConfirmDialog;
import jp.co.meltalio.framework.p8.utils.ErrorCodes;
import jp.co.meltalio.penguin8.ui.MessageListener;
import jp.co.meltalio.penguin8.ui.NoticeNotifier;
import jp.co.meltalio.penguin8.model.OrderDetail;
import jp.co.meltalio.penguin8.quote.feed.QuoteManager;
import jp.co.meltalio.penguin8.quote.feed.QuoteObserver;

public class RateFragment extends BaseListFragment<OrderDetail> implements
		MessageListener {
	/**
	 * Set by RatesCallback from the manager's clock on each update; rows measure remaining time
	 * against it, so it must be set before any row binds.
	 */
	Date lastUpdate;
	private TextView emptyWarningView;
	QuoteManager webService;
	RateHeaderFragment headerFragment;
	NoticeNotifier presenter;
	/**
	 * One observer instance, so removeListener here and in DialogResultListener removes the same
	 * object that addListener attached.
	 */
	QuoteObserver serviceCallback = new RatesCallback(this);

	public static RateFragment newInstance() {
		return new RateFragment();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.rate_fragment;
	}

	@Override
	protected void addDivider() {

	}
	
	@Override
	protected void onBodyViewCreated(Bundle savedState, View bodyView) {
		super.onBodyViewCreated(savedState, bodyView);
		// Reuses a header the fragment manager already holds, e.g. after recreation, instead of
		// adding a second one.
		headerFragment = (RateHeaderFragment) getFragmentManager()
				.findFragmentById(R.id.rate_header_fragment);
		if (headerFragment == null) {
			headerFragment = RateHeaderFragment.newInstance();
			replaceFragment(headerFragment, R.id.rate_header_fragment, false);
		}

		headerFragment.setOnInitFragmentCallback(new HeaderInitListener(this));
		emptyWarningView = (TextView) bodyView
				.findViewById(R.id.rate_txtView_emptyproductwarning);
		// The presenter is built in onCreate, before this view exists; replaying only now lets a
		// replayed message reach emptyWarningView and headerFragment, set above.
		this.presenter.replay();
	}

	@Override
	protected ItemViewHolder<OrderDetail> createItemView(int viewType) {
		return new RateItemHolder(this, getActivity()); 
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setEmptyState(false, null);
		webService = (QuoteManager) getP8WebServiceManager();
		this.presenter = new NoticeNotifier(this.webService, this);
	}

	@Override
	protected void onListItemClick(ListView l, View v, OrderDetail quote,
			int position, long id) {
		super.onListItemClick(l, v, quote, position, id);
		this.getTabsFragment().selectTab(1);
		this.webService.selectQuote(quote);
	}

	@Override
	public void onPause() {
		super.onPause();
		webService.removeListener(serviceCallback);
		webService.setErrorListener(null);
	}// onPause

	// Only one error dialog is shown at a time; the inherited flag is reset by the dialog's result listener.
	void showErrorDialog(Flag error) {
		if (showedDialog == false) {
			showedDialog = true;
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			ft.addToBackStack(null);
			final ConfirmDialog dialog = ConfirmDialog.createWithButtons(null,
					"", getString(R.string.ok_title));
			if (error != null
					&& error.getErrorCode().equals(ErrorCodes.NETWORK_ERROR_CODE)) {
				// On a network error polling stops and the dialog cannot be cancelled, so it must
				// be answered; DialogResultListener then restarts or detaches the feed.
				webService.stopPolling();
				dialog.setCancelable(false);
				dialog.setTitle(getString(R.string.message_connection_error));
			}  else {
				if (error != null) {
					dialog.setTitle(error.getErrorMessage());
				}
				dialog.setCancelable(true);
				dialog.setCenterTitle(true);
				dialog.setSingleButton(false);
				dialog.setCancelText(getString(R.string.ok_title));
			}
			dialog.setResultListener(new DialogResultListener(this, dialog, error));
			dialog.show(ft, null);

		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Progress stays up until RatesCallback receives non-null data and hides it.
		setDisplayProgressBar(true);
		webService.addListener(serviceCallback);
		// A fresh error listener on each resume; onPause clears it with null.
		webService.setErrorListener(new RateErrorListener(this));
		webService.reloadQuotes();
	}// onResume

	@Override
	public void onMessage(final String message) {
		if (emptyWarningView != null) {
			emptyWarningView.setVisibility(View.VISIBLE);
			emptyWarningView.setText(message);
			emptyWarningView.bringToFront();
		}
		if (headerFragment != null) {
			headerFragment.hideHeaderViews();
		}
	}

	@Override
	public void onDismiss() {
		if (emptyWarningView != null) {
			emptyWarningView.setVisibility(View.GONE);
		}

		if (headerFragment != null) {
			headerFragment.showHeaderViews();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// The quote cache runs only while the fragment is started.
		webService.getQuoteCache().start();
	}

	@Override
	public void onStop() {
		super.onStop();
		webService.getQuoteCache().stop();
	}
	
	
}// RateFragment
