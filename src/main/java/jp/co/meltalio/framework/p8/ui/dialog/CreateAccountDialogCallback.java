/*
 * Result handler for the create-account ConfirmDialog: a true result opens the account-creation
 * address from string resources with an ACTION_VIEW intent, and either result clears
 * LoginFragment's open-dialog flag so the button can open the dialog again.
 */
package jp.co.meltalio.framework.p8.ui.dialog;

import android.content.Intent;
import android.net.Uri;

import com.soldarix.lib.resources.StringIds;

class CreateAccountDialogCallback implements ResultCallback {
  final LoginFragment dlg;
  
  CreateAccountDialogCallback(LoginFragment loginFragment) {
    this.dlg = loginFragment;
  }

  public void onResult( boolean data ) {
    if (data) {
      Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(dlg.getString(StringIds.create_acccount_browser_url)));
                   dlg.startActivity(browserIntent);
    }
    LoginFragment.setDialogOpen(false);
  }
}
