/*
 * Shows a list of strings in a frameless dialog and returns the tapped one through a
 * StringCallback. Before showing, the caller calls configure and setCallback. onCreateView finds
 * the ListView, and onActivityCreated fills items for the chosen mode, binds a ChoiceAdapter and
 * sets an ItemClickListener. The listener reads the package-visible items and callback fields,
 * dismisses the dialog and calls back. Mode 1 lists configured pairs, mode 2 lists accounts or
 * fixed transfer types depending on variant, and mode 3 lists fixed trading statuses.
 */
package jp.co.meltalio.framework.p8.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.List;

import com.soldarix.lib.resources.DrawableRes;
import com.soldarix.lib.resources.LayoutIds;
import com.soldarix.lib.resources.StringIds;
import com.soldarix.lib.resources.StyleIds;
import com.soldarix.lib.resources.ViewIds;

import jp.co.meltalio.framework.p8.model.ItemBlock;
import jp.co.meltalio.framework.p8.model.ItemRecord;
import jp.co.meltalio.framework.p8.model.PairRecord;
import jp.co.meltalio.framework.p8.ui.screen.P8DialogFragment;
import jp.co.meltalio.framework.p8.utils.Logger;
import jp.co.meltalio.framework.p8.utils.StringCallback;

public class SearchDialogFragment extends P8DialogFragment {

	/** タグ */
	private static final String TAG = SearchDialogFragment.class.getSimpleName();
	/**
	 * Package-visible so ItemClickListener can reach the callback and the items array.
	 */
	StringCallback callback;
	private ListView listView;
	private ChoiceAdapter adapter;
	String[] items = null;
	String currency;
	int mode;
	List<PairRecord> transferTypes;
	private List<ItemRecord> accountList;
	
	private int variant;

	/**
	 * Builds the choice list for the current mode
	 */
	private void loadItems() {
		// Modes other than 1 to 3 leave items unchanged.
		switch (mode) {
		case 1:
			loadOptionItems();
			break;
		case 2:
			loadAccountItems();
			break;
		case 3:
			items = new String[] {
					getString(StringIds.tranfer_type_all),
					getString(StringIds.trading_expired),
					getString(StringIds.trading_exercised),
					getString(StringIds.trading_abondan),
					getString(StringIds.trading_cancel)
			};
			break;
		default:
			break;
		}
	}

	/**
	 * Sets the flag image for the given currency code
	 * @param currency
	 * @param itemCurrency
	 */
	final void showFlag(String currency, ImageView itemCurrency) {
		// currency must not be null, since equals is called on it. Codes other than the five
		// listed leave the background as it was.
		if ( currency.equals("USD") ) {
			itemCurrency.setBackgroundResource(DrawableRes.flag_usd);
		} else if ( currency.equals("JPY") ) {
			itemCurrency.setBackgroundResource(DrawableRes.flag_jpy);
		} else if ( currency.equals("GBP") ) {
			itemCurrency.setBackgroundResource(DrawableRes.flag_gbp);
		} else if ( currency.equals("EUR") ) {
			itemCurrency.setBackgroundResource(DrawableRes.flag_eur);
		} else if ( currency.equals("AUD") ) {
			itemCurrency.setBackgroundResource(DrawableRes.flag_aug);
		}
	}
	
	private void loadAccountItems() {
		// Any variant but 2 builds the list from account data. Variant 2 uses the fixed
		// transfer-type strings below.
		if (variant != 2) {
			ItemBlock itemBlock = getP8WebServiceManager().getAccountInfo();
			if (itemBlock != null) {
				accountList = itemBlock.getItems();
				if (accountList != null) {
					if (accountList.size() > 0) {
						// Each account gives two entries, plus one "all" entry at index 0. For
						// example, 2 accounts give 5 slots: 0 is "all", 1 and 2 are account 0, and
						// 3 and 4 are account 1.
						items = new String[accountList.size() * 2 + 1];
						for (int i = 0; i < accountList.size(); i++) {
							if (i == 0) {
								items[i] = getString(StringIds.tranfer_type_all);
							}
							// Subtitle and note, or subtitle and URL, are joined with no
							// separator.
							items[i * 2 + 1] = accountList.get(i).getSubtitle() + accountList.get(i).getNote();
							items[i * 2 + 2] = accountList.get(i).getSubtitle() + accountList.get(i).getUrl();
						}
					}
				}
			}
		} else {
			items = new String[] {
				getString(StringIds.tranfer_type_all),
				getString(StringIds.tranfer_type_deposit),
				getString(StringIds.tranfer_type_withdrawal),
				getString(StringIds.tranfer_type_purchase),
				getString(StringIds.tranfer_type_closing),
				getString(StringIds.tranfer_type_expire_in),
				getString(StringIds.tranfer_type_expire_out),
				getString(StringIds.tranfer_type_expire_at),
				getString(StringIds.tranfer_type_canceled),
			};
		}
	}
	
	private void loadOptionItems() {
		// A null or empty pair list leaves items unchanged.
		transferTypes = getP8WebServiceManager().getConfiguration().getPairs();
		if (transferTypes != null) {
			if (transferTypes.size() > 0) {
				// Every name moves up by one index to leave index 0 for "all". For example, 3
				// pairs fill indexes 1 to 3 of a 4-slot array.
				items = new String[transferTypes.size() + 1];
				
				for (int i = 0; i < transferTypes.size(); i++) {
					if (i == 0) {
						items[i] = getString(StringIds.tranfer_type_all);
					}
					items[i + 1] = transferTypes.get(i).getName();
				}
			}
		}
	}
    
    public void configure(String pCurrency, int pMode, int value) {
    	currency = pCurrency;
		mode = pMode;
		variant = value;
    }
    
    public void setCallback(StringCallback value) {
    	callback = value;
    }
    
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// listView was assigned in onCreateView, which runs before this, and the strings need the
		// attached activity.
		loadItems();
		adapter = new ChoiceAdapter(this, getActivity(), items);
		listView.setAdapter(adapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setOnItemClickListener(new ItemClickListener(this));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setStyle(STYLE_NO_FRAME, StyleIds.Theme_ProgressDialog);
	}

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.d(TAG, "onCreateView");
		// The title feature has to be removed before the dialog's content is set. DialogFragment
		// sets that content after this method returns.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		
		View view = inflater.inflate(LayoutIds.search_fragment_dialog, null);
		
		// ListView configuration
		listView = (ListView)view.findViewById(ViewIds.listSearchChoice);
		
		getDialog().setCanceledOnTouchOutside(false);
		return view;
	}
}
