/*
 * On click, stores the form first, because startLogin sends the fields that saveCredentials has
 * just refreshed.
 */
package jp.co.meltalio.framework.p8.ui.dialog;

import android.view.View;

class LoginButtonListener implements View.OnClickListener {
  final LoginFragment dlg;

  LoginButtonListener(LoginFragment loginFragment) {
    this.dlg = loginFragment;
  }

  public void onClick( View v ) {
    dlg.saveCredentials();
    dlg.startLogin();
  }
}
