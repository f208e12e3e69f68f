/*
 * Draws one row of the rate history list. It splits the symbol into two currency codes for the
 * flag images and the pair label, maps the side code to an operation type label, and splits the
 * closing time into date and time. Rows alternate background colour by position.
 */
package jp.co.meltalio.penguin8.ui.tabs.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hirose.financial.R;
import com.soldarix.lib.views.adapter.ItemViewHolder;
import jp.co.meltalio.penguin8.model.TransactionRecord;
import jp.co.meltalio.penguin8.ui.FinanceUtils;

class RateHistoryItemView extends ItemViewHolder<TransactionRecord> {

	final RateHistoryFragment owner;

	private TextView pairLabelView = null;

	private TextView dateView = null;

	private TextView timeView = null;

	private ViewGroup rowGroup = null;

	private TextView pairText;

	private TextView optypeView;

	private ImageView firstFlagView;

	private ImageView secondFlagView;


	public RateHistoryItemView(RateHistoryFragment owner, Context context) {
		super(context);

		this.owner = owner;

		// The row layout must be inflated before the findViewById calls below can find its views.
		inflate(R.layout.rate_history_list_item);

		firstFlagView = (ImageView) this.findViewById(R.id.rate_history_pair_1);
		secondFlagView = (ImageView) this.findViewById(R.id.rate_history_pair_2);
		pairText = (TextView) this.findViewById(R.id.rate_history_pair_lbl);
		optypeView = (TextView) this.findViewById(R.id.rate_history_optype);
		pairLabelView = (TextView) this.findViewById(R.id.rate_history_value);
		dateView = (TextView) this.findViewById(R.id.rate_history_date);
		timeView = (TextView) this.findViewById(R.id.rate_history_time);

		rowGroup = (ViewGroup) this.findViewById(R.id.rate_history_group_item);
	}

	@Override
	public void onBindItem(TransactionRecord t, int position) {

		// Even positions get one colour and odd positions the other, so neighbouring rows always
		// differ.
		if(position % 2 == 0) {
			rowGroup.setBackgroundResource(R.color.row_item_even);
		} else {
			rowGroup.setBackgroundResource(R.color.row_item_odd);
		}

		// The first three characters are the base currency and the rest is the second, so EURUSD
		// gives EUR and USD. A symbol shorter than three characters makes substring throw.
		String primaryKey = t.symbol.substring(0, 3);
		String secondKey = t.symbol.substring(3, t.symbol.length());
		firstFlagView.setImageResource(FinanceUtils.getCurrencyFlag(primaryKey));
		secondFlagView.setImageResource(FinanceUtils.getCurrencyFlag(secondKey));
		// The else branch restores the width and visibility that an earlier metal row may have
		// changed when this holder is bound again.
		if(primaryKey.equals("XAU") || primaryKey.equals("XAG")) {
			// 貴金属は1枚の画像を2倍幅で表示する
			firstFlagView.getLayoutParams().width = secondFlagView.getLayoutParams().width * 2;
			secondFlagView.setVisibility(View.GONE);
		} else {
			firstFlagView.getLayoutParams().width = secondFlagView.getLayoutParams().width;
			secondFlagView.setVisibility(View.VISIBLE);
		}

		pairText.setText(String.format(getString(R.string.currency_pair_format_lbl), primaryKey, secondKey));
		// The codes match those produced by optypeToCode. Any other side code leaves whatever text
		// the view already had.
		if(t.side.equals("01")) {
			optypeView.setText(getResources().getString(R.string.optype_binary));
		} else if(t.side.equals("02")) {
			optypeView.setText(getResources().getString(R.string.optype_anytime));
		}
		pairLabelView.setText(String.valueOf(t.amount));

		// The formatted text has one space between the date and the time, and splitting on it
		// gives the two parts shown separately.
		String strClosedTime = FinanceUtils.formatDate(t.closedAt, "dd/MM/yyyy HH:mm:ss");
		String[] dateTime = strClosedTime.split(" ");
		dateView.setText(dateTime[0]);
		timeView.setText(dateTime[1]);

	}
}
