/*
 * Supplies one Button per option string to the popover's GridView. Each button is styled from the
 * background array and text color held by the owning PopoverGridLayout, and gets an
 * ItemClickHandler bound to its position. Buttons are reused when the grid passes a convertView,
 * and a 40dp row height is forced only on views that have no layout params yet.
 */
package com.soldarix.lib.popover;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;

/**
 * The adapter for our grid/popover view. It prepares every single item's look, then proceeds to add that to the
 * layout.
 */
class GridAdapter extends BaseAdapter
{
    final PopoverGridLayout popover;
    String[] items = null;
    
    public GridAdapter(final PopoverGridLayout parPopOver, String[] parItems)
    {
        super();
        this.popover = parPopOver;
        this.items = parItems;
    }
    
    @Override
    public int getCount()
    {
        return this.items.length;
    }
    
    @Override
    public Object getItem(int position)
    {
        /*
         * Not used
         */
        return null;
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View v = convertView;
    
        if(convertView == null)
            v = new Button(this.popover.context);
        
        if(position != 0)
            PopoverGridLayout.setBackgroundCompat(v, this.popover.itemBackgrounds[position]);
        else
        {
            // Position 0 is handled apart: its background is set only when it differs from the
            // stored one and the parent has no child at index 0 yet.
            if(v.getBackground() != this.popover.itemBackgrounds[position] && parent.getChildAt(position) == null)
                PopoverGridLayout.setBackgroundCompat(v, this.popover.itemBackgrounds[position]);
        }
        
        ((Button)v).setText(this.items[position]);
        ((Button)v).setTextColor(this.popover.itemTextColor);
        // A fresh handler on every bind makes a recycled button report its current position, not
        // the one it first showed.
        v.setOnClickListener(new ItemClickHandler(this, position));
        
        if(v.getLayoutParams() == null)
        {
            final float scale = this.popover.context.getResources().getDisplayMetrics().density;
            // Converts 40dp to pixels; for example, a density of 2.0 gives 80 pixels, and the int
            // cast truncates any fraction.
            final int pixels = (int)(40 * scale);
            
            /*
             * Force the height the way we like it
             */
            v.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, pixels));
        }
        
        return v;
    }
}
