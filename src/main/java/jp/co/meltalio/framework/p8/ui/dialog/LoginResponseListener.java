/*
 * Receives LoginService results for LoginFragment. An error opens the error dialog with the same
 * service so it can be retried, then hides the progress bar. A success stores the session key and
 * user info and writes two display preferences. It then hands control to the login listener or
 * goes back, and finally shows the response note if it is non-empty.
 */
package jp.co.meltalio.framework.p8.ui.dialog;

import com.soldarix.lib.resources.StringIds;
import jp.co.meltalio.framework.p8.model.Flag;
import jp.co.meltalio.framework.p8.model.StatusResponse;
import jp.co.meltalio.framework.p8.callback.ResultCallback;
import jp.co.meltalio.framework.p8.utils.P8Util;
import jp.co.meltalio.framework.p8.utils.PreferenceHelper;

class LoginResponseListener implements ResultCallback<StatusResponse> {
  final LoginFragment loginFragment;

  LoginResponseListener(LoginFragment loginFragment) {
    this.loginFragment = loginFragment;
  }

  public void onError( Flag result ) {
    loginFragment.showLoginError(loginFragment.presenter, result);
    this.loginFragment.setDisplayProgressBar(false);
  }

  public void onResult( StatusResponse response ) {
    loginFragment.getP8WebServiceManager().storeValue(
        response.getKey());
    loginFragment.getP8WebServiceManager().setUserInfo(response);

    this.loginFragment.setDisplayProgressBar(false);

    // Stores the currency mark for the user's value under the preference key named by the
    // unit_value string resource; the count below is stored as text under decimal_value.
    PreferenceHelper.setStringPref(
        loginFragment.getActivity(),
        P8Util.getCurrencyMark(
            loginFragment.getActivity(),
            loginFragment.getP8WebServiceManager()
                .getUserInfo().getValue()),
        loginFragment.getString(StringIds.unit_value));

    PreferenceHelper.setStringPref(
        loginFragment.getActivity(),
        String.valueOf(loginFragment
            .getP8WebServiceManager().getUserInfo()
            .getCount()), loginFragment
            .getString(StringIds.decimal_value));

    if (loginFragment.loginListener != null) {
      loginFragment.loginListener.onConnectionChecked(true);
    } else {
      loginFragment.goBackAfterLogin( response );
    }

    // The note dialog opens after navigation has already been started.
    if (response.getNote() != null
        && response.getNote().compareTo(
            "") != 0)
      this.loginFragment.showDialogFragment(
          response.getNote(), this.loginFragment
              .getString(StringIds.dialog_ok_button), null,
          false);
  }
}
