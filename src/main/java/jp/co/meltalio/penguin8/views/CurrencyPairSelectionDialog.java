/*
 * Base dialog that shows one single-choice list; subclasses supply its adapter and its item click
 * listener. The list is built in onCreate rather than in the constructor, so subclass constructors
 * have set their fields before createAdapter and createItemClickListener run.
 */
package jp.co.meltalio.penguin8.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.hirose.financial.R;

public abstract class CurrencyPairSelectionDialog extends Dialog {

	private ListView listView;

	public CurrencyPairSelectionDialog(final Context context) {
		// Defaults to the transparent dialog theme.
		this(context,  R.style.Theme_TransparentDialog);
	}
	/**
	 * Construct.
	 *
	 * @param context			Context
	 * @param theme				Theme resource
	 */
	public CurrencyPairSelectionDialog(final Context context, final int theme) {
		super(context, theme);
		// Android requires window features to be requested before content is set, so this must
		// come ahead of setContentView in onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);


	}

	/**
	 * Set up views.
	 */
	private void setUpViews() {
		LayoutInflater inflater = getLayoutInflater();
		View contentView = inflater.inflate(R.layout.currency_pair_selection_dialog, null, true);

		listView = (ListView) contentView.findViewById(R.id.currency_pair_list);
		listView.setOnItemClickListener(createItemClickListener());
		listView.setAdapter(createAdapter());
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		setContentView(contentView);
	}
	protected abstract ListAdapter createAdapter();

	protected abstract AdapterView.OnItemClickListener createItemClickListener();

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUpViews();
	}

}
