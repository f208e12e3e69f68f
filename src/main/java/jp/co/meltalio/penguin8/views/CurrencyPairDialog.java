/*
 * Single-choice dialog over a CurrencyPairSource. CurrencyPairAdapter draws the rows, and
 * PairItemClickListener reports the tapped index to the PairSelectionListener, records that row's
 * code as selectedPair and dismisses. onCreate sizes the window after the base class has built the
 * list.
 */
package jp.co.meltalio.penguin8.views;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.hirose.financial.R;
import jp.co.meltalio.penguin8.model.ScreenMenuAdapter;

public class CurrencyPairDialog extends CurrencyPairSelectionDialog {


	public CurrencyPairDialog(final Context context,
			final CurrencyPairSource source,
			final PairSelectionListener listener,
			String selectedPair) {
		super(context);
		this.source = source;
		this. listener = listener;
		this. selectedPair = selectedPair;
	}

	String selectedPair;

	private BaseAdapter adapter;

	final CurrencyPairSource source;

	/** {@inheritDoc} */
	@Override
	protected ListAdapter createAdapter() {
		// Created once and reused, so later calls return the same adapter.
		if (this . adapter == null) {
			this . adapter = new CurrencyPairAdapter(this);
		}
		return this . adapter;
	}

	final PairSelectionListener listener;

	/** {@inheritDoc} */
	@Override
	protected AdapterView.OnItemClickListener createItemClickListener() {
		return new PairItemClickListener(this);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int width = getContext().getResources().getDimensionPixelSize(R.dimen.comm_dialog_width);
		int height = ViewGroup.LayoutParams.WRAP_CONTENT;
		// Width always comes from comm_dialog_width; height wraps the content except for
		// ScreenMenuAdapter sources, which get the fixed comm_dialog_height.
		if (source instanceof ScreenMenuAdapter) {
			height = getContext().getResources().getDimensionPixelSize(R.dimen.comm_dialog_height);
		}
		getWindow().setLayout(width, height);
	}

}
