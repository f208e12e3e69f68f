package com.soldarix.lib.popover;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Wraps a PopupWindow. A content view must be set before show(), which applies the window settings
 * each time it runs.
 */
public class PopoverBase
{
    protected Context context;

    /****************************************************************************************************************/
    /** The popup window to use for displaying the popover view                                                      */
    /****************************************************************************************************************/
    protected PopupWindow popupWindow;
    /****************************************************************************************************************/
    /** Window manager to use for usual screen operations                                                            */
    /****************************************************************************************************************/
    protected WindowManager windowManager;
    /****************************************************************************************************************/
    /** The background to use for the popover when showing                                                           */
    /****************************************************************************************************************/
    protected Drawable background = null;
    /****************************************************************************************************************/
    /** The content view that will be used as the contents of this popover                                           */
    /****************************************************************************************************************/
    protected View contentView;
    /****************************************************************************************************************/
    /** The width setting to use for putting the popover on screen                                                   */
    /****************************************************************************************************************/
    protected int width = WindowManager.LayoutParams.WRAP_CONTENT;

    /****************************************************************************************************************/
    /** Class constructor taking only the parent context                                                             */
    /****************************************************************************************************************/
    public PopoverBase(final Context pContext)
    {
        this.context = pContext;

        this.popupWindow = new PopupWindow(this.context);
        // Dismisses the popup when a touch lands outside it.
        this.popupWindow.setTouchInterceptor(new OutsideTouchListener(this));

        this.windowManager = (WindowManager)pContext.getSystemService(Context.WINDOW_SERVICE);
    }

    /****************************************************************************************************************/
    /** Sets the background for the popover                                                                          */
    /****************************************************************************************************************/
    public void setBackground(Drawable background)
    {
        // Only stored. It takes effect on the next show().
        this.background = background;
    }
    
    /****************************************************************************************************************/
    /** Sets the listener to use to notify external objects when the popup window is dismissed                       */
    /****************************************************************************************************************/
    public void setDismissListener(PopupWindow.OnDismissListener listener)
    {
        // PopupWindow keeps a single dismiss listener, so this replaces any earlier one. Popover
        // uses it to register itself.
        this.popupWindow.setOnDismissListener(listener);
    }
    
    /****************************************************************************************************************/
    /** Sets the contents of the popup that will be seen when the window is displayed                                */
    /****************************************************************************************************************/
    public void setContentView(final View contentView)
    {
        // A separate reference is kept so show() can check it and set it on the window again.
        this.contentView = contentView;
        this.popupWindow.setContentView(contentView);
    }
    
    /****************************************************************************************************************/
    /** Returns the contents of the popup that will be seen when the window is displayed                             */
    /****************************************************************************************************************/
    public View getContentView()
    {
        return this.contentView;
    }
    
    /****************************************************************************************************************/
    /** Method that will be called as soon as the popover is about to be displayed                                   */
    /****************************************************************************************************************/
    protected void onPrepare()
    {
    
    }
    
    /****************************************************************************************************************/
    /** Inflates the given layout and uses it as the content of the popover                                          */
    /****************************************************************************************************************/
    public void setContentLayout(final int layoutResourceId)
    {
        final LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a root, so the layout's root gets no layout params from the XML.
        this.setContentView(inflater.inflate(layoutResourceId, null));
    }
    
    /****************************************************************************************************************/
    /** Prepares the popup window for display                                                                        */
    /****************************************************************************************************************/
    protected void show()
    {
        // Calling show() before any content view was set throws.
        if(this.contentView == null)
            throw new IllegalStateException("setContentView was not called with a view to display.");

        // Subclass hook that runs before any window setting is applied.
        this.onPrepare();

        // The window always gets a background, an empty BitmapDrawable when none was set.
        if(this.background == null)
            this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        else
            this.popupWindow.setBackgroundDrawable(this.background);

        // The height is always WRAP_CONTENT. The width comes from the field, which showAtOffset
        // can change.
        this.popupWindow.setWidth(this.width);
        this.popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.popupWindow.setTouchable(true);
        // A focusable popup takes input focus from the window beneath it.
        this.popupWindow.setFocusable(true);
        // Outside touches are delivered as ACTION_OUTSIDE to the touch interceptor, which
        // dismisses the popup.
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setContentView(this.contentView);
    }
    
    /****************************************************************************************************************/
    /** Hides the popover. Does nothing if it already hidden.                                                        */
    /****************************************************************************************************************/
    public void dismiss()
    {
        // Fires the dismiss listener set through setDismissListener.
        this.popupWindow.dismiss();
    }
    
    /****************************************************************************************************************/
    /** Callback method which is invoked when the popup is dismissed                                                 */
    /****************************************************************************************************************/
    protected void onDismiss()
    {
    }
}
