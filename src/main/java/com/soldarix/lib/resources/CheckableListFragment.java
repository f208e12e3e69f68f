/*
 * List fragment whose rows can be checked in single or multiple choice mode. Rows are drawn by
 * CheckableListItemAdapter, which reads the two mode flags. A click toggles the clicked item when
 * it implements Checkable and then refreshes the adapter, and getCheckedItems collects the checked
 * items from the data. Load-more is turned off in onCreate.
 */
package com.soldarix.lib.resources;

import android.os.Bundle;
import android.view.View;
import android.widget.Checkable;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import com.soldarix.lib.views.adapter.ItemViewHolder;

/**
 * A {@link BaseListFragment} with single or multiple choice and default {@link ListItemAdapter}.
 */
public abstract class CheckableListFragment<T> extends BaseListFragment<T> {

    boolean multiChoice = false;
    boolean singleChoice = false;
    /**
     * In single choice, the item most recently toggled by a click; it is unchecked before the next
     * click toggles an item.
     */
    private Checkable lastChecked = null;

    @Override
    protected void onListViewCreated(Bundle savedInstanceState, ListView listView) {
        super.onListViewCreated(savedInstanceState, listView);

        // Only the left padding is replaced, with the 15dp dimension; the other three sides keep
        // the list's values.
        int paddingLeft = getResources().getDimensionPixelSize(DimenRes.comm_size_15dp);
        int paddingTop = listView.getPaddingTop();
        int paddingRight = listView.getPaddingRight();
        int paddingBottom = listView.getPaddingBottom();
        listView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @Override
    protected void onListItemClick(ListView l, View v, T clickedObject, int position, long id) {
        super.onListItemClick(l, v, clickedObject, position, id);
        // Clicking the same item twice in single choice first unchecks it through lastChecked and
        // then toggles it back on, so it stays checked.
        if ((multiChoice
                || singleChoice)
                && clickedObject instanceof Checkable) {

            if (singleChoice) {
                if (lastChecked != null) {
                    lastChecked.setChecked(false);
                }
                lastChecked = (Checkable) clickedObject;
            }
            ((Checkable) clickedObject).toggle();
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected ItemViewHolder<T> createItemView(int itemViewType) {
        return new CheckableListItemAdapter(this, getActivity());
    }

    /**
     * After any call of either setter exactly one mode is on: setMultiChoice(false) switches to
     * single choice, and setSingleChoice(false) to multiple.
     */
    public void setMultiChoice(boolean multiChoice) {
        this.multiChoice = multiChoice;
        singleChoice = !multiChoice;
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    public void setSingleChoice(boolean singleChoice) {
        this.singleChoice = singleChoice;
        multiChoice = !singleChoice;

        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasMore(false);
    }

    /**
     * Get checked items in this fragment.
     */
    public List<T> getCheckedItems() {
        List<T> data = getData();
        List<T> checkedList = new ArrayList<T>();
        // Items that are not Checkable are never returned.
        for (T object : data) {
            if (object instanceof Checkable
                    && ((Checkable) object).isChecked()) {
                checkedList.add(object);
            }
        }
        return checkedList;
    }

}
