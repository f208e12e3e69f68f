/*
 * Builds one list row per string for a SearchDialogFragment, reading that fragment's mode,
 * currency and transferTypes each time a row is drawn. A row is checked when its text equals the
 * fragment's current currency. In mode 1 a row can also show two flag icons taken from a pair
 * code, and in any other mode the icon area is hidden.
 */
package jp.co.meltalio.framework.p8.ui.dialog;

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

import com.soldarix.lib.resources.LayoutIds;
import com.soldarix.lib.resources.ViewIds;
import jp.co.meltalio.framework.p8.model.PairRecord;

public class ChoiceAdapter extends BaseAdapter {
  final SearchDialogFragment dialogFragment;
  LayoutInflater inflater;
  private String[] items;

  public ChoiceAdapter(SearchDialogFragment dialogFragment, Context context, String[] items) {
    this.dialogFragment = dialogFragment;
    this.inflater = LayoutInflater.from(context);
    this.items = items;
  }

  public int getCount() {
    return this.items.length;
  }

  public Object getItem(int position) {
    // Returns the position itself, not the string at that position.
    return Integer.valueOf(position);
  }

  public long getItemId(int position) {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    // A new row is inflated on every call instead of reusing convertView, so no checked state or
    // flag carries over from an earlier row.
    convertView = this.inflater.inflate(LayoutIds.dialog_choice_item,
        null);
    LinearLayout linCountryIconLayout = (LinearLayout) convertView
        .findViewById(ViewIds.iconMoneyCountry);
    ImageView left = (ImageView) convertView
        .findViewById(ViewIds.iconFlatOne);
    ImageView right = (ImageView) convertView
        .findViewById(ViewIds.iconFlatTwo);

    // Row 0 never gets flags, and row n reads transferTypes entry n-1; a code "ABCDEF" puts "ABC"
    // on the left icon and "DEF" on the right, so a non-empty code needs at least six characters.
    if ((position > 0) && (this.dialogFragment.mode == 1)
        && (!TextUtils.isEmpty(((PairRecord) this.dialogFragment.transferTypes
            .get(position - 1)).getCode()))) {
      this.dialogFragment.showFlag(
          ((PairRecord) this.dialogFragment.transferTypes
              .get(position - 1)).getCode().substring(0, 3),
          left);

      this.dialogFragment.showFlag(
          ((PairRecord) this.dialogFragment.transferTypes
              .get(position - 1)).getCode().substring(3, 6),
          right);
    }

    CheckedTextView checkBox = (CheckedTextView) convertView
        .findViewById(ViewIds.checkBoxId);
    // equals is called on currency, so it must be non-null whenever a row is drawn.
    if (this.dialogFragment.currency
        .equals(this.items[position])) {
      checkBox.setChecked(true);
    }

    if (this.dialogFragment.mode != 1) {
      linCountryIconLayout.setVisibility(View.GONE);
    }

    ((TextView) convertView.findViewById(ViewIds.itemContent))
        .setText(this.items[position]);
    return convertView;
  }
}
