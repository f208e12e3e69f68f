package com.soldarix.lib.views.adapter;

import android.content.Context;

/**
 * The ItemViewHolder class you should inherit in order to set and bind data to view of your choice,
 * and data (like list data) is made free of passing to the class constructor!
 * because selecting data needed to be displayed may be much complex as you need!
 * <br/>
 * onBindItem methods give us a position where data was contained in data set
 * <br/>
 * Do not create your view instances in this class because of the Memory leak! They only must be
 * created in the {@link ViewHolderListAdapter#createViewHolder(int) createViewHolder()} method,
 * which inflates the adapter list item view and sets it to the rootView
 * <br/>
 * For more information, see {@link ViewHolderListAdapter} class
 */
public abstract class ItemViewHolder<T> extends BaseViewHolder {
    public ItemViewHolder(Context context) {
        super(context);
    }

    public abstract void onBindItem(T data, int position);
}
