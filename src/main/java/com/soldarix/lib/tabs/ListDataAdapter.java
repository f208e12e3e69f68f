/*
 * Routes ViewHolderListAdapter hooks back to the AdapterLoaderFragment that created the adapter:
 * creating, reusing and binding item holders are each handed to that fragment. Raw types let any
 * item type pass through unchanged.
 */
package com.soldarix.lib.tabs;

import android.content.Context;

import com.soldarix.lib.binding.adapter.ItemBinder;
import com.soldarix.lib.views.adapter.BaseViewHolder;
import com.soldarix.lib.views.adapter.ItemViewHolder;
import com.soldarix.lib.views.adapter.ViewHolderListAdapter;

import java.util.List;

public class ListDataAdapter extends ViewHolderListAdapter
{
    final AdapterLoaderFragment fragment;

    
    public ListDataAdapter(AdapterLoaderFragment fragment, Context mContext, Object array[]) {
        super(mContext, array);
        this.fragment = fragment;
    }

    public ListDataAdapter(AdapterLoaderFragment fragment, Context mContext, List items) {
        super(mContext, items);
        this.fragment = fragment;
    }
    
    @Override
    protected ItemViewHolder createViewHolder(int position) {
        return fragment.createItemView(position);
    }
    
    @Override
    protected void onViewHolderReused(int position, BaseViewHolder viewHolder) {
        fragment.onPrepareItem(position, viewHolder);
    }

    @Override
    protected void onItemBound(Object item, int position, BaseViewHolder viewHolder) {
        // Holders that implement ItemBinder are bound through the fragment's DataHelper only when
        // one has been set; onBindItem then runs for every item either way.
        if (viewHolder instanceof ItemBinder && fragment.dataHelper != null)
            ((ItemBinder)viewHolder).bind(fragment.dataHelper, item, position);
        fragment.onBindItem(item, position, viewHolder);
    }

}
