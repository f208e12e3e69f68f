/*
 * Draws the rows of a CurrencyPairListDialog in one of two modes, chosen by the dialog's showRates
 * flag. In pair mode it shows FlaggedItem names with currency flags and checks the row at the
 * index given at construction. In rate mode it shows each OrderDetail's market as a pair with
 * flags, a time and a start or end label, dims expired entries and checks the hedged one. It also
 * writes that label back into the entry for RateItemClickListener.
 */
package jp.co.meltalio.penguin8.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hirose.financial.R;
import jp.co.meltalio.penguin8.model.OrderDetail;
import jp.co.meltalio.penguin8.model.FlaggedItem;
import jp.co.meltalio.penguin8.quote.feed.QuoteManager;
import jp.co.meltalio.penguin8.ui.FinanceUtils;

import java.util.List;

public class CurrencyPairListAdapter extends BaseAdapter {

	/**
	 * pairs is filled by the first constructor (pair mode) and rates by the second (rate mode);
	 * getCount and getView read only the list that matches showRates.
	 */
	List<FlaggedItem> pairs;
	List<OrderDetail> rates;
	List<OrderDetail> pendingRates;

	private int selectedIndex = 0;

	/**
	 * Overwritten on each getView call with the views of the row being built.
	 */
	private ImageView leftFlag;
	private ImageView rightFlag;
	private CheckedTextView nameView;
	/**
	 * Clock used to decide whether a rate has expired; set only in rate mode.
	 */
	private QuoteManager serverTime;
	final CurrencyPairListDialog dialog;

	public CurrencyPairListAdapter(final CurrencyPairListDialog dialog, Context context, List pairList, int selected) {
		super();
		this.dialog = dialog;
		this.pairs = pairList;
		this.selectedIndex = selected;
	}

	public CurrencyPairListAdapter(final CurrencyPairListDialog dialog, Context context, List pairList,
			String label, QuoteManager serverTime) {
		super();
		this.dialog = dialog;
		this.rates = pairList;
		this.serverTime = serverTime;
	}


	@Override
	public int getCount() {
		if(dialog.showRates)
		{
			// A null rate list counts as empty.
			return rates==null? 0 : rates.size();
		}
		return pairs.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;

		LayoutInflater inflater = LayoutInflater.from(dialog.getContext());
		view = inflater.inflate(R.layout.currency_pair_select_item, null);

		leftFlag = (ImageView) view
				.findViewById(R.id.currency_pair_1);
		rightFlag = (ImageView) view
				.findViewById(R.id.currency_pair_2);

		nameView = (CheckedTextView) view
				.findViewById(R.id.currency_pair_rd);


		String pairName = "";
		if(!dialog.showRates)
		{
			pairName = pairs.get(position).getName();


			if(position==this.selectedIndex)
			{
				this.nameView.setChecked(true);
			}
			else
			{
				this.nameView.setChecked(false);
			}


			// The first entry has no flags, and its text is left-aligned across the full width.
			if(position==0)
			{
				leftFlag.setVisibility(View.GONE);
				rightFlag.setVisibility(View.GONE);
				RelativeLayout.LayoutParams layoutParams= new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				this.nameView.setLayoutParams(layoutParams);

			}
			else
			{
				leftFlag.setVisibility(View.VISIBLE);
				rightFlag.setVisibility(View.VISIBLE);

				leftFlag.getLayoutParams().width = rightFlag.getLayoutParams().width;


				String currencyPair = pairName;
				// Names are split on the slash, so "EUR/USD" gives the flags for EUR and USD.
				String[] items = currencyPair.split("/");
				leftFlag.setImageResource(FinanceUtils
						.getCurrencyFlag(items[0]));
				rightFlag.setImageResource(FinanceUtils
						.getCurrencyFlag(items[1]));



				// For XAU and XAG only one flag is shown, at double width.
				if(items[0].equals("XAG")||items[0].equals("XAU"))
				{
					rightFlag.setVisibility(View.GONE);
					leftFlag.getLayoutParams().width =leftFlag.getLayoutParams().width * 2;
				}
			}

		}

		if(dialog.showRates) {
			OrderDetail rate = rates.get(position);
			// A rate is expired once the QuoteManager's current time passes expiresAt; its text
			// then takes the expiry color and its flags 40% opacity.
			long localTime = serverTime.getCurrentTime().getTime();

			if (localTime > rate.expiresAt.getTime()) {
				nameView.setTextColor(dialog.getContext().getResources()
						.getColor(R.color.rate_currency_pair_expiry));
				leftFlag.setAlpha(0.4f);
				rightFlag.setAlpha(0.4f);
			} else {
				nameView.setTextColor(0xFFFFFFFF);
				leftFlag.setAlpha(1f);
				rightFlag.setAlpha(1f);
			}
			// market must have at least six characters, and the first six become the pair:
			// "EURUSD" becomes "EUR/USD", whose characters 0–2 and 4–6 then pick the two flags.
			pairName = rates.get(position).market.substring(0, 3) + "/"
					+ rates.get(position).market.substring(3, 6);

			leftFlag.setImageResource(FinanceUtils.getCurrencyFlag(pairName
					.substring(0, 3)));
			rightFlag.setImageResource(FinanceUtils.getCurrencyFlag(pairName
					.substring(4, 7)));

			if (pairName.substring(0, 3).equals("XAU") || pairName.substring(0, 3).equals("XAG"))
			{
				leftFlag.getLayoutParams().width = rightFlag.getLayoutParams().width * 2;
				rightFlag.setVisibility(View.GONE);

			}
			else
			{
				leftFlag.getLayoutParams().width = rightFlag.getLayoutParams().width;
				rightFlag.setVisibility(View.VISIBLE);
			}

			// hedged marks the selected rate; RateItemClickListener sets it on exactly one entry.
			if(rates.get(position).hedged)
			{
				nameView.setChecked(true);
			}
			else
			{
				nameView.setChecked(false);
			}


			String timeVlaue;

			// A quantity of 1 shows placedAt with the start label; any other quantity shows
			// filledAt with the end label.
			if(rates.get(position).quantity == 1) {
				timeVlaue = FinanceUtils.formatDate(rates.get(position).placedAt, "yyyyMMddHHmmssSSS");
				// Characters 8–13 of the yyyyMMddHHmmssSSS string are the hour, minute and second,
				// so a time part of 143012 becomes "14:30:12".
				timeVlaue=timeVlaue.substring(8, 10) + ":" +timeVlaue.substring(10, 12)+ ":" +timeVlaue.substring(12, 14) + " " + dialog.getContext().getString(R.string.start_time);
			}
			else
			{
				timeVlaue = FinanceUtils.formatDate(rates.get(position).filledAt, "yyyyMMddHHmmssSSS");
				timeVlaue =timeVlaue.substring(8, 10) + ":" +timeVlaue.substring(10, 12)+ ":" +timeVlaue.substring(12, 14) + " " +  dialog.getContext().getString(R.string.end_time);
			}

			pairName = pairName + " " + timeVlaue;

			// RateItemClickListener passes this stored label to onRateSelected as the pair.
			rates.get(position).pair = pairName;
		}
		nameView.setText(pairName);
		return view;

	}
}
