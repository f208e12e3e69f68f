/*
 * Builds the grid body of a popover by inflating a layout into itself that holds an optional title
 * and a GridView, then attaching a GridAdapter over the option strings. It keeps the
 * package-visible state that the adapter and ItemClickHandler read directly at bind and click
 * time: context, item backgrounds, text color, click listener and the owning Popover. Popover
 * calls setPopover right after construction and then forwards size, height limit, item style,
 * title color and listener through the setters. Width and height changes are reapplied to the
 * inner main layout, not to this view. releaseResources detaches the item drawables and drops the
 * listener.
 */
package com.soldarix.lib.popover;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldarix.lib.res.IdRes;
import com.soldarix.lib.res.LayoutRes;

import java.util.ArrayList;

public class PopoverGridLayout extends LinearLayout
{
    /****************************************************************************************************************/
    /** Keep this as a convenience copy                                                                              */
    /****************************************************************************************************************/
    Context context = null;
    
    /****************************************************************************************************************/
    /** Main view of this popover                                                                                    */
    /****************************************************************************************************************/
    private GridView gridView = null;
    
    /****************************************************************************************************************/
    /** The click listener of the gridView items                                                                     */
    /****************************************************************************************************************/
    AdapterView.OnItemClickListener itemClickListener = null;
    
    /****************************************************************************************************************/
    /** The adapter that fills the grid view with the options                                                        */
    /****************************************************************************************************************/
    private GridAdapter adapter = null;
    
    /****************************************************************************************************************/
    /** The options to populate the grid view with                                                                   */
    /****************************************************************************************************************/
    private String[] items = new String[0];
    
    /****************************************************************************************************************/
    /** Number of columns for the grid view                                                                          */
    /****************************************************************************************************************/
    private int columns = 1;
    
    /****************************************************************************************************************/
    /** The maximum height of this layout                                                                            */
    /****************************************************************************************************************/
    private int heightLimit = -1;
    
    /****************************************************************************************************************/
    /** The main layout that's picked from the XML file                                                              */
    /****************************************************************************************************************/
    private LinearLayout mainLayout;
    
    /****************************************************************************************************************/
    /** The title of the popover                                                                                     */
    /****************************************************************************************************************/
    private String title = null;
    
    /****************************************************************************************************************/
    /** The popover linked to this layout                                                                            */
    /****************************************************************************************************************/
    Popover popover = null;
    
    /****************************************************************************************************************/
    /** The items's text color                                                                                       */
    /****************************************************************************************************************/
    int itemTextColor;
    
    /****************************************************************************************************************/
    /** The items's background                                                                                       */
    /****************************************************************************************************************/
    StateListDrawable[] itemBackgrounds;
    
    /****************************************************************************************************************/
    /** The width setting                                                                                            */
    /****************************************************************************************************************/
    private int width = LayoutParams.MATCH_PARENT;
    
    /****************************************************************************************************************/
    /** The height setting                                                                                           */
    /****************************************************************************************************************/
    private int height = LayoutParams.WRAP_CONTENT;
    
    /****************************************************************************************************************/
    /** Basic constructor to create this layout with a grid view included                                            */
    /****************************************************************************************************************/
    public PopoverGridLayout(final Context context, String title, final ArrayList<String> parItems, int colCount)
    {
        super(context);
        this.context = context;
        
        // A null list leaves items as the empty array, so the adapter reports zero entries.
        if(parItems != null)
        {
            this.items = new String[parItems.size()];
            
            // toArray fills the presized array in place, so items holds the list's strings in list
            // order.
            parItems.toArray(this.items);
        }
        
        this.columns = colCount;
        this.title = title;
        
        // Runs last because buildLayout reads items, columns and title when it creates the adapter
        // and title view.
        this.buildLayout();
    }
    
    public PopoverGridLayout(Context context, String title, String[] parOptions, int columns)
    {
        super(context);
        this.context = context;
        // Stores the caller's array reference as is, and the adapter shares that same reference,
        // so later changes to the array show through the grid.
        this.items = parOptions;
        this.columns = columns;
        this.title = title;
        
        this.buildLayout();
    }
    
    @SuppressLint("NewApi")
    public static void setBackgroundCompat(final View targetView, final Drawable drawable)
    {
        // View.setBackground exists only from API 16; older platforms take the deprecated
        // setBackgroundDrawable, and the SuppressLint annotation silences the new-API lint check.
        // GridAdapter calls this for every item button.
        if(Build.VERSION.SDK_INT >= 16)
            targetView.setBackground(drawable);
        else
            targetView.setBackgroundDrawable(drawable);
        
    }
    
    private void updateLayoutParams()
    {
        // Replaces the main layout's params with fresh ones built from both stored settings, so
        // changing one dimension keeps the other. It needs mainLayout, which buildLayout sets in
        // every constructor.
        this.mainLayout.setLayoutParams(new LinearLayout.LayoutParams(this.width, this.height));
    }
    
    /****************************************************************************************************************/
    /** Inflates the layout, gets references to the subviews and sets up the grid and the title                      */
    /****************************************************************************************************************/
    private void buildLayout()
    {
        final LayoutInflater inflater = LayoutInflater.from(this.context);
        // Passing this as the root attaches the inflated views as children, which is why the
        // findViewById calls below can find them on this view.
        inflater.inflate(LayoutRes.popover_grid_layout, this);
        
        this.mainLayout = (LinearLayout)findViewById(IdRes.grid_popover_main_layout);
        
        this.gridView = (GridView)findViewById(IdRes.grid_view);
        // The adapter holds this layout and reads itemBackgrounds, itemTextColor, context and
        // popover each time it binds a view, so setters called later still take effect on the next
        // redraw.
        this.adapter = new GridAdapter(this, this.items);
        this.gridView.setAdapter(this.adapter);
        this.gridView.setNumColumns(this.columns);
        
        final TextView titleView = (TextView)findViewById(IdRes.title);
        
        // A null or empty title hides the title view with GONE, so it takes no space; any other
        // text is shown, for example "Options".
        if(this.title == null || this.title.equalsIgnoreCase(""))
        {
            titleView.setVisibility(View.GONE);
        }
        else
        {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(this.title);
        }
    }
    
    public int getHeaderRows()
    {
        // Uses the same test as buildLayout, so the count is 1 exactly when the title view was
        // made visible, for example for "Options", and 0 for null or empty.
        return this.title == null || this.title.equalsIgnoreCase("") ? 0 : 1;
    }
    
    /**
     * Only stores the values; the adapter indexes backgrounds by item position, so the array must
     * have an entry for every item and be set before the grid draws.
     */
    public void setItemStyle(StateListDrawable[] backgrounds, final int textColor)
    {
        this.itemBackgrounds = backgrounds;
        this.itemTextColor = textColor;
    }
    
    public void releaseResources()
    {
        if(this.itemBackgrounds != null)
        {
            for(StateListDrawable img : this.itemBackgrounds)
            {
                // Clearing the callback detaches each drawable from the view it would invalidate,
                // so the drawables no longer refer back to the buttons.
                img.setCallback(null);
                img.setState(null);
            }
            
            this.itemBackgrounds = null;
        }
        
        // ItemClickHandler checks this field on every click, so after release a click only
        // dismisses the popover.
        this.itemClickListener = null;
    }
    
    public GridView getGridView()
    {
        return this.gridView;
    }
    
    public int getHeightLimit()
    {
        // Returns whatever setHeightLimit stored, with -1 as the default.
        return this.heightLimit;
    }
    
    public void setHeight(int height)
    {
        this.height = height;

        // For example, Popover in portrait on a screen 1080 pixels wide sets a width of 810 here,
        // which is then reapplied together with this height.
        this.updateLayoutParams();
    }
    
    public void setHeightLimit(int height)
    {
        this.heightLimit = height;
    }
    
    public void setOnGridItemClickListener(AdapterView.OnItemClickListener listener)
    {
        // Read by ItemClickHandler on each click, with the item position passed as both position
        // and id and a null parent view; a null listener means clicks only dismiss.
        this.itemClickListener = listener;
    }
    
    public void setPopover(final Popover p)
    {
        // ItemClickHandler reaches this Popover to dismiss it after a click; while it is null,
        // clicks do not dismiss.
        this.popover = p;
    }
    
    /**
     * Looks the title view up on each call; it exists after buildLayout even when hidden, so the
     * color also applies if the view is shown later.
     */
    public void setTitleColor(final int textColor)
    {
        ((TextView)findViewById(IdRes.title)).setTextColor(textColor);
    }

    public void setWidth(int width)
    {
        this.width = width;

        // For example, Popover in landscape on a screen 2000 pixels wide passes 900 here, giving
        // the main layout a width of 900 pixels with the current height.
        this.updateLayoutParams();
    }
}
