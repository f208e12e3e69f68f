/*
 * Item click handler for CurrencyPairListDialog. It makes the tapped entry the only flagged pair
 * or hedged rate, refreshes the list, tells the dialog's PairSelectionListener2 if one is set, and
 * dismisses.
 */
package jp.co.meltalio.penguin8.views;

import android.view.View;
import android.widget.AdapterView;

import jp.co.meltalio.penguin8.model.FlaggedItem;
import jp.co.meltalio.penguin8.model.OrderDetail;

class RateItemClickListener implements AdapterView.OnItemClickListener {

	RateItemClickListener(final CurrencyPairListDialog dialog) {
		super();
		this.dialog = dialog;
	}

	final CurrencyPairListDialog dialog;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {


		if (dialog.pairList != null) {

			// Clearing every entry first leaves only the tapped one flagged.
			for (FlaggedItem pair : dialog.pairList) {
				pair.flagged = false;
			}
			dialog.pairList.get(position).flagged = true;

			dialog.adapter.notifyDataSetChanged();


			if (dialog.listener != null) {
				dialog.listener.onPairSelected(position,
						dialog.pairList.get(position).getName(),
						dialog.pairList.get(position).getCode());
			}
		}

		if (dialog.rateList != null) {
			for (OrderDetail rate : dialog.rateList) {
				rate.hedged = false;
			}
			dialog.rateList.get(position).hedged = true;

			dialog.adapter.notifyDataSetChanged();

			if (dialog.listener != null) {
				// pair is the label that CurrencyPairListAdapter wrote into this entry when it
				// drew the row.
				dialog.listener.onRateSelected(
						dialog.rateList.get(position).pair,
						dialog.rateList.get(position));
			}
		}
		dialog.dismiss();
	}
}
