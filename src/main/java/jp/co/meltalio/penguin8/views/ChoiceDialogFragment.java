/*
 * Shows a single-choice list in a frameless dialog and reports the picked text through a
 * StringCallback. The caller fills selectedValue, mode and variant with setArguments and sets the
 * callback before the fragment is shown. onCreateView inflates the layout and finds the ListView.
 * onActivityCreated then builds choices from mode, wraps them in a ChoiceAdapter and attaches an
 * ItemClickListener. The adapter reads mode, selectedValue, currencies and setFlag from this
 * fragment, and the click listener reads choices and callback.
 */
package jp.co.meltalio.penguin8.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.hirose.financial.R;

import java.util.List;

import jp.co.meltalio.framework.p8.model.PairRecord;
import jp.co.meltalio.framework.p8.ui.screen.P8DialogFragment;
import jp.co.meltalio.framework.p8.utils.Logger;
import jp.co.meltalio.framework.p8.utils.StringCallback;

public class ChoiceDialogFragment extends P8DialogFragment {

  private static final String TAG = ChoiceDialogFragment.class.getSimpleName();
  /**
   * Row texts. A row's list position is also its index here, and the click listener relies on
   * that.
   */
  protected String[] choices; 
  /**
   * Picks the list loadChoices builds: 1 for currency pairs, 2 for transfer types, 3 for
   * trade-history states, 6 for option types. The adapter also shows flags only in mode 1.
   */
  protected int mode;
  /**
   * The adapter sets the check mark on each row whose text equals this value.
   */
  String selectedValue;
  protected int variant;
  StringCallback callback;
  /**
   * Pairs taken from the configuration in mode 1. Adapter row n uses element n-1, because row 0 is
   * the "all" entry.
   */
  List<PairRecord> currencies;
  private ChoiceAdapter adapter;
  private ListView listView;

  /**
   * Sets img's background to the flag for a three-letter code. Any code not listed leaves the
   * background as it is.
   */
  final void setFlag(String currency, ImageView img){

    if(currency.equals("USD"))

      img.setBackgroundResource(R.drawable.flag_usd);

    else if(currency.equals("JPY"))

      img.setBackgroundResource(R.drawable.flag_jpy);

    else if(currency.equals("GBP"))

      img.setBackgroundResource(R.drawable.flag_gbp);

    else if(currency.equals("EUR"))

      img.setBackgroundResource(R.drawable.flag_eur);

    else if(currency.equals("AUD"))

      img.setBackgroundResource(R.drawable.flag_aug);
    else if(currency.equals("XAG"))

      img.setBackgroundResource(R.drawable.flag_xag);
    else if(currency.equals("XAU"))

      img.setBackgroundResource(R.drawable.flag_xau);
    else if(currency.equals("CHF"))

      img.setBackgroundResource(R.drawable.flag_chf);

  }

  private void loadTransferTypes() {
    // Variant 2 gives the nine transfer types, and any other variant gives the three all/high/low
    // labels.
    if(variant != 2) {
      choices = new String[]{getString(R.string.all_lbl), getString(R.string.high_lbl), getString(R.string.low_lbl)};
    }
    else {
      choices  = new String[]{
          getString(R.string.tranfer_type_all),
          getString(R.string.tranfer_type_deposit),
          getString(R.string.tranfer_type_withdrawal),
          getString(R.string.tranfer_type_purchase),
          getString(R.string.tranfer_type_closing),
          getString(R.string.tranfer_type_expire_in),
          getString(R.string.tranfer_type_expire_out),
          getString(R.string.tranfer_type_expire_at),
          getString(R.string.tranfer_type_canceled),
      };
    }

  }

  private void loadRemoteChoices() {
    currencies = getP8WebServiceManager().getConfiguration()
        .getPairs();
    // With a null or empty pair list, choices keeps whatever it held before.
    if(currencies != null && currencies.size() > 0) {
      // Holds one slot more than the pairs, for the leading "all" entry. For example, three pairs
      // give four choices: "all" at index 0, then pairs 0 to 2 at indexes 1 to 3.
      choices = new String[currencies.size() + 1];

      for(int i = 0; i < currencies.size(); ++i) {
        if (i == 0)
          choices[i] = getString(R.string.tranfer_type_all);
        choices[i + 1] = currencies.get(i).getName();
      }
    }
  }

  protected void loadChoices() {
    // Any mode other than 1, 2, 3 or 6 leaves choices unchanged.
    switch (this.mode) {
      case 1:{
        loadRemoteChoices();
      }break;
      case 2:
        loadTransferTypes();
        break;
      case 3: {
        choices = new String[]{
            getString(R.string.position_all1),
            getString(R.string.trade_history_type_unexpiry),
            getString(R.string.trade_history_type_expired),
            getString(R.string.trade_history_type_cancel),
            getString(R.string.trade_history_type_abondan)
        };
      }
      break;

      case 6: {
        // Only variant 1 adds the leading "all" entry.
        if (this.variant == 1){
          choices = new String[]{
              getString(R.string.optype_all),
              getString(R.string.optype_binary),
              getString(R.string.optype_anytime)
          };
        }else {
          choices = new String[]{
              getString(R.string.optype_binary),
              getString(R.string.optype_anytime)
          };
        }
      }
        break;
    }
  }

  /**
   * Must run before onActivityCreated, since loadChoices and the adapter read these fields there.
   */
  public void setArguments(String selectedValue, int mode, int variant) {
    this.selectedValue = selectedValue;
    this.mode = mode;
    this.variant = variant;
  }
  
  public void setCallback(StringCallback callback) {
    this.callback = callback;
  }
  
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      loadChoices();
      // The adapter gets the same array the click listener indexes, so row positions match choices
      // indexes.
      adapter = new ChoiceAdapter(this, getActivity(), choices);
      listView.setAdapter(adapter);
      
      listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
      // 设置默认选中第一项
      listView.setItemChecked(0, true);
      listView.setOnItemClickListener(new ItemClickListener(this));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_FRAME, R.style.Theme_ProgressDialog);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Logger.log(TAG, "onCreateView");

    // 设置无标题
    getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

    // Inflate and set the layout for the dialog
    // Pass null as the parent view because its going in the dialog layout
    View view = inflater.inflate(R.layout.search_fragment_dialog, null);
    
    // Kept for onActivityCreated, which runs after this and sets the adapter on it.
    listView = (ListView)view.findViewById(R.id.listSearchChoice);
    
    return view;
  }
}
