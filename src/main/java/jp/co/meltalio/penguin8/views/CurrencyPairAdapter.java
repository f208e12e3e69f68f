/*
 * Builds the rows of a CurrencyPairDialog from its CurrencyPairSource, one row per pair, with both
 * flag images hidden and a row checked when its pair code matches the dialog's selectedPair.
 */
package jp.co.meltalio.penguin8.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hirose.financial.R;

class CurrencyPairAdapter extends BaseAdapter {

	CurrencyPairAdapter(CurrencyPairDialog dialog) {
		super();
		this.dialog = dialog;
	}

	final CurrencyPairDialog dialog;

	@Override
	public int getCount() {
		return dialog.source.getCount();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * A fresh row is inflated on every call; convertView is not reused.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;

		LayoutInflater inflater = LayoutInflater.from(dialog.getContext());
		view = inflater.inflate(R.layout.currency_pair_select_item, null);

		ImageView leftFlag = (ImageView) view
				.findViewById(R.id.currency_pair_1);
		ImageView rightFlag = (ImageView) view
				.findViewById(R.id.currency_pair_2);

		hideImage(leftFlag);
		hideImage(rightFlag);

		CheckedTextView radio = (CheckedTextView) view
				.findViewById(R.id.currency_pair_rd);
		// With the flags gone, the text takes the full row width.
		radio.setLayoutParams(new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		radio.setText(dialog.source.getPairName(position));

		// Rows are matched by code, not name; a null selectedPair leaves every row unchecked, and
		// PairItemClickListener updates it on each pick.
		if(dialog.source.getPairCode(position).equals(dialog.selectedPair))
		{
			radio.setChecked(true);
		}
		else
		{
			radio.setChecked(false);
		}
		return view;

	}

	private void hideImage(final ImageView imgView) {
		imgView.setVisibility(View.GONE);
	}
}
