/*
 * Forwards long clicks on the list to the fragment's onListItemLongClick after shifting the
 * position past the header views, and returns the hook's result as the consumed flag.
 */
package com.soldarix.lib.resources;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class ListItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final BaseListFragment owner;

    ListItemLongClickListener(BaseListFragment owner) {
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        boolean consumed = false;

        // Example: with one header space, adapter position 1 becomes data index 0, and a long
        // click on the header itself gives -1 and is ignored.
        if (owner.listView.getHeaderViewsCount() > 0) {
            position -= owner.listView.getHeaderViewsCount();
        }

        if (position >= 0) {
            List data = owner.getData();
            // Footer rows map to an index past the data size and return false.
            if (data != null && !data.isEmpty() && position < data.size()) {
                Object tmpItem = data.get(position);
                consumed = owner.onListItemLongClick(owner.listView, view, tmpItem, position, id);
            }
        }
        return consumed;
    }
}
