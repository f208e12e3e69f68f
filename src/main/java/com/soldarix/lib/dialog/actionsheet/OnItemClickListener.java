/*
 * Callback that receives a clicked action sheet button and its zero-based item position.
 */
package com.soldarix.lib.dialog.actionsheet;

import android.view.View;

public interface OnItemClickListener {
    public abstract void onItemClick(View view, int position);

}
