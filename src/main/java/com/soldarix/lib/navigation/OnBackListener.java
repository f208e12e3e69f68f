/*
 * Callback with a single onBack method that takes no arguments and returns nothing.
 */
package com.soldarix.lib.navigation;

public interface OnBackListener {

    void onBack();

}
