/*
 * Input filter that lets only ASCII letters and digits into a field; LoginFragment puts it on the
 * user name input.
 */
package jp.co.meltalio.framework.p8.ui.dialog;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class AlphanumericFilter implements InputFilter {
  final LoginFragment dlg;
  
  AlphanumericFilter(LoginFragment loginFragment) {
    this.dlg = loginFragment;
  }

  /**
   * Checks each character from start to end on its own; if any is rejected it returns the kept
   * ones, so pasting "ab-c" gives "abc", otherwise it returns null, which tells the platform to
   * accept the source unchanged.
   */
  public CharSequence filter( CharSequence source, int start, int end, Spanned dest, int dstart, int dend ) {
    
    final StringBuilder kept = new StringBuilder();
    boolean removed = false;
    for (int i = start; i < end; i++) {
      final String input = String.valueOf(source.charAt(i));
      final String regEx = "[0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ]*";
      final Pattern p = Pattern.compile(regEx);
      final Matcher m = p.matcher(input);
      if (!m.matches())
        removed = true;
      else
        kept.append(source.charAt(i));
      }
      
    if (removed)
      return kept.toString();
    return null;
  }
}
