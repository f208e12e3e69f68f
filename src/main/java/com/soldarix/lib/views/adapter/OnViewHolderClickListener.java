/*
 * Click callback set through BaseViewHolder.setClickListener, receiving the holder and its root
 * view.
 */
package com.soldarix.lib.views.adapter;

import android.view.View;

public interface OnViewHolderClickListener {
    public void onItemClick(BaseViewHolder viewHolder, View view);
}
