package jp.co.meltalio.framework.p8.ui.dialog;

public interface LoginConnectionListener {

  /*
   * Fired when the login screen is resumed while already logged in,
   * and after a successful login.
   */
  public void onConnectionChecked( boolean success );
}
