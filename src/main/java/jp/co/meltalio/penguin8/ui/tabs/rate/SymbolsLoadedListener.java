/*
 * Stores the loaded instrument list on the rate header and inserts a flagged all-instruments entry
 * at index 0. The caller's own list is changed, because the same reference is stored.
 */
package jp.co.meltalio.penguin8.ui.tabs.rate;

import com.hirose.financial.R;

import java.util.List;

import jp.co.meltalio.penguin8.model.FlaggedItem;
import jp.co.meltalio.penguin8.ui.tabs.SymbolListListener;

class SymbolsLoadedListener implements SymbolListListener {
	final RateHeaderFragment fragment;

	SymbolsLoadedListener(RateHeaderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSymbolsLoaded(List<FlaggedItem> list) {
		fragment.instruments = list;
		FlaggedItem item = new FlaggedItem();
		item.setName(fragment.getString(R.string.all_instrucment_lbl));
		item.flagged = true;
		fragment.instruments.add(0, item);
	}
}
