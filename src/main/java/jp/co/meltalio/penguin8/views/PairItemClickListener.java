/*
 * Item click handler for CurrencyPairDialog: reports the tapped index to the dialog's listener if
 * one is set, records that row's code as selectedPair, and dismisses.
 */
package jp.co.meltalio.penguin8.views;

import android.view.View;
import android.widget.AdapterView;

class PairItemClickListener implements AdapterView.OnItemClickListener {

	PairItemClickListener(final CurrencyPairDialog dialog) {
		super();
		this.dialog = dialog;
	}

	final CurrencyPairDialog dialog;
	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position,
			final long id) {
		if (dialog.listener != null) {
			dialog.listener.onPairSelected(position);
		}
		dialog.selectedPair = dialog.source.getPairCode(position);
		dialog.dismiss();
	}



}
