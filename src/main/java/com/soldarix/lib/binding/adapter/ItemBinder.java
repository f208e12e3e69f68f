/*
 * View holder for one item of type T, which a subclass fills in bind using the adapter's image
 * handler and position.
 */
package com.soldarix.lib.binding.adapter;

import android.content.Context;

import com.soldarix.lib.image.handler.ImageHandler;
import com.soldarix.lib.views.adapter.ItemViewHolder;

public abstract class ItemBinder<T> extends ItemViewHolder<T> {

    public ItemBinder(final Context context) {
        super(context);
    }

    public abstract void bind(ImageHandler handler, T item, int position);

}
