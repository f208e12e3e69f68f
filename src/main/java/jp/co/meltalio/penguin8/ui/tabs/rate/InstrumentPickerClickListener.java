/*
 * Opens the grouped instrument chooser when the currency-pair selector is tapped. If the
 * instrument list has not been fetched yet, it asks the header's data requester to load it
 * instead. It reads the header's instruments, products and sort state, and stores the new dialog
 * back on the header as instrumentDialog.
 */
package jp.co.meltalio.penguin8.ui.tabs.rate;

import android.view.View;
import android.view.View.OnClickListener;

import com.hirose.financial.R;

import java.util.ArrayList;
import java.util.List;

import jp.co.meltalio.framework.p8.model.SimpleRecord;
import jp.co.meltalio.penguin8.model.FlaggedItem;
import jp.co.meltalio.penguin8.views.GroupedChoiceDialog;

class InstrumentPickerClickListener implements OnClickListener {
	final RateHeaderFragment header;

	InstrumentPickerClickListener(RateHeaderFragment header) {
		this.header = header;
	}

	@Override
	public void onClick(View v) {
		SimpleRecord request = new SimpleRecord();
		request.setValue("en");
		if (header.instruments != null) {

			// Instruments are loaded but the product list is not set yet, so the tap does nothing.
			if (header.products == null)
				return;
			List<FlaggedItem> instruments = header.getAvailableInstruments();
			List<String> productName = new ArrayList<>(header.products);

			header.instrumentDialog = new GroupedChoiceDialog(
					header.getActivity(), R.style.Theme_TransparentDialog,
					instruments, productName, header.sortIndex, header.sortKey);
			header.instrumentDialog.setListener(header.dialogListener);
			header.instrumentDialog.enabled = true;
			header.instrumentDialog.show();
		} else {
			// InstrumentsCallback fills header.instruments when this reply arrives, so a later tap
			// takes the dialog branch.
			header.dataRequester.load(request, header.flaggedCallback);

		}

	}

}
