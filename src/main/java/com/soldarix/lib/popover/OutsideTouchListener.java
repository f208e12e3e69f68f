package com.soldarix.lib.popover;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch listener that dismisses the popover when the touch is outside the popover's layout.
 */
class OutsideTouchListener implements View.OnTouchListener
{

    /**
     * The original popover to work with
     */
    final PopoverBase popover;

    /**
     * Constructor that has the original popover to work with
     *
     * @param popOver
     *          The original popover we're interested in
     */
    OutsideTouchListener(PopoverBase popOver)
    {
        this.popover = popOver;
    }


    /**
     * The event handler method that only reacts to touches outside the popover itself
     *
     * @param v
     *          The view that this popover is attached to
     * @param event
     *          The motion event
     *
     * @return True if the event was handled here, false otherwise
     */
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        boolean outsideTouch;

        // ACTION_OUTSIDE arrives only because show() makes the window outside-touchable. The event
        // is consumed and the popup dismissed. Any other event returns false so the popup handles
        // it normally.
        if(event.getAction() == MotionEvent.ACTION_OUTSIDE)
        {
            this.popover.popupWindow.dismiss();
            outsideTouch = true;
        }
        else
       {
            outsideTouch = false;
        }

        return outsideTouch;
    }
}
