/*
 * Click handler for the cancel button of an ActionDialog: dismisses its window if one exists, then
 * reports index 1 to the dialog's callback when one is set.
 */
package jp.co.meltalio.framework.p8.ui.dialog;

import android.view.View;

class CancelClickListener2 implements View.OnClickListener {
  final ActionDialog dialog;

  CancelClickListener2(ActionDialog actionDialog) {
    this.dialog = actionDialog;
  }

  public void onClick(View v) {
    if (this.dialog.getDialog() != null) {
      this.dialog.getDialog().dismiss();
    }
    if (this.dialog.callback != null)
      this.dialog.callback.onIndexSelected(1);
  }
}
