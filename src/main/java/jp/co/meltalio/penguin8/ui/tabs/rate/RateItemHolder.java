/*
 * Binds one order detail to a rate list row. Each bind rescales text sizes against the system font
 * scale and dims the row once the manager's current time passes its expiry. It alternates row
 * backgrounds, splits the market code into two currency codes for the label and flags, and fills
 * in remaining time, payout, duration, fill time and ticket. Remaining time is measured against
 * the fragment's lastUpdate, so rows must be bound after RatesCallback sets it. On small screens
 * the time and period views are hidden and a shorter interval text is used.
 */
package jp.co.meltalio.penguin8.ui.tabs.rate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hirose.financial.R;
import com.soldarix.lib.views.adapter.ItemViewHolder;

import java.text.NumberFormat;
import java.util.Locale;

import jp.co.meltalio.penguin8.ui.FinanceUtils;
import jp.co.meltalio.penguin8.model.OrderDetail;

public class RateItemHolder extends ItemViewHolder<OrderDetail>{
	private ViewGroup itemContainer;
	private ImageView currencyIcon1;
	private ImageView currencyIcon2;
	private TextView timeView;
	private TextView valueView;
	private TextView payoutView;
	private TextView payoutLabel;
	private TextView periodView;
	private TextView periodLabel;
	private TextView pairLabel;
	private TextView intervalView;
    private ViewGroup maskLayout;
    private TextView percentView;
    private ImageView arrowView;
	
	final RateFragment fragment;
	
	public RateItemHolder(RateFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
		inflate(R.layout.rate_list_item);
		
		itemContainer = (ViewGroup) findViewById(R.id.rate_item);
		currencyIcon1 = (ImageView)findViewById(R.id.rate_currency_pair_1);
		currencyIcon2 = (ImageView)findViewById(R.id.rate_currency_pair_2);
		pairLabel = (TextView)findViewById(R.id.rate_currency_pair_lbl);
		timeView = (TextView)findViewById(R.id.rate_time);
		valueView = (TextView)findViewById(R.id.rate_value);
		payoutView = (TextView)findViewById(R.id.rate_payout_value);
		payoutLabel = (TextView)findViewById(R.id.rate_payout_lbl);
		periodView = (TextView)findViewById(R.id.option_period_value);
		periodLabel = (TextView)findViewById(R.id.option_period_lbl);
		intervalView = (TextView)findViewById(R.id.rate_interval);
		maskLayout = (ViewGroup) findViewById(R.id.mask_layout);
		percentView = (TextView) findViewById(R.id.percent);
		arrowView = (ImageView) findViewById(R.id.tri_right);
		
		
	}
	
	/**
	 * Whole minutes from time2 to time1, truncated toward zero: 150000 ms gives 2.
	 */
	private long minutesBetween(long time1, long time2){
		return (time1 - time2) / (60 * 1000);
	}
	
	/**
	 * Zero-pads single digits: 7 gives "07", 12 stays "12".
	 */
	private String twoDigits(int value){
		
		return value < 10? "0" + value : String.valueOf(value);
		
	}
	
	/**
	 * Splits minutes into hours and remainder for the rate_diff_hour format: 135 gives 2 and 15.
	 */
	private String formatDuration(long totalMinutes) {
		long hours = totalMinutes / 60;
		long minutes = totalMinutes % 60;
		return String.format(getString(R.string.rate_diff_hour),  hours, minutes);
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onBindItem(OrderDetail item, int position) {
		// setTextSize uses sp, which the system multiplies by fontScale, so dividing by it keeps
		// labels at about 18 dp. The value view adds 16 after the division: at scale 1.3 it gets
		// 18/1.3+16 ≈ 29.8 sp, which is about 38.8 dp.
		float fontScale = getResources().getConfiguration().fontScale;
		pairLabel.setTextSize(18.0f/fontScale);
		timeView.setTextSize(18.0f/fontScale);
		intervalView.setTextSize(18.0f/fontScale);
		payoutView.setTextSize(18.0f/fontScale);
		payoutLabel.setTextSize(18.0f/fontScale);
		periodView.setTextSize(18.0f/fontScale);
		periodLabel.setTextSize(18.0f/fontScale);
		valueView.setTextSize(18.0f/fontScale + 16);
		percentView.setTextSize(18.0f/fontScale);


		// Every view is set in both branches because holders are reused across rows, and a reused
		// expired row would otherwise stay dimmed.
		if (fragment.webService.getCurrentTime().getTime() > item.expiresAt.getTime()) {
		    currencyIcon1.setAlpha(0.4f);
            currencyIcon2.setAlpha(0.4f);
            arrowView.setAlpha(0.4f);
		    pairLabel.setTextColor(getResources().getColor(R.color.rate_currency_pair_expiry));
            timeView.setTextColor(getResources().getColor(R.color.rate_currency_pair_expiry));
            intervalView.setTextColor(getResources().getColor(R.color.rate_currency_pair_expiry));
            
            payoutView.setTextColor(getResources().getColor(R.color.rate_currency_pair_expiry));
            payoutLabel.setTextColor(getResources().getColor(R.color.rate_currency_pair_expiry));
            periodView.setTextColor(getResources().getColor(R.color.rate_currency_pair_expiry));
            periodLabel.setTextColor(getResources().getColor(R.color.rate_currency_pair_expiry));
            
            valueView.setTextColor(getResources().getColor(R.color.rate_currency_pair_expiry));
            percentView.setTextColor(getResources().getColor(R.color.rate_currency_pair_expiry));
            
        } else {
            currencyIcon1.setAlpha(1f);
            currencyIcon2.setAlpha(1f);
            arrowView.setAlpha(1f);
            pairLabel.setTextColor(getResources().getColor(R.color.rate_currency_pair));
            timeView.setTextColor(getResources().getColor(R.color.rate_currency_pair));
            intervalView.setTextColor(getResources().getColor(R.color.rate_currency_pair));
            
            payoutView.setTextColor(getResources().getColor(R.color.white));
            payoutLabel.setTextColor(getResources().getColor(R.color.white));
            periodView.setTextColor(getResources().getColor(R.color.white));
            periodLabel.setTextColor(getResources().getColor(R.color.white));

            
            valueView.setTextColor(getResources().getColor(R.color.white));
            percentView.setTextColor(getResources().getColor(R.color.white));
        }
		
		// Even positions get one background and odd ones the other.
		if (position % 2 == 0) {
			itemContainer.setBackgroundResource(R.color.row_item_even);
		} else {
			itemContainer.setBackgroundResource(R.color.row_item_odd);
		}
		
		// Takes the first three letters as the first code and the rest as the second, e.g.
		// "USDJPY" gives "USD" and "JPY". A market shorter than three characters throws.
		String cp1 = item.market.substring(0, 3);
        String cp2 = item.market.substring(3, item.market.length());
        
		pairLabel.setText(String.format(getString(R.string.currency_pair_format_lbl),  cp1, cp2));
		currencyIcon1.setImageResource(FinanceUtils.getCurrencyFlag(cp1));
		currencyIcon2.setImageResource(FinanceUtils.getCurrencyFlag(cp2));
		// Metals show one flag at twice the second icon's width so rows stay aligned. The other
		// branch restores width and visibility for reused holders.
		if (cp1.equals("XAU") || cp1.equals("XAG")) {
			currencyIcon2.setVisibility(View.GONE);
			//update icon width to align on the list
			currencyIcon1.getLayoutParams().width = currencyIcon2.getLayoutParams().width * 2;
		} else {
			currencyIcon2.setVisibility(View.VISIBLE);
			//update icon width align on the list
			currencyIcon1.getLayoutParams().width = currencyIcon2.getLayoutParams().width;
		}
		
		
		// Pads minutes and seconds to two digits: 125000 ms gives "02" and "05".
		NumberFormat f = NumberFormat.getInstance(Locale.US);
		f.setMinimumIntegerDigits(2);
        
		// Measured from the fragment's last update, not the live clock, so it changes only when
		// new quotes arrive; a negative difference shows the expiry label.
		long differenceInMs = item.expiresAt.getTime() - fragment.lastUpdate.getTime();
		String periodStr;
		if (differenceInMs < 0) {
		    periodStr =  getString(R.string.expiry_lbl);
		} else {
		    periodStr = f.format(differenceInMs / 60000) + getString(R.string.sort_minute) + f.format((differenceInMs % 60000) / 1000) + getString(R.string.sort_second);
		}

		if (FinanceUtils.isLargeScreen(fragment.getActivity())) {
			payoutLabel.setText(getString(R.string.payout_ratio_lbl));
			intervalView.setText(String.format(getString(R.string.purchase_period), periodStr));
		} else {
			// Screen size is the same for every row, so views hidden here stay hidden for all
			// rows.
			timeView.setVisibility(View.GONE);
			intervalView.setText(String.format(getString(R.string.purchase_period_short), periodStr));
			periodLabel.setVisibility(View.GONE);
			periodView.setVisibility(View.GONE);
		}	


		payoutView.setText(item.rate);

		// Placement-to-fill duration: 90000 ms gives 1 minute plus 30 seconds, 120000 ms gives
		// just 2 minutes, and 45000 ms gives only 45 seconds.
		long durationMins = (item.filledAt.getTime() - item.placedAt.getTime()) / 60000;
		long durationSecs = (item.filledAt.getTime() - item.placedAt.getTime()) / 1000 % 60;
		
		if (durationMins > 0) {
		    periodView.setText(String.format("%s%s", durationMins, getResources().getString(R.string.sort_minute)));
		    if (durationSecs > 0) {
		        periodView.setText(String.format("%s%s%s", periodView.getText().toString(), durationSecs, getResources().getString(R.string.sort_second)));
		    }
		} else {
		    periodView.setText(String.format("%s%s", durationSecs, getResources().getString(R.string.sort_second)));
		}
		
		
		// Fill time is read in the device's default time zone and zero-padded, so 9:05 shows as 09
		// and 05.
		String minutes = twoDigits(item.filledAt.getMinutes());
		String hours = twoDigits(item.filledAt.getHours());
		
		timeView.setText(String.format(getString(R.string.rate_end_time), hours, minutes));

		if(item != null && item.ticket != null){
			
			valueView.setVisibility(View.VISIBLE);
			valueView.setText(String.valueOf(item.ticket));
		}else{
			
			// INVISIBLE rather than GONE, so the row keeps the value's space and stays aligned
			// with rows that have a ticket.
			valueView.setVisibility(View.INVISIBLE);
		}
	
	}

}
