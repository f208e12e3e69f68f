/*
 * Binds one order record to a row of the trade history list: striped background, base and quote
 * flags, option type, status label, direction arrow, times, rates and three money amounts. Each
 * amount uses the currency symbol and decimal count from the owner's user info, which is read
 * again for every amount. The views are looked up once in the constructor and reused on every
 * bind, so any view a branch changes must be set again by the other branch.
 */
package jp.co.meltalio.penguin8.ui.tabs.menu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hirose.financial.R;
import com.soldarix.lib.date.DateUtils;
import com.soldarix.lib.views.adapter.ItemViewHolder;

import jp.co.meltalio.penguin8.model.OrderRecord;
import jp.co.meltalio.penguin8.ui.FinanceUtils;

class TradeHistoryItemView extends ItemViewHolder<OrderRecord> {
	private TextView optypeView;
	private ImageView pairIcon1, pairIcon2;
	private TextView pairLabel;
	private TextView endTimeView;
	private ImageView arrowView;
	private TextView openTimeView;
	private TextView openRateView;
	private TextView closeRateView;
	private TextView statusView;
	private TextView purchaseAmountView;
	private ViewGroup itemGroup;
	private TextView payoutView, profitLossView;

	/**
	 * Supplies the activity and the web service manager used to format the money amounts.
	 */
	final TradeHistoryFragment owner;

	public TradeHistoryItemView(TradeHistoryFragment owner, Context context) {
		super(context);
		this.owner = owner;
		inflate(R.layout.trade_history_list_item);
		optypeView = (TextView) findViewById(R.id.trade_history_optype);
		pairIcon1 = (ImageView) findViewById(R.id.trade_history_pair_1);
		pairIcon2 = (ImageView) findViewById(R.id.trade_history_pair_2);
		pairLabel = (TextView) findViewById(R.id.trade_history_pair_lbl);
		endTimeView = (TextView) findViewById(R.id.trade_history_end_time);
		arrowView = (ImageView) findViewById(R.id.trade_history_arrow);
		openTimeView = (TextView) findViewById(R.id.trade_history_open_time);
		openRateView = (TextView) findViewById(R.id.trade_history_open_rate);
		closeRateView = (TextView) findViewById(R.id.trade_history_close_rate);
		statusView = (TextView) findViewById(R.id.trade_history_status);
		purchaseAmountView = (TextView) findViewById(R.id.trade_history_purchase_amount);
		payoutView = (TextView) findViewById(R.id.trade_history_payout);
		profitLossView = (TextView) findViewById(R.id.trade_history_PL);
		itemGroup = (ViewGroup) findViewById(R.id.trade_history_group_item);
	}

	/**
	 * Maps a status code to a resource label and returns an empty string for any unlisted code; a
	 * null code throws NullPointerException.
	 */
	private String typeText(String text) {
		if (text.equals("02")) { // unexpiry
			return getString(R.string.trade_history_type_unexpiry);
		} else if (text.equals("10") || text.equals("12") || text.equals("13")) { // expired
			return getString(R.string.trade_history_type_expired);
		} else if (text.equals("05")) { // cancel
			return getString(R.string.trade_history_type_cancel);
		} else if (text.equals("11")) { // abondan
			return getString(R.string.trade_history_type_abondan);
		} else {
			return "";
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onBindItem(OrderRecord record, int position) {
		// Rows alternate colour by position, so position 0 gets the even colour and position 3
		// gets the odd colour.
		if (position % 2 == 0) {
			itemGroup.setBackgroundResource(R.color.row_item_even);
		} else {
			itemGroup.setBackgroundResource(R.color.row_item_odd);
		}

		// currencyPair needs at least three characters; the first three are the base and the rest
		// the quote, e.g. "EURUSD" gives "EUR" and "USD".
		String pair1 = record.currencyPair.substring(0, 3);
		// The quote is everything after the third character, so a longer code still keeps all of
		// its trailing text.
		String pair2 = record.currencyPair.substring(3, record.currencyPair.length());
		pairIcon1.setImageResource(FinanceUtils.getCurrencyFlag(pair1));
		pairIcon2.setImageResource(FinanceUtils.getCurrencyFlag(pair2));

		// For XAU and XAG only the first icon shows, at twice the second icon's width. The else
		// branch restores equal width and visibility, because a reused row may still hold a metal
		// layout.
		if (pair1.equals("XAU") || pair1.equals("XAG")) {
			pairIcon1.getLayoutParams().width = pairIcon2.getLayoutParams().width * 2;
			pairIcon2.setVisibility(View.GONE);
		} else {
			pairIcon1.getLayoutParams().width = pairIcon2.getLayoutParams().width;
			pairIcon2.setVisibility(View.VISIBLE);
		}

		// opType "01" and "02" set the label; any other value leaves the view's text unchanged.
		if (record.opType.equals("01")) {
			optypeView.setText(getResources().getString(R.string.optype_binary));
		} else if (record.opType.equals("02")) {
			optypeView.setText(getResources().getString(R.string.optype_anytime));
		}

		// The format receives the base currency first and the quote currency second.
		pairLabel.setText(String.format(getString(R.string.currency_pair_format_lbl), pair1, pair2));
		// Only the hour, minute and second of the end time are shown, followed by the end-time
		// label.
		endTimeView.setText(DateUtils.format(record.endTime, "HH:mm:ss") + " " + getString(R.string.end_time));

		// The status colour is set again on every bind, so it is always dark blue whatever the
		// code.
		statusView.setTextColor(getResources().getColor(R.color.darkBlue));
		statusView.setText(typeText(record.tradeStatus));

		// Direction "01" shows the blue arrow, "02" the red; any other value leaves the arrow
		// unchanged.
		if (record.direction.equals("01")) {
			arrowView.setImageResource(R.drawable.arrow_blue);
		} else if (record.direction.equals("02")) {
			arrowView.setImageResource(R.drawable.arrow_red);
		}

		// The open time shows the full day, month, year and time, unlike the end time above.
		openTimeView.setText(FinanceUtils.formatDate(record.openTime, "dd/MM/yyyy HH:mm:ss"));
		// The rates are shown as the raw strings from the record, with no number formatting.
		openRateView.setText(record.openRate);
		closeRateView.setText(record.closeRate);
		// purchaseAmount, payout and profitLoss must be numeric strings; Double.valueOf throws on
		// other text or null.
		purchaseAmountView.setText(FinanceUtils.getCurrencySymbol(owner.getActivity(),
				owner.getP8WebServiceManager().getUserInfo().getValue())
				+ FinanceUtils.formatWithDecimals(Double.valueOf(record.purchaseAmount), owner.getP8WebServiceManager()
						.getUserInfo().getCount()));
		// The payout uses the same symbol and decimal count as the purchase amount, taken from the
		// user info's getValue and getCount.
		payoutView.setText(FinanceUtils.getCurrencySymbol(owner.getActivity(),
				owner.getP8WebServiceManager().getUserInfo().getValue())
				+ FinanceUtils.formatWithDecimals(Double.valueOf(record.payout), owner.getP8WebServiceManager()
						.getUserInfo().getCount()));

		// Any "-" in profitLoss turns the profit/loss text red.
		if (record.profitLoss.contains("-")) {
			// Both colours are set explicitly, so a reused row never keeps red from an earlier
			// loss.
			profitLossView.setTextColor(getResources().getColor(R.color.red_color));
		} else {
			profitLossView.setTextColor(getResources().getColor(R.color.white));
		}

		// The symbol and the formatted number go separately to formatSignedChange, which builds
		// the final text; the colour above depends only on the raw string.
		profitLossView.setText(FinanceUtils.formatSignedChange(
				FinanceUtils.getCurrencySymbol(owner.getActivity(),
						owner.getP8WebServiceManager().getUserInfo().getValue()), FinanceUtils.formatWithDecimals(
						Double.valueOf(record.profitLoss), owner.getP8WebServiceManager().getUserInfo()
								.getCount())));
	}
}
