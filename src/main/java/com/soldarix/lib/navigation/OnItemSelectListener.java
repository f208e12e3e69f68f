/*
 * Callback that receives the source fragment and the target view and returns a boolean.
 */
package com.soldarix.lib.navigation;

import android.view.View;

import com.soldarix.lib.fragment.BaseFragment;

public interface OnItemSelectListener {

    boolean onItemSelect(BaseFragment from, View target);


}
