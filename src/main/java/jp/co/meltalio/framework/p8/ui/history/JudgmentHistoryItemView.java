/*
 * Binds one route record to a row of the judgment history list. The constructor inflates the row
 * layout and caches its text views once, and onBindItem then fills them for each position. Strike
 * price and judgment rate are formatted with the decimals of the matching pair from the web
 * service manager's configuration when that configuration is loaded. The moneyness code becomes a
 * short label, and the payout amount is formatted as a decimal.
 */
package jp.co.meltalio.framework.p8.ui.history;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldarix.lib.resources.ColorRes;
import com.soldarix.lib.resources.LayoutIds;
import com.soldarix.lib.resources.ViewIds;
import com.soldarix.lib.views.adapter.ItemViewHolder;
import jp.co.meltalio.framework.p8.model.PairListRecord;
import jp.co.meltalio.framework.p8.model.PairRecord;
import jp.co.meltalio.framework.p8.model.RouteRecord;
import jp.co.meltalio.framework.p8.utils.P8Util;

class JudgmentHistoryItemView extends ItemViewHolder<RouteRecord> {
	/**
	 * Read at bind time, not construction, so the current manager and configuration are used for
	 * every row.
	 */
	final AccountHistoryFragment historyFragment;
	private RelativeLayout rowLayout;
	private TextView unitText;
	private TextView dateText;
	private TextView brandText;
	private TextView timeText;
	private TextView strikePriceText;
	private TextView judgmentRateText;
	private TextView judgmentResultText;

	private TextView payoutAmountText;


	public JudgmentHistoryItemView(
			AccountHistoryFragment historyFragment, Context context) {
		super(context);
		this.historyFragment=historyFragment;

		inflate(LayoutIds.judment_history_item);

		rowLayout = (RelativeLayout)findViewById(ViewIds.trageItem);

		unitText = (TextView)findViewById(ViewIds.unitContent);
		dateText = (TextView)findViewById(ViewIds.dateContent);
		brandText = (TextView)findViewById(ViewIds.brandContent);
		timeText = (TextView)findViewById(ViewIds.timeContent);
		strikePriceText = (TextView)findViewById(ViewIds.strikePriceContent);
		judgmentRateText = (TextView)findViewById(ViewIds.judgmentRateContent);
		judgmentResultText = (TextView)findViewById(ViewIds.judgmentResultContent);
		payoutAmountText = (TextView)findViewById(ViewIds.payoutAmountContent);

	}


	/**
	 * Maps codes "1", "2" and "3" to ITM, OTM and ATM; any other code gives an empty label.
	 */
	private String toMoneynessLabel(String label){
		//1：ＩＴＭ　2：ＯＴＭ　3：ＡＴＭ
		String ret="";
		if(label.equals("1"))ret="ITM";
		else if(label.equals("2"))ret="OTM";
		else if(label.equals("3"))ret="ATM";
		return ret;

	}
	/**
	 * With a pair list, the result uses decimals from the last pair whose code equals key. If no
	 * pair matches, the result is an empty string, not the raw amount. With no list, the raw
	 * amount is returned.
	 */
	private String formatMatchedValue(PairListRecord smsP,String key,String amount){

		if(smsP!=null){
			String result="";
			for (PairRecord pair : smsP.getPairs()) {
				if(pair.getCode().equals(key))result=P8Util.formatAmount(amount, pair.getDecimals());
			}
			return result;
		}
		return amount;
	}
	@Override
	public void onBindItem(RouteRecord source, int position) {
		// A null record leaves the row's views showing whatever they held before.
		if (source == null) {
			return;
		}

		// Rows alternate colours by index: positions 0 and 2 get the account background, while 1
		// and 3 get black.
		if (position%2==0) {
			rowLayout.setBackgroundColor(getResources().getColor(ColorRes.account_background));
		} else {
			rowLayout.setBackgroundColor(getResources().getColor(ColorRes.black));
		}

		String dF=P8Util.formatDate(source.getJudgmentDate(), 3);
		dateText.setText(dF);

		unitText.setText(source.getUnit());
		brandText.setText(source.getBrand());

		timeText.setText(source.getTime());
		// Both the manager and its configuration must exist to look up pair decimals; otherwise
		// the raw strike price and rate strings are shown unformatted.
		if(historyFragment.getP8WebServiceManager()!=null&&historyFragment.getP8WebServiceManager().getConfiguration()!=null){
			strikePriceText.setText(formatMatchedValue(historyFragment.getP8WebServiceManager().getConfiguration(),source.getPairCode(),source.getStrikePrice()));
			judgmentRateText.setText(formatMatchedValue(historyFragment.getP8WebServiceManager().getConfiguration(),source.getPairCode(),source.getJudgmentRate()));
		}else{
			strikePriceText.setText(source.getStrikePrice());
			judgmentRateText.setText(source.getJudgmentRate());
		}
		judgmentResultText.setText(toMoneynessLabel(source.getMoneyness()));
		payoutAmountText.setText(P8Util.formatDecimal(source.getPayoutAmount()));
	}

}
