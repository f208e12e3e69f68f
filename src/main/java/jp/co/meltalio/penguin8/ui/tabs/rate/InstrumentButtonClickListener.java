package jp.co.meltalio.penguin8.ui.tabs.rate;

import android.view.View;

import com.hirose.financial.R;

import jp.co.meltalio.penguin8.views.CurrencyPairListDialog;

class InstrumentButtonClickListener implements View.OnClickListener {
	final RateHeaderFragment fragment;

	InstrumentButtonClickListener(RateHeaderFragment holder) {
		this.fragment = holder;
	}

	@Override
	public void onClick(View v) {
		// Nothing opens until quotes have arrived. Each click builds a new dialog and replaces
		// pairListDialog, which onQuotesChanged then refreshes.
		if (fragment.productList != null) {
			fragment.pairListDialog = new CurrencyPairListDialog(fragment.getActivity(),
					R.style.Theme_TransparentDialog, fragment.productList, true, fragment.webService);
			if (fragment.pairListDialog != null) {
				fragment.pairListDialog.setListener(fragment.pairSelectionListener);
			}
			fragment.pairListDialog.show();
		}
	}
}
