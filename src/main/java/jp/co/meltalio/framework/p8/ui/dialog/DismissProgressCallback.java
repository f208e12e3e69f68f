/*
 * Whatever the result, hides LoginFragment's progress bar and clears its open-dialog flag.
 */
package jp.co.meltalio.framework.p8.ui.dialog;

class DismissProgressCallback implements ResultCallback {
  final LoginFragment dlg;
  
  DismissProgressCallback(LoginFragment loginFragment) {
    this.dlg = loginFragment;
  }

  public void onResult( boolean isResultpositive ) {
    this.dlg.setDisplayProgressBar(false);
    LoginFragment.setDialogOpen(false);
  }
}
