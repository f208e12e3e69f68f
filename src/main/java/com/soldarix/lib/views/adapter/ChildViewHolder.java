/*
 * Holder for child rows of ExpandableViewHolderAdapter, whose getChildView binds each child
 * through onBindChild with both positions.
 */
package com.soldarix.lib.views.adapter;

import android.content.Context;

public abstract class ChildViewHolder extends BaseViewHolder {
    public ChildViewHolder(Context context) {
        super(context);
    }

    public abstract void onBindChild(Object childItem, int groupPosition, int childPosition);

    public final void bindItem(Object data, int position) {
        //ko dung ben nay
    }
}
