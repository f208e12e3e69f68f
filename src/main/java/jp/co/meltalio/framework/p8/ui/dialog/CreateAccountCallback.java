/*
 * IntCallback for LoginFragment's ActionDialog: index 0, the OK button, opens the account-creation
 * address from a string resource in the browser. Any index, including 1 for cancel, then clears
 * LoginFragment's open-dialog flag so another dialog can be shown.
 */
package jp.co.meltalio.framework.p8.ui.dialog;

import android.content.Intent;
import android.net.Uri;

import com.soldarix.lib.resources.StringIds;
import jp.co.meltalio.framework.p8.utils.IntCallback;

class CreateAccountCallback implements IntCallback {
  final LoginFragment dlg;

  CreateAccountCallback(LoginFragment loginFragment) {
    this.dlg = loginFragment;
  }

  public void onIndexSelected( int index ) {
    if (index == 0) {
      Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(dlg.getString(StringIds.create_acccount_browser_url)));
                   dlg.startActivity(browserIntent);
    }
    LoginFragment.setDialogOpen(false);
  }
}
