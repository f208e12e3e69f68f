/*
 * Bridges root view clicks to OnViewHolderClickListener, reporting the holder that
 * BaseViewHolder.setClickListener passed in.
 */
package com.soldarix.lib.views.adapter;

import android.view.View;

class ViewHolderClickWrapper implements View.OnClickListener {
    private final OnViewHolderClickListener listener;
    final BaseViewHolder owner;

    ViewHolderClickWrapper(BaseViewHolder owner, OnViewHolderClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Reports the owner's current rootView and ignores the clicked view argument.
        listener.onItemClick(this.owner, this.owner.rootView);
    }
}
