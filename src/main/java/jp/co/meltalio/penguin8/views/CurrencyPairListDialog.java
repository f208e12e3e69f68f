/*
 * Selection dialog that lists either FlaggedItem pairs or OrderDetail rates, depending on which
 * constructor runs. The first constructor leaves showRates false and sets pairList; the second
 * sets rateList and the flag. CurrencyPairListAdapter draws the rows in the matching mode.
 * RateItemClickListener marks the tapped entry, reports it to the PairSelectionListener2 given
 * through setListener, and dismisses.
 */
package jp.co.meltalio.penguin8.views;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import jp.co.meltalio.penguin8.model.FlaggedItem;
import jp.co.meltalio.penguin8.model.OrderDetail;
import jp.co.meltalio.penguin8.quote.feed.QuoteManager;

import java.util.List;

public class CurrencyPairListDialog extends CurrencyPairSelectionDialog {

	Boolean showRates = false;
	List<FlaggedItem> pairList;
	List<OrderDetail> rateList;
	CurrencyPairListAdapter adapter;
	PairSelectionListener2 listener;
	private int selectedIndex = 0;
	private QuoteManager serverTime;

	public CurrencyPairListDialog(Context context, int rs, List<FlaggedItem> itemList, int selected) {
		super(context);
		this.pairList = itemList;
		this.selectedIndex = selected;
	}

	public CurrencyPairListDialog(Context context, int rs,
			List<OrderDetail> rateList,
			final Boolean showRates, QuoteManager serverTime) {
		super(context);
		this.rateList = rateList;
		this.showRates = showRates;
		this.serverTime = serverTime;
	}

	@Override
	protected ListAdapter createAdapter() {
		// Builds a new adapter on each call and hands it the list that matches the mode.
		if (!this.showRates) {
			this.adapter = new CurrencyPairListAdapter(this,getContext(),pairList, selectedIndex);
		} else {
			this.adapter = new CurrencyPairListAdapter(this,getContext(),rateList, "", serverTime);
		}
		return this.adapter;
	}

	public void onItemSelected(int index){}

	/**
	 * adapter is assigned only in createAdapter, so call this only after the dialog has been
	 * created.
	 */
	public void setRates(List<OrderDetail> rates) {
		this.rateList = rates;
		adapter.notifyDataSetChanged();
	}

	public void setListener(PairSelectionListener2 pairSelectionListener) {
		this.listener = pairSelectionListener;

	}

	/** {@inheritDoc} */
	@Override
	protected AdapterView.OnItemClickListener createItemClickListener() {
		return new RateItemClickListener(this);
	}
}
