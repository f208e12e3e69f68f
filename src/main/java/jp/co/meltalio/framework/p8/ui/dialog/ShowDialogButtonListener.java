/*
 * Opens LoginFragment's create-account dialog on click; taps are ignored while its open-dialog
 * flag is set.
 */
package jp.co.meltalio.framework.p8.ui.dialog;

import android.view.View;

class ShowDialogButtonListener implements View.OnClickListener {
  final LoginFragment dlg;
  
  ShowDialogButtonListener(LoginFragment loginFragment) {
    this.dlg = loginFragment;
  }
  
  public void onClick( View v ) {
    dlg.showCreateAccountDialog();
  }
}
