/*
 * Forwards long clicks on the grid to the fragment's onGridItemLongClick with the data item at
 * that position, or null when there is no data.
 */
package com.soldarix.lib.resources;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class GridItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final AbsGridFragment owner;

    GridItemLongClickListener(AbsGridFragment owner) {
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        List data = owner.getData();
        Object tmpItem = data != null ? data.get(position) : null;
        return owner.onGridItemLongClick(owner.gridView, view, tmpItem, position, id);
    }
};
