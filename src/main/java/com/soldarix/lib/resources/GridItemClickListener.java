package com.soldarix.lib.resources;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * Forwards grid clicks to the owner with the data item at the clicked position. Raw types are used
 * because the owner's type parameter is unknown here.
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {
    final AbsGridFragment owner;

    GridItemClickListener(AbsGridFragment owner) {
        this.owner = owner;
    }

    /**
     * Callback method to be invoked when an item in this AdapterView has
     * been clicked.
     * <p/>
     * Implementers can call getItemAtPosition(position) if they need
     * to access the data associated with the selected item.
     *
     * @param parent   The AdapterView where the click happened.
     * @param view     The view within the AdapterView that was clicked (this
     *                 will be a view provided by the adapter)
     * @param position The position of the view in the adapter.
     * @param id       The row id of the item that was clicked.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List data = owner.getData();
        // The position is used as the data index directly, since the grid adds no headers. Null
        // data passes a null item, and a position past the data size throws
        // IndexOutOfBoundsException.
        Object tmpItem = data != null ? data.get(position) : null;
        owner.onGridItemClick(owner.gridView, view, tmpItem, position, id);
    }

}
