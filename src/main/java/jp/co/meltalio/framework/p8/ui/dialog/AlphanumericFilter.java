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

  public CharSequence filter( CharSequence source, int start, int end, Spanned dest, int dstart, int dend ) {
    
    for (int i = start; i < end; i++) {
      final String input = String.valueOf(source.charAt(i));
      final String regEx = "[0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ]*";
      final Pattern p = Pattern.compile(regEx);
      final Matcher m = p.matcher(input);
      if (!m.matches())
        return source.subSequence(start, end -1);
      }
      
    return null;
  }
}
