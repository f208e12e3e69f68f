package com.soldarix.lib.popover;

/**
 * A listener class that will get notified when the underlying popover is closed/dismissed
 */
public interface PopoverListener
{
    /**
     * This method will be invoked as soon as the popover this listener listens gets dismissed
     *
     * @param source
     *      The underlying popover object to which this listener is attached to
     */
    void onDismissed(final Popover source);
}
