/*
 * Handles the answer to the network-error dialog shown by LoginFragment: a negative result
 * restarts the same service request and shows the progress bar again, while a positive one hides
 * it. Both results clear LoginFragment's open-dialog flag.
 */
package jp.co.meltalio.framework.p8.ui.dialog;

import jp.co.meltalio.framework.p8.service.BaseService;

class ConnectionErrorCallback implements ResultCallback {
  private final BaseService presenter;
  final LoginFragment dlg;

  ConnectionErrorCallback(LoginFragment loginFragment, BaseService serviceInstance) {
    this.dlg = loginFragment;
    this.presenter = serviceInstance;
  }
  
  public void onResult( boolean isResultpositive ) {
    if (!isResultpositive) {
      this.presenter.startRequest();
      this.dlg.setDisplayProgressBar(true);
      LoginFragment.setDialogOpen(false);
    } else {
      this.dlg.setDisplayProgressBar(false);
      LoginFragment.setDialogOpen(false);
    }
  }
}
