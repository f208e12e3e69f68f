package com.soldarix.lib.resources;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * Maps list positions to data indices and forwards only clicks that land on a data item.
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {
    final BaseListFragment owner;

    ListItemClickListener(BaseListFragment owner) {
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
        // Headers take the first positions. For example, with 1 header, position 3 becomes data
        // index 2.
        if (owner.listView.getHeaderViewsCount() > 0) {
            position -= owner.listView.getHeaderViewsCount();
        }

        // A negative index is a header. Positions past the data, such as the divider or load-more
        // footer, fail the size check and are dropped.
        if (position >= 0) {
            List data = owner.getData();
            if (data != null && !data.isEmpty() && position < data.size()) {
                Object tmpItem = data.get(position);
                // The callback receives the header-adjusted index, not the raw adapter position.
                owner.onListItemClick(owner.listView, view, tmpItem, position, id);
            }
        }
    }
}
