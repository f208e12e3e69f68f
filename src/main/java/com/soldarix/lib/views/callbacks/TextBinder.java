/*
 * Callback contract that puts a given string into a given EditText.
 */
package com.soldarix.lib.views.callbacks;

import android.widget.EditText;

public interface TextBinder {
    void bindText(EditText editText, String text);
}
