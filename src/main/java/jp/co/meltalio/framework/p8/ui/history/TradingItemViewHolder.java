/*
 * Binds one FlightRecord into a list row for a TradingDetailsFragment. The constructor inflates
 * the row layout and looks up each view once. onBindItem then fills the row: background colour by
 * position, currency flags, date and time, a direction arrow, a status label and formatted
 * amounts. Exercise-rate digits come from the manager's configuration pair list when one is
 * available.
 */
package jp.co.meltalio.framework.p8.ui.history;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldarix.lib.resources.ColorRes;
import com.soldarix.lib.resources.DrawableRes;
import com.soldarix.lib.resources.LayoutIds;
import com.soldarix.lib.resources.StringIds;
import com.soldarix.lib.resources.ViewIds;
import com.soldarix.lib.views.adapter.ItemViewHolder;

import jp.co.meltalio.framework.p8.model.FlightRecord;
import jp.co.meltalio.framework.p8.model.PairListRecord;
import jp.co.meltalio.framework.p8.model.PairRecord;
import jp.co.meltalio.framework.p8.utils.P8Util;

class TradingItemViewHolder extends ItemViewHolder<FlightRecord> {

	final TradingDetailsFragment fragment;

	private TextView productNameText;
	private ImageView firstFlagIcon;
	private ImageView secondFlagIcon;
	private TextView systemDateText;
	private TextView systemTimeText;
	private TextView ladderText;
	private TextView rateDateText;

	private LinearLayout itemLayout;

	private TextView rateText;
	private TextView lotNumberText;
	private TextView exerciseRateText;
	private TextView profitLossText;
	private TextView pricePremiumText;
	private TextView tradeFeeText;
	private TextView priceProductText;

	private TextView lotLabelText;

	/**
	 * Scratch values written by onBindItem for the item being bound.
	 */
	private String lotNumberValue;
	private String tradingStatusLabel;
	private String formattedProfitLoss;
	private Float profitLossValue;
	private String formattedPrice;
	private String formattedExerciseRate;
	private String currencyPair;
	private String formattedSystemTime;
	private String formattedSystemDate;
	private String formattedPricePremium;
	private String formattedTradeFee;

	/**
	 * The fragment supplies the web service manager used to format the exercise rate; the views
	 * are looked up here once, right after inflating.
	 */
	public TradingItemViewHolder(TradingDetailsFragment param,
			Context context) {

		super(context);
		

		fragment = param;
		this.inflate( LayoutIds.trading_details_item);
		
		this.itemLayout = (LinearLayout) this
				.findViewById(ViewIds.tradingItem);
		this.productNameText = (TextView) this
				.findViewById(ViewIds.productName);
		this.firstFlagIcon = (ImageView) this
				.findViewById(ViewIds.moneyIcon1);
		this.secondFlagIcon = (ImageView) this
				.findViewById(ViewIds.moneyIcon2);

		this.systemDateText = (TextView) this
				.findViewById(ViewIds.systemBusinessDate);
		this.systemTimeText = (TextView) this
				.findViewById(ViewIds.systemBusinessTime);
		this.ladderText = (TextView) this
				.findViewById(ViewIds.ladderContent);
		this.rateText = (TextView) this
				.findViewById(ViewIds.rateContent);
		this.rateDateText = (TextView) this
				.findViewById(ViewIds.rateDate);
		this.lotNumberText = (TextView) this
				.findViewById(ViewIds.lotNumber);
		this.lotLabelText = (TextView) this.findViewById(ViewIds.lotText);
		this.priceProductText = (TextView) this
				.findViewById(ViewIds.priceProductContent);
		this.exerciseRateText = (TextView) this
				.findViewById(ViewIds.exercpriceRateContent);
		this.pricePremiumText = (TextView) this
				.findViewById(ViewIds.pricePremium);
		this.tradeFeeText = (TextView) this.findViewById(ViewIds.tradefee);
		this.profitLossText = (TextView) this
				.findViewById(ViewIds.profitLoss);

	}

	/**
	 * Maps a trade status code to a label: "02" unexpired, "10" and "13" exercised, "12" expired,
	 * "11" abondan, "05" cancel. Any other code gives an empty label, and code must not be null.
	 */
	private String statusLabelOf(String code) {

		String status = "";

		if (code.equals("02")) {
			status = getString(StringIds.trading_unexpired);
		} else if (code.equals("10") || code.equals("13")) {
			status = getString(StringIds.trading_exercised);
		} else if (code.equals
				("12")) {
			status = getString(StringIds.trading_expired);
		} else if (code.equals("11")) {
			status = getString(StringIds.trading_abondan);
		} else if (code.equals("05")) {
			status = getString(StringIds.trading_cancel);
		}

		return status;

	}

	// Returns an empty string when the pair is not in the list
	private String formatWithRate(PairListRecord rateList, String code,
			String value) {

		// With a null list, the raw value comes back unchanged; otherwise the result starts empty,
		// and each pair whose code matches formats the value with that pair's decimal count, so a
		// later duplicate wins.
		String formattedValue = value;
		if (rateList != null) {
			formattedValue = "";
			for (PairRecord pr : rateList.getPairs()) {

				if (pr.getCode().equals(code)) {

					formattedValue = P8Util.formatAmount(value,
							pr.getDecimals().intValue());
				}
			}
		}
		return formattedValue;
	}

	private void setFlagIcon(String key, ImageView flagIcon) {

		// Sets a flag for five currency codes; any other code leaves the view's current
		// background.
		if (key.equals("USD")) {
			flagIcon.setBackgroundResource(DrawableRes.flag_usd);
		} else if (key.equals("JPY")) {
			flagIcon.setBackgroundResource(DrawableRes.flag_jpy);
		} else if (key.equals("GBP")) {
			flagIcon.setBackgroundResource(DrawableRes.flag_gbp);
		} else if (key.equals("EUR")) {
			flagIcon.setBackgroundResource(DrawableRes.flag_eur);
		} else if (key.equals("AUD")) {
			flagIcon.setBackgroundResource(DrawableRes.flag_aug);
		}
	}

	@Override
	public void onBindItem(FlightRecord item, int position) {

		// Even positions get the account background and odd ones black, so rows 0 and 2 match
		// while row 1 differs.
		if (0 == position%2) {
			this.itemLayout.setBackgroundColor(getResources().getColor(ColorRes.account_background));
		}
		else
		{
			this.itemLayout.setBackgroundColor(getResources().getColor(ColorRes.black));
		}

		this.productNameText.setText(item.getProductName());

		// Stored before the flag lookup; a null pair skips both flags.
		this.currencyPair = item.getCurrencyPair();

		// The currency pair must have at least six characters: the first three and the next three
		// are currency codes, for example "USDJPY" gives USD and JPY.
		if (null != this.currencyPair) {
			this.setFlagIcon(this.currencyPair.substring(0, 3),
					this.firstFlagIcon);
			this.setFlagIcon(this.currencyPair.substring(3, 6),
					this.secondFlagIcon);
		}

		this.formattedSystemDate = P8Util.formatDate(item.getSystemTime(),
				0);
		this.systemDateText.setText(this.formattedSystemDate);
		this.formattedSystemTime = P8Util.formatDate(item.getSystemTime(),
				1);
		this.systemTimeText.setText(this.formattedSystemTime);
		
		this.ladderText.setText(item.getLadder());
		this.rateText.setText(item.getRate());

		// Direction "01" shows the red arrow; anything else, the blue one.
		if (item.getDirection().equals("01")) {
			rateText.setCompoundDrawablesWithIntrinsicBounds(null, null,
					getResources().getDrawable(DrawableRes.arrow_red),
					null);
		} else {
			rateText.setCompoundDrawablesWithIntrinsicBounds(null, null,
					getResources().getDrawable(DrawableRes.arrow_blue),
					null);
		}

		this.rateDateText.setText(item.getRateDate());
		// The lot is shown in its string form, and the status label goes into the lot label view.
		this.lotNumberValue = String.valueOf(item.getLot());
		this.lotNumberText.setText(this.lotNumberValue);
		this.tradingStatusLabel = statusLabelOf(item.getTradeStatus());
		this.lotLabelText.setText(this.tradingStatusLabel);
		this.formattedPrice = P8Util.formatDecimal(item.getPrice());
		this.priceProductText.setText(this.formattedPrice);

		// Without a manager or configuration, the exercise rate is shown as received, unformatted.
		if (this.fragment.getP8WebServiceManager() != null
				&& this.fragment.getP8WebServiceManager().getConfiguration() != null) {
			// Decimals are looked up by the item's currency pair, so a pair missing from the
			// configuration shows an empty exercise rate.
			this.formattedExerciseRate = formatWithRate(
					this.fragment.getP8WebServiceManager().getConfiguration(),
					item.getCurrencyPair(), item.getExerciseRate());
		} else {
			this.formattedExerciseRate = item.getExerciseRate();
		}
		this.exerciseRateText.setText(this.formattedExerciseRate);

		// The premium and fee views are updated only when the value is non-empty; otherwise they
		// keep their current text.
		if (!TextUtils.isEmpty(item.getPricePremium())) {
			this.formattedPricePremium = P8Util.formatDecimal(item
					.getPricePremium());
			this.pricePremiumText.setText(this.formattedPricePremium);
		}

		if (!TextUtils.isEmpty(item.getTradeFee())) {
			this.formattedTradeFee = P8Util.formatDecimal(item
					.getTradeFee());
			this.tradeFeeText.setText(this.formattedTradeFee);
		}

		if (!TextUtils.isEmpty(item.getProfitLoss())) {
			this.formattedProfitLoss = P8Util.formatDecimal(item.getProfitLoss());
			// The raw string is parsed for its sign: a negative value turns the text red, and zero
			// or positive turns it white. A non-numeric string throws NumberFormatException here.
			this.profitLossValue = Float.valueOf(item.getProfitLoss());
			if (this.profitLossValue < 0) {
				profitLossText.setTextColor(getResources().getColor(
						ColorRes.red_color));
			} else {
				profitLossText.setTextColor(getResources().getColor(
						ColorRes.white));
			}

		}
		this.profitLossText.setText(this.formattedProfitLoss);

	}

}
