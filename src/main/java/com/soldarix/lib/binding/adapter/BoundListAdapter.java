/*
 * List adapter that takes its items from a list or an array and leaves view holder creation to a
 * subclass through createBinder. In onItemBound the holder is cast to ItemBinder and given the
 * shared ImageHandler, the item and its position; when the handler is null, no item is bound.
 */
package com.soldarix.lib.binding.adapter;

import android.content.Context;

import com.soldarix.lib.image.handler.ImageHandler;
import com.soldarix.lib.views.adapter.BaseViewHolder;
import com.soldarix.lib.views.adapter.ItemViewHolder;
import com.soldarix.lib.views.adapter.ViewHolderListAdapter;

import java.util.List;

public abstract class BoundListAdapter<T> extends ViewHolderListAdapter<T> {
	protected ImageHandler handler;
	
	public BoundListAdapter(final Context context, final ImageHandler handler, final List<T> list) {
	    super(context, list);
	    this.handler = handler;
    }	
	
	public BoundListAdapter(final Context context, final ImageHandler handler, final T[] list) {
        super(context, list);
        this.handler = handler;
    }
	
    @Override
    protected final ItemViewHolder<T> createViewHolder(final int position) {
        return createBinder(position);
    }

    @Override
    protected void onItemBound(final T item, final int position, final BaseViewHolder v) {
        if (handler != null) {
            ((ItemBinder<T>) v).bind(handler, item, position);
        }
    }

    protected abstract ItemBinder<T> createBinder(int position);

}
