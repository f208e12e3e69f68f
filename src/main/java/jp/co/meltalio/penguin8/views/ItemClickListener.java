/*
 * Closes the ChoiceDialogFragment when a row is tapped, then passes that row's text,
 * choices[position], to the dialog's callback, which must be set by then.
 */
package jp.co.meltalio.penguin8.views;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener{
  final ChoiceDialogFragment dialog;

  ItemClickListener(ChoiceDialogFragment dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {

    this.dialog.dismiss();
    this.dialog.callback.onValueSelected(this.dialog.choices[position]);
  }
  
}
