/*
 * Removes every character other than ASCII letters and digits from the edited text after each
 * change.
 */
package jp.co.meltalio.framework.p8.ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the user name alphanumeric, as isInputValid expects.
 */
class UserNameTextWatcher implements TextWatcher {
  final LoginFragment dlg;

  UserNameTextWatcher(LoginFragment loginFragment) {
    this.dlg = loginFragment;
  }

  public void beforeTextChanged( CharSequence s, int start, int count, int after ) {
  }

  public void onTextChanged( CharSequence s, int start, int before, int count ) {
  }

  public void afterTextChanged( Editable s ) {
    // Walks from the end so a deletion never shifts unvisited characters: "ab-c" deletes '-' at 2
    // and goes on at 1. The min keeps i in range if a nested change during delete shortens the
    // text further.
    for (int i = s.length() - 1; i >= 0; i = Math.min(i, s.length()) - 1) {
      final char c = s.charAt(i);
      if (!((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z'))) {
        s.delete(i, i + 1);
      }
    }
  }
}
