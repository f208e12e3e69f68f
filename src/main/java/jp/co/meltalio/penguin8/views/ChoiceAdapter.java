package jp.co.meltalio.penguin8.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hirose.financial.R;

public class ChoiceAdapter extends BaseAdapter {
  
  final ChoiceDialogFragment owner;
  LayoutInflater inflater;
  private String[] items;
  
  public ChoiceAdapter(ChoiceDialogFragment owner, Context context, String[] items) {
    super();

    this.owner = owner;
    inflater = LayoutInflater.from(context);
    this.items = items;
  }

  @Override
  public int getCount() {
    return items.length;
  }

  @Override
  public Object getItem(int position) {
    // Returns the index itself, not the row's string.
    return position;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Rows are filled on every call. A recycled convertView is reused, except for currency-list rows without flags.
    boolean hasFlags = position > 0 && this.owner.mode == 1
        && !TextUtils.isEmpty(owner.currencies.get(position-1).getCode());
    if (convertView == null || (this.owner.mode == 1 && !hasFlags)) {
      convertView = inflater.inflate(R.layout.dialog_choice_item, null);
    }
      LinearLayout iconCountry = (LinearLayout) convertView.findViewById(R.id.iconMoneyCountry);
      ImageView img1 = (ImageView)convertView.findViewById(R.id.iconFlatOne);
      ImageView img2 = (ImageView)convertView.findViewById(R.id.iconFlatTwo);
      // Row 0 is the "all" entry, so row n shows pair n-1. code holds two codes back to back and
      // needs at least six characters, e.g. "USDJPY" gives USD and JPY.
      if (hasFlags){

        owner.setFlag(owner.currencies.get(position-1).getCode().substring(0, 3), img1);
        owner.setFlag(owner.currencies.get(position-1).getCode().substring(3, 6), img2);

        // XAG and XAU pairs show one flag at twice the width in place of two flags.
        if (owner.currencies.get(position-1).getCode().substring(0, 3).equals("XAG") ||
            owner.currencies.get(position-1).getCode().substring(0, 3).equals("XAU") ) {
          img2.setVisibility(View.GONE);
          img1.getLayoutParams().width = img2.getLayoutParams().width*2;
        }else {
          img2.setVisibility(View.VISIBLE);
          img1.getLayoutParams().width = img2.getLayoutParams().width;
        }
      }
      CheckedTextView cbx = (CheckedTextView)convertView.findViewById(R.id.checkBoxId);
      // The check mark is set or cleared here. selectedValue has to be non-null.
      cbx.setChecked(this.owner.selectedValue.equals(items[position]));
      // The flag area is shown only for the currency-pair list.
      if (this.owner.mode != 1) {
        iconCountry.setVisibility(View.GONE);
      }

      TextView tv = (TextView)convertView.findViewById(R.id.itemContent);
      tv.setText(items[position]);
    return convertView;
  }

}
