package com.soldarix.lib.resources;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.soldarix.lib.tabs.AdapterLoaderFragment;
import com.soldarix.lib.views.adapter.ViewHolderListAdapter;

/**
 * Grid version of the list fragment. Column layout can be requested before the grid has a width.
 * Such requests are kept in the pending fields, and GridLayoutListener applies them on the next
 * layout pass.
 */
public abstract class AbsGridFragment<T> extends AdapterLoaderFragment<T> {
    GridView gridView;
    private ViewGroup gridRootView;

    /**
     * Pending layout requests, where 0 means nothing is pending. Each setter clears the other's
     * pending value, so width-based and count-based requests never both wait.
     */
    int pendingColumnWidth = 0;
    int pendingSpacing = 0;
    int pendingColumnCount = 0;

    protected GridView createGridView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Relies on gridRootView being inflated already, which onCreateBodyView does just before
        // calling this. An override must not return null, because listeners are set on the result
        // right away.
        return (GridView) gridRootView.findViewById(ViewIds.menuGridview);
    }

    /**
     * You can call this any time to change columns.
     * This internally will automatically set column count.
     * This method is very useful for 'responsive design UI'.
     *
     * @param columnWidth Specify the preferred column width
     * @param spacing     Spacing between columns
     */
    public void setColumnMetrics(int columnWidth, int spacing) {
        // Drop any pending column count so a later layout pass uses this width rule, not a stale
        // count.
        pendingColumnCount = 0;
        // A width of 0 means the grid is not measured yet. Computing now would give 0 columns.
        if (gridView == null || gridView.getWidth() == 0) {
            // GridView has not been created yet
            // Keep there numbers and waiting for GridView layout to be ready..
            pendingColumnWidth = columnWidth;
            pendingSpacing = spacing;
        } else {
            // GridView is ready, explicitly call to update
            int numColumns = (int) Math.floor(gridView.getWidth() / ((columnWidth + spacing)));
            gridView.setNumColumns(numColumns);
        }
    }

    /**
     * This method will be called after GridView created
     *
     * @param savedInstanceState
     * @param currentGridView    The grid view
     */
    protected void onGridViewCreated(Bundle savedInstanceState, GridView currentGridView) {
    }

    /**
     * This will be called when the user clicks on an item.
     *
     * @param currentGridView This GridView view
     * @param itemView        The view within the GridView that was clicked.
     * @param clickedObject   The data of clicked item
     * @param position        The position of the view in the list
     * @param rowId           The row id of the item that was clicked
     */
    protected void onGridItemClick(GridView currentGridView, View itemView, T clickedObject, int position, long rowId) {
    }

    /**
     * As soon as data is set, {@link ViewHolderListAdapter will be created} and set to this method.
     */
    @Override
    protected void onAdapterReady(ViewHolderListAdapter<T> adapter) {
        // Data can arrive before the body view exists. In that case onCreateBodyView sets
        // getAdapter() on the grid later.
        if (gridView != null) {
            gridView.setAdapter(adapter);
        }
    }

    /**
     * Called when an item has been long-clicked.
     *
     * @param currentGridView This GridView view
     * @param itemView        The view within the GridView that was clicked.
     * @param clickedObject   The data of clicked item
     * @param position        The position of the view in the list
     * @param rowId           The row id of the item that was clicked
     * @return true if this was consumed, false otherwise
     */
    protected boolean onGridItemLongClick(GridView currentGridView, View itemView, T clickedObject, int position,
                                          long rowId) {
        return false;
    }


    /**
     * You can call this any time to change columns.
     * This internally will automatically set column count.
     * This method is very useful for 'responsive design UI'.
     *
     * @param columnCount Number of columns in the grid view
     */
    public void setColumnCount(int columnCount) {
        // Drop any pending width so the layout pass uses this count. The pending spacing is
        // ignored while the width is 0.
        pendingColumnWidth = 0;
        // No width check here: a column count does not depend on the measured size.
        if (gridView == null) {
            // GridView has not been created yet
            // Keep there numbers and waiting for GridView layout to be ready..
            pendingColumnCount = columnCount;
        } else {
            // GridView is ready, explicitly call to update
            gridView.setNumColumns(columnCount);
        }
    }

    protected GridView getGridView() {
        return gridView;
    }

    /**
     * Only valid after onCreateBodyView. Before that, gridView is null and this throws
     * NullPointerException.
     */
    protected ListAdapter getGridAdapter() {
        return gridView.getAdapter();
    }

    @Override
    protected View onCreateBodyView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Must be assigned before createGridView, which looks the grid up inside this layout.
        gridRootView = (ViewGroup) inflater.inflate(LayoutIds.comm_gridview, null);

        gridView = createGridView(inflater, savedInstanceState);
        gridView.setOnItemClickListener(new GridItemClickListener(this));
        gridView.setOnItemLongClickListener(new GridItemLongClickListener(this));
        // The listener stays registered. Values set at any later time while the width is 0 are
        // therefore applied on the next layout pass.
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new GridLayoutListener(this));
        onGridViewCreated(savedInstanceState, gridView);

        // Covers an adapter created before the view. It is null if no data has been set yet.
        gridView.setAdapter(getAdapter());
        return gridRootView;
    }

}
