/*
 * Receives the flagged instrument list, stores it on the header and inserts a flagged "all
 * instruments" entry at index 0. getAvailableInstruments depends on that entry and copies index 0
 * before it filters the rest against live quotes. Errors are ignored, and instruments stays null.
 */
package jp.co.meltalio.penguin8.ui.tabs.rate;

import com.hirose.financial.R;

import jp.co.meltalio.framework.p8.callback.ResultCallback;
import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.penguin8.model.FlaggedItem;
import jp.co.meltalio.penguin8.model.FlaggedListResponse;

class InstrumentsCallback implements ResultCallback<FlaggedListResponse> {
	final RateHeaderFragment header;

	InstrumentsCallback(RateHeaderFragment header) {
		this.header = header;
	}

	@Override
	public void onResult(FlaggedListResponse result) {
		header.instruments = result.getFlaggedItems();
		FlaggedItem item = new FlaggedItem();
		item.setName(header.getString(R.string.all_instrucment_lbl));
		item.flagged = true;
		header.instruments.add(0, item);

	}

	@Override
	public void onError(Flag result) {

	}

}
