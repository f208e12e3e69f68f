/*
 * Row holder that adds check support to ListItemAdapter, showing the checkbox and its state only
 * while the owning fragment is in single or multiple choice mode.
 */
package com.soldarix.lib.resources;

import android.content.Context;

class CheckableListItemAdapter extends ListItemAdapter {
    final CheckableListFragment owner;

    public CheckableListItemAdapter(CheckableListFragment owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onBindItem(Object object, int position) {
        super.onBindItem(object, position);
        setCheckBoxVisible(owner.multiChoice || owner.singleChoice);
        if (owner.multiChoice || owner.singleChoice) {
            updateCheckState(object);
        }
    }

}
