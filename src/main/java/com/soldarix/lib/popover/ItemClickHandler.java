package com.soldarix.lib.popover;

import android.view.View;

/**
 * The item click handler for the generic popover component.
 */
class ItemClickHandler implements View.OnClickListener
{
    /**
     * The adapter that created this handler
     */
    final GridAdapter adapter;

    /**
     * The position that gets set whenever this click handler is added to a grid item
     */
    private final int position;

    /**
     * The altered clickhandler for our grid item
     *
     * @param adapter
     *          The grid adapter
     * @param position
     *          The position of the view/grid item being manipulated
     */
    ItemClickHandler(GridAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }


    /**
     * Fires the callback set for the popover's grid, then dismisses the popover
     *
     * @param widget
     *          The UI widget that got clicked
     */
    @Override
    public void onClick(final View widget)
    {
        // The AdapterView argument is passed as null, and the id equals the position. Listeners
        // must not rely on the parent view.
        if(this.adapter.popover.itemClickListener != null)
            this.adapter.popover.itemClickListener.onItemClick(null, widget, this.position, this.position);

        // The callback runs before dismissing. Dismissing fires the window's dismiss listener and
        // so Popover.onDismiss.
        if(this.adapter.popover.popover != null)
            this.adapter.popover.popover.dismiss();
    }
}
