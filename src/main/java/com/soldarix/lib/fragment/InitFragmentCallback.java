/*
 * Callback that receives the saved state and the main view once a fragment builds its main view.
 */
package com.soldarix.lib.fragment;

import android.os.Bundle;
import android.view.View;

public interface InitFragmentCallback
{
    public void onFragmentInit(Bundle savedInstanceState, View rootView);
}
