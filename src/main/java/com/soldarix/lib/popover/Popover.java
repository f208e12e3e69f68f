package com.soldarix.lib.popover;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.soldarix.lib.res.IdRes;
import com.soldarix.lib.res.LayoutRes;
import com.soldarix.lib.res.ResourceIds;

import java.util.ArrayList;

/**
 * Popover class that can be used both for generic views, as well as for a special 'popover' list menu
 * that shows a grid of items, with optional header.
 */
public class Popover extends PopoverBase implements PopupWindow.OnDismissListener
{
    
    /****************************************************************************************************************/
    /** The alignment mode constant that defines that the popover's pointer should be on the LEFT side             */
    /****************************************************************************************************************/
    public static final int ALIGN_LEFT = 1;
    
    /****************************************************************************************************************/
    /** The alignment mode constant that defines that the popover's pointer must be on the RIGHT side.              */
    /****************************************************************************************************************/
    public static final int ALIGN_RIGHT = 2;
    
    /****************************************************************************************************************/
    /** The alignment mode constant that defines that the popover's pointer should be positioned in the CENTER.     */
    /****************************************************************************************************************/
    public static final int ALIGN_CENTER = 3;
    
    /****************************************************************************************************************/
    /** The alignment mode constant that defines that the popover's pointer should be the 'reflection' of the true   */
    /** place where the popover is shown on screen. This means that when the popover is shown below the anchor, the  */
    /** pointer will be pointing up, and when the popover is shown above the pointer will point down.                */
    /****************************************************************************************************************/
    public static final int ALIGN_REFLECT = 4;
    
    /****************************************************************************************************************/
    /** The alignment mode constant that defines that the popover's pointer alignment should be done automatically   */
    /** depending on which part of the screen the popover is located in.                                             */
    /****************************************************************************************************************/
    public static final int ALIGN_AUTO = 5;
    
    /****************************************************************************************************************/
    /** The mode that specifies how the popover should be aligned relative to the anchor                             */
    /****************************************************************************************************************/
    private int alignMode;
    
    /****************************************************************************************************************/
    /** The arrow that points upwards                                                                                */
    /****************************************************************************************************************/
    private ImageView arrowUp;
    
    /****************************************************************************************************************/
    /** The arrow that points downwards                                                                              */
    /****************************************************************************************************************/
    private ImageView arrowDown;
    
    /****************************************************************************************************************/
    /** The layout inflater used to inflate the popover appearance'                                                  */
    /****************************************************************************************************************/
    private LayoutInflater inflater;
    
    /****************************************************************************************************************/
    /** When set, the dismiss listener is not notified                                                               */
    /****************************************************************************************************************/
    private boolean ignoreDismiss;
    
    /****************************************************************************************************************/
    /** The width of the popover View                                                                                */
    /****************************************************************************************************************/
    private int popoverWidth = 0;
    
    /****************************************************************************************************************/
    /** The setting for the width applied to the options list output view                                            */
    /****************************************************************************************************************/
    private int popoverWidthSetting = WindowManager.LayoutParams.MATCH_PARENT;
    
    /****************************************************************************************************************/
    /** The setting for the height applied to the options list output view                                           */
    /****************************************************************************************************************/
    private int popoverHeightSetting = WindowManager.LayoutParams.WRAP_CONTENT;
    
    /****************************************************************************************************************/
    /** The maximum height of the popover grid                                                                       */
    /****************************************************************************************************************/
    private int heightLimit = -1;
    
    /****************************************************************************************************************/
    /** Fixed vertical offset of the arrow when shown below the anchor; 0 means half the anchor height               */
    /****************************************************************************************************************/
    private int fixedArrowOffset = 0;
    
    /****************************************************************************************************************/
    /** The dismiss listener of this popover                                                                         */
    /****************************************************************************************************************/
    private PopoverListener dismissListener;
    
    /****************************************************************************************************************/
    /** The layout that holds the content of the popover                                                             */
    /****************************************************************************************************************/
    private LinearLayout scroller;
    
    /****************************************************************************************************************/
    /** The scroller height from the inflated layout, restored before each show                                      */
    /****************************************************************************************************************/
    private int scrollerDefaultHeight;
    
    /****************************************************************************************************************/
    /** The view associated with the popover that supports 'custom' views                                            */
    /****************************************************************************************************************/
    private View popoverView;
    
    /****************************************************************************************************************/
    /** The anchor view that triggers the activation of this popover                                                 */
    /****************************************************************************************************************/
    private View anchorView;
    
    /****************************************************************************************************************/
    /** The content view group placed inside the scroller                                                           */
    /****************************************************************************************************************/
    private ViewGroup contentParent;
    
    /****************************************************************************************************************/
    /** The grid layout that contains the popover's logic and drawing                                                */
    /****************************************************************************************************************/
    private PopoverGridLayout popoverGrid;
    
    
    /****************************************************************************************************************/
    /** Class constructor that creates a popover without content                                                     */
    /****************************************************************************************************************/
    public Popover(final Context context)
    {
        // This constructor sets no content and leaves alignMode at 0. setContent must run before
        // show(anchor), or PopoverBase.show throws IllegalStateException. While alignMode matches
        // no ALIGN_ constant, applyAnimation leaves the window's animation style unchanged.
        super(context);
    }
    
    /****************************************************************************************************************/
    /** Class constructor that shows the given view group as the content of the popover                              */
    /****************************************************************************************************************/
    public Popover(final Context context, final ViewGroup anchorOnly)
    {
        super(context);
        this.setContent(anchorOnly);
        this.alignMode = ALIGN_LEFT;
    }
    
    /****************************************************************************************************************/
    /** Main class constructor                                                                                       */
    /****************************************************************************************************************/
    public Popover(final Context context, String title, final ArrayList<String> parOptions, int columns)
    {
        super(context);
        // The grid is linked back to this popover so a click on an item can dismiss it.
        this.popoverGrid = new PopoverGridLayout(context, title, parOptions, columns);
        this.popoverGrid.setPopover(this);
        
        // setContent has to come before setWidth. updateContentSize only resizes contentParent
        // once setContent has assigned it.
        this.setContent(this.popoverGrid);
        final int screenWidth = Popover.getScreenWidth(this.context);

        // The content takes 75% of the screen width in portrait and 45% in landscape. For example,
        // 1080 px in portrait gives (int)(0.75 * 1080) = 810, and 1920 px in landscape gives 864.
        if(this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            this.setWidth((int)(0.75 * screenWidth));
        else
            this.setWidth((int)(0.45 * screenWidth));
        
        this.alignMode = ALIGN_LEFT;
    }
    
    public Popover(final Context context, String title, final String[] parOptions, int columns)
    {
        super(context);
        // Same setup as the list constructor, but the options array is handed to the grid as it
        // is, so it must not be null.
        this.popoverGrid = new PopoverGridLayout(context, title, parOptions, columns);
        this.popoverGrid.setPopover(this);
        
        this.setContent(this.popoverGrid);
        final int screenWidth = Popover.getScreenWidth(this.context);

        if(this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            this.setWidth((int)(0.75 * screenWidth));
        else
            this.setWidth((int)(0.45 * screenWidth));
        
        this.alignMode = ALIGN_LEFT;
    }
    
    /****************************************************************************************************************/
    /** Constructor that will create a 'non-titled' grid popover                                                     */
    /****************************************************************************************************************/
    public Popover(final Context context, final ArrayList<String> options, int columns)
    {
        // A null title makes the grid hide its title row.
        this(context, null, options, columns);
    }
    
    /****************************************************************************************************************/
    /** Returns the width of the device screen                                                                       */
    /****************************************************************************************************************/
    public static int getScreenWidth(final Context context)
    {
        // These are the default display's metrics, which can differ from the size of the window
        // the popover is shown in.
        final DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        
        return metrics.widthPixels;
    }
    
    /**
     * Chooses the show/hide animation from alignMode and from whether the popover opens upward or
     * downward.
     */
    private void applyAnimation(final int mScreenWidth, final int popoverPointXToScreen, boolean isUpArrowVisible)
    {
        // Left edge of the arrow on screen: the pointed-at x minus half the arrow width. For
        // example, 500 - 40 / 2 = 480.
        final int popoverArrowXToScreen = popoverPointXToScreen - (this.arrowUp.getMeasuredWidth() / 2);
    
        // A mode that matches no ALIGN_ constant leaves the current animation style in place.
        switch(this.alignMode)
        {
            case ALIGN_LEFT:
                this.popupWindow.setAnimationStyle(isUpArrowVisible ? ResourceIds.Animations_PopUpMenu_Left : ResourceIds.Animations_PopDownMenu_Left);
                break;
            case ALIGN_RIGHT:
                this.popupWindow.setAnimationStyle(isUpArrowVisible ? ResourceIds.Animations_PopUpMenu_Right : ResourceIds.Animations_PopDownMenu_Right);
                break;
            case ALIGN_CENTER:
                this.popupWindow.setAnimationStyle(isUpArrowVisible ? ResourceIds.Animations_PopUpMenu_Center : ResourceIds.Animations_PopDownMenu_Center);
                break;
            case ALIGN_REFLECT:
                this.popupWindow.setAnimationStyle(isUpArrowVisible ? ResourceIds.Animations_PopUpMenu_Reflect : ResourceIds.Animations_PopDownMenu_Reflect);
                break;
            case ALIGN_AUTO:
                // In ALIGN_AUTO the screen is split into quarters. With a 1080 px width, an arrow
                // at x <= 270 gets the left style, x from 271 to 809 gets center, and x >= 810
                // gets right. Integer division truncates the quarter before it is multiplied by 3.
                if(popoverArrowXToScreen <= mScreenWidth/4)
                    this.popupWindow.setAnimationStyle(isUpArrowVisible ? ResourceIds.Animations_PopUpMenu_Left : ResourceIds.Animations_PopDownMenu_Left);
                else
                if(popoverArrowXToScreen > mScreenWidth/4 && popoverArrowXToScreen < (mScreenWidth/4) * 3)
                    this.popupWindow.setAnimationStyle(isUpArrowVisible ? ResourceIds.Animations_PopUpMenu_Center : ResourceIds.Animations_PopDownMenu_Center);
                else
                    this.popupWindow.setAnimationStyle(isUpArrowVisible ? ResourceIds.Animations_PopUpMenu_Right : ResourceIds.Animations_PopDownMenu_Right);
                break;
        }
    }
    
    /****************************************************************************************************************/
    /** Returns the height of the device screen                                                                      */
    /****************************************************************************************************************/
    public static int getScreenHeight(final Context context)
    {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        
        return metrics.heightPixels;
    }
    
    /****************************************************************************************************************/
    /** Positions the arrows                                                                                         */
    /****************************************************************************************************************/
    private void positionArrows(final int whichArrow, final int popoverPointXToScreen, final int offsetYRelativeToAnchor)
    {
        // Any id other than IdRes.arrow_up selects the down arrow.
        final ImageView anArrow = whichArrow == IdRes.arrow_up ? this.arrowUp : this.arrowDown;
        final ImageView secondArrow = whichArrow == IdRes.arrow_up ? this.arrowDown : this.arrowUp;
    
        final int anArrowMeasuredWidth = anArrow.getMeasuredWidth();

        anArrow.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE, so the hidden arrow still keeps its space in the layout.
        secondArrow.setVisibility(View.INVISIBLE);
        
        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams)anArrow.getLayoutParams();
        // The margin is measured from inside the popover's padding. For example, an arrow point at
        // 100 with a 40 px arrow and 7 px padding gives 100 - 20 - 7 = 73.
        param.leftMargin = (popoverPointXToScreen - (anArrowMeasuredWidth / 2)) - this.popoverView.getPaddingLeft();
        // The margin params are edited in place. They take effect when the window is shown, which
        // happens after this call in show(anchor).
        param.topMargin = offsetYRelativeToAnchor;
    }
    
    /****************************************************************************************************************/
    /** Updates the popover output size to account for the width/height settings                                     */
    /****************************************************************************************************************/
    private void updateContentSize()
    {
        // Before setContent there is nothing to resize, and only the stored setting changes.
        if(this.contentParent != null)
        {
            this.contentParent.setLayoutParams(new LinearLayout.LayoutParams(this.popoverWidthSetting,
                                                                        this.popoverHeightSetting));
        }
    }
    
    /****************************************************************************************************************/
    /** Returns the entire GridView output                                                                           */
    /****************************************************************************************************************/
    public GridView getGridView()
    {
        // Null for popovers built from a custom view group, which have no grid.
        return this.popoverGrid != null ? this.popoverGrid.getGridView() : null;
    }
    
    /****************************************************************************************************************/
    /** Sets the maximum height for the grid popover. Negative value is removing the height limit                    */
    /****************************************************************************************************************/
    public void setHeightLimit(int parHeight)
    {
        // The limit is stored even without a grid, so getHeightLimit still returns it.
        this.heightLimit = parHeight;
        
        if(this.popoverGrid != null)
            this.popoverGrid.setHeightLimit(this.heightLimit);
    }
    
    /****************************************************************************************************************/
    /** Sets the colors of the popover                                                                               */
    /****************************************************************************************************************/
    public void setColors(final int backgroundColor, final int arrowUpColor, final int arrowDownColor)
    {
        this.setBackgrounds(ShapeFactory.createRoundedDrawable(backgroundColor),
                       ShapeFactory.createArrowDrawable(arrowUpColor, true),
                       ShapeFactory.createArrowDrawable(arrowDownColor, false));
    }
    
    /****************************************************************************************************************/
    /** Sets the backgrounds of the main parts of the popover                                                        */
    /****************************************************************************************************************/
    @SuppressLint("NewApi")
    public void setBackgrounds(final Drawable scrollerBackground, final Drawable arrowUpBackground, final Drawable arrowDownBackground)
    {
        // View.setBackground exists only from API 16. Older versions fall back to
        // setBackgroundDrawable. scroller and both arrows are assigned in setContent, so that must
        // have run first.
        if(Build.VERSION.SDK_INT >= 16)
        {
            this.scroller.setBackground(scrollerBackground);
            this.arrowUp.setBackground(arrowUpBackground);
            this.arrowDown.setBackground(arrowDownBackground);
        }
        else
        {
            /*
             * This method is deprecated for newer versions
             */
            this.scroller.setBackgroundDrawable(scrollerBackground);
            this.arrowUp.setBackgroundDrawable(arrowUpBackground);
            this.arrowDown.setBackgroundDrawable(arrowDownBackground);
        }
    }
    
    /****************************************************************************************************************/
    /** Displays the popover at the position that is given by the view it should point at.                           */
    /****************************************************************************************************************/
    public void show(final View anchor)
    {
        // Kept so callers can read it back through getAnchorView.
        this.anchorView = anchor;

        // Applies the base window settings and throws IllegalStateException if no content view was
        // set. This includes the width that showAtOffset may have just changed.
        this.show();

        // Each show re-enables forwarding of the dismiss event to the listener.
        this.ignoreDismiss = false;

        final int[] location = new int[2];
        
        anchor.getLocationOnScreen(location);
        
        // The rect's bottom is the anchor's vertical middle, not its bottom edge. For example, an
        // anchor at y = 300 with height 100 gives top 300 and bottom 350. All "below the anchor"
        // placement starts from that middle line.
        final Rect anchorRect = new Rect(location[0], location[1], location[0] + anchor.getWidth(),
                location[1] + (anchor.getHeight() / 2));
        
        /*
         * Measure the popover output so we can tell whether it fits on screen
         */
        this.scroller.getLayoutParams().height = this.scrollerDefaultHeight;
        this.popoverView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        
        /*
         * Compute ideal popover height and width
         */
        final int rootHeight = this.popoverView.getMeasuredHeight();
        // Horizontal placement uses the measured width of the content view alone.
        this.popoverWidth = this.contentParent.getMeasuredWidth();
        
        int yRootOffset;
        final int mScreenWidth, mScreenHeight;
        
        final DisplayMetrics metrics = new DisplayMetrics();
        // The window manager comes from PopoverBase and was taken from the constructor's context.
        this.windowManager.getDefaultDisplay().getMetrics(metrics);
        
        mScreenWidth = metrics.widthPixels;
        mScreenHeight = metrics.heightPixels;
        
        /*
         * Where the right side of the popover will end
         */
        final int rootRightSide = anchorRect.left + this.popoverWidth;
    
        
        /*
         * First, determine how to make the popover fit on screen by moving it on
         * the x axis
         */
        int xCurrentOffset;
        int xArrowOffset;
        
        /*
         * If popover goes beyond the right side of the screen, align its right side to the
         * right side of the anchor view. If this offset ends up to be a negative value, then
         * set it to zero.
         */
        if(rootRightSide > mScreenWidth)
        {
            // The popover is too wide to start at the anchor's left, so its right edge is aligned
            // with the anchor's right edge. Example: anchor left 900, width 100, popover 400,
            // screen 1080 gives 1300 > 1080, so the offset is 900 - 300 = 600 and the right edge
            // is 1000.
            xCurrentOffset = anchorRect.left - (this.popoverWidth - anchor.getWidth());

            // A popover wider than the space left of the anchor's right edge would start
            // off-screen, so it is pinned to x = 0.
            if(xCurrentOffset < 0)
                xCurrentOffset = 0;

            // The arrow x is relative to the popover's left edge. With the numbers above, it is
            // 950 - 600 = 350.
            xArrowOffset = anchorRect.centerX() - xCurrentOffset;
        }
        else
        {
            // An anchor wider than the popover gets the popover centered under it. For example, an
            // anchor at 0 with width 600 and a popover of 400 gives 300 - 200 = 100.
            if(anchor.getWidth() > this.popoverWidth)
            {
                xCurrentOffset = anchorRect.centerX() - (this.popoverWidth/2);
            }
            else
            {
                xCurrentOffset = anchorRect.left;
            }

            xArrowOffset = anchorRect.centerX() - xCurrentOffset;
        }
    
        /*
         * Choose to place the popover either above or below the view,
         * according to which screen part has more space
         */
        int relativeArrowOffset = 0;
        // Above is chosen only when the space over the anchor's top is strictly larger than the
        // space under its middle line. A tie places the popover below.
        final boolean onTop = anchorRect.top > mScreenHeight - anchorRect.bottom;
        
        // Above: if the content is taller than the space over the anchor, the window is placed 15
        // px from the top. The scroller height is then cut to anchorRect.top - 15, for example 500
        // - 15 = 485.
        if(onTop)
        {
            /*
             * Check proper placement on the y axis if the popover
             * goes above the view.
             */
            if(rootHeight > anchorRect.top)
            {
                /*
                 * Can't make it fit on screen, so we just position
                 * it with a couple blank pixels on the top of the screen
                 */
                yRootOffset = 15;
                
                /*
                 * Shrink the scroller so it fits above the anchor
                 */
                this.scroller.getLayoutParams().height = anchorRect.top - yRootOffset;
            }
            else
            {
                /*
                 * It fits, so place it right above the anchor
                 */
                yRootOffset = anchorRect.top - rootHeight;
            }
        }
        else
        {
            /*
             * Just place it at the bottom of the anchor by default
             */
            yRootOffset = anchorRect.bottom;
            
            // Below and too tall: a nonzero fixedArrowOffset moves the arrow down by that amount
            // and leaves the scroller unshrunk. Otherwise the scroller is cut to the remaining
            // space minus 120 px, for example 1920 - 1000 - 120 = 800.
            if(rootHeight > mScreenHeight - anchorRect.bottom)
            {
                if(fixedArrowOffset != 0)
                {
                    relativeArrowOffset = fixedArrowOffset;
                }
                else
                {
                    /*
                     * Can't make it fit on screen, so shrink the scroller
                     * leaving some blank pixels on the bottom
                     */
                    this.scroller.getLayoutParams().height = mScreenHeight - anchorRect.bottom - 120;
                }
            }
            
            // Without a fixed offset, the arrow is pushed down half the anchor height, from the
            // anchor's middle line to its bottom edge.
            if(relativeArrowOffset == 0)
                relativeArrowOffset = anchor.getHeight()/2;
        }
        
        /*
         * Now that we know which one to place where, position the
         * respective arrow
         */
        int currentId = onTop ? IdRes.arrow_down : IdRes.arrow_up;
        
        // The arrow is drawn on the side that faces the anchor: the down arrow when the popover is
        // above, the up arrow when it is below.
        this.positionArrows(currentId, xArrowOffset, relativeArrowOffset);
        
        // onTop is passed as isUpArrowVisible, so the PopUp animation styles are used when the
        // popover sits above the anchor.
        this.applyAnimation(mScreenWidth, anchorRect.centerX(), onTop);

        /*
         * Show the popup at the computed screen position
         */
        this.popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xCurrentOffset, yRootOffset);
    }
    
    /****************************************************************************************************************/
    /** Shows the popover with the given popup width and fixed arrow offset.                                         */
    /****************************************************************************************************************/
    public void showAtOffset(final View anchor, final int mWidth, final int pFixedArrowOffset)
    {
        // The width goes to PopoverBase.width, which show() hands to the popup window. It and the
        // fixed arrow offset also stay in effect for later show(anchor) calls.
        this.width = mWidth;
        this.fixedArrowOffset = pFixedArrowOffset;

        this.show(anchor);
    }
    
    /****************************************************************************************************************/
    /** Sets the content view group, wrapping it in the popover layout with its arrows.                              */
    /****************************************************************************************************************/
    public void setContent(final ViewGroup view)
    {
        // Every call inflates a fresh popover layout and drops the previous one. The given view
        // must have no parent, because addView throws IllegalStateException for a view that
        // already has one.
        this.contentParent = view;
        this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        /*
         * Inflate the view using our inflater, assign the down and up arrows
         */
        this.popoverView = (ViewGroup)this.inflater.inflate(LayoutRes.popover_custom_layout, null);
        this.arrowDown = (ImageView)this.popoverView.findViewById(IdRes.arrow_down);
        this.arrowUp = (ImageView)this.popoverView.findViewById(IdRes.arrow_up);
        this.scroller = (LinearLayout)this.popoverView.findViewById(IdRes.scroller);
        this.scrollerDefaultHeight = this.scroller.getLayoutParams().height;
        // Inflating with a null root leaves the view without layout params, so they are set here.
        this.popoverView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        /*
         * Put the received content on the scroller and set scroller content
         */
        this.scroller.addView(view);
        // This also sets PopoverBase.contentView, which is the check that show() relies on.
        this.setContentView(this.popoverView);
        
        /*
         * Apply default colors
         */
        this.setColors(Color.DKGRAY, Color.DKGRAY, Color.DKGRAY);
    }
    
    /****************************************************************************************************************/
    /** Sets the callback to be called every time an item is clicked.                                               */
    /****************************************************************************************************************/
    public void setOnItemClickListener(AdapterView.OnItemClickListener clickListener)
    {
        if(this.popoverGrid != null)
            this.popoverGrid.setOnGridItemClickListener(clickListener);
    }
    
    /****************************************************************************************************************/
    /** Listener to invoke once we dismiss the popover.                                                               */
    /****************************************************************************************************************/
    public void setDismissListener(PopoverListener listener)
    {
        // Registers this object as the window's dismiss listener so onDismiss below runs. A null
        // listener still registers it, and onDismiss then does nothing.
        this.setDismissListener(this);
        this.dismissListener = listener;
    }
    
    /****************************************************************************************************************/
    /** Sets the background for the items of the popover                                                             */
    /****************************************************************************************************************/
    public void setItemStyle(StateListDrawable[] mBackgrounds, int mTextColor)
    {
        if(this.popoverGrid != null)
            this.popoverGrid.setItemStyle(mBackgrounds, mTextColor);
    }
    
    /****************************************************************************************************************/
    /** Call when we want to clean the object to avoid memory leaks                                                  */
    /****************************************************************************************************************/
    public void release()
    {
        // After release, show(anchor) must not be called: popoverView, scroller and contentParent
        // are null, and show dereferences them.
        if(this.popoverGrid != null)
            this.popoverGrid.releaseResources();

        this.dismissListener = null;
        
        if(this.popoverView != null && this.popoverView instanceof ViewGroup)
            ((ViewGroup)this.popoverView).removeAllViews();
        
        this.popoverView = null;
        
        if(this.scroller != null)
        {
            this.scroller.removeAllViews();
            this.scroller = null;
        }
        
        if(this.contentParent != null)
        {
            this.contentParent.removeAllViews();
            this.contentParent = null;
        }
    }
    
    /****************************************************************************************************************/
    /** Sets the height of the actual popover (the view that contains all possible options)                          */
    /****************************************************************************************************************/
    public void setHeight(int height)
    {
        // The height applies to the grid's main layout and to the content inside the scroller.
        this.popoverHeightSetting = height;

        if(this.popoverGrid != null)
            this.popoverGrid.setHeight(height);

        this.updateContentSize();
    }
    
    /****************************************************************************************************************/
    /** Simple getter for the anchor view used to show the popover                                                   */
    /****************************************************************************************************************/
    public View getAnchorView()
    {
        return this.anchorView;
    }
    
    /****************************************************************************************************************/
    /** Sets the width of the actual popover (the view that contains all possible options)                           */
    /****************************************************************************************************************/
    public void setWidth(int width)
    {
        this.popoverWidthSetting = width;

        if(this.popoverGrid != null)
            this.popoverGrid.setWidth(width);

        this.updateContentSize();
    }
    
    /****************************************************************************************************************/
    /** Returns the maximum height for the popover                                                                   */
    /****************************************************************************************************************/
    public int getHeightLimit()
    {
        return this.heightLimit;
    }
    
    /****************************************************************************************************************/
    /** Sets the alignment mode for this popover                                                                     */
    /****************************************************************************************************************/
    public void setAlignMode(final int mMode)
    {
        // Expected to be one of the ALIGN_ constants. Other values leave the animation style
        // unchanged.
        this.alignMode = mMode;
    }
    
    /****************************************************************************************************************/
    /** Sets the title view color                                                                                     */
    /****************************************************************************************************************/
    public void setTitleColor(final int mTextColor)
    {
        if(this.popoverGrid != null)
            this.popoverGrid.setTitleColor(mTextColor);
    }
    
    /****************************************************************************************************************/
    /** Notifies the dismiss listener when the popover is dismissed, unless dismissal is ignored                     */
    /****************************************************************************************************************/
    @Override
    public void onDismiss()
    {
        // Runs only after setDismissListener has registered this object with the popup window.
        if(!this.ignoreDismiss && this.dismissListener != null)
            this.dismissListener.onDismissed(this);
    }
}
