/*
 * Reference-counts a bitmap's uses in a cache and on screen, and recycles it once both counts
 * reach zero. This happens only if it was shown at least once, so a bitmap that was only cached is
 * never recycled by this class.
 */
package com.soldarix.lib.views;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.soldarix.lib.date.Logger;

public class CountingBitmapDrawable extends BitmapDrawable {
    static final String TAG = "CountingBitmapDrawable";
    private int cacheCount = 0;
    private int displayCount = 0;
    private boolean wasDisplayed;

    public CountingBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    private synchronized void recycleIfUnused() {
        // Example: setCached(true), setDisplayed(true), setDisplayed(false) leaves cacheCount at
        // 1, so nothing happens; a later setCached(false) drops it to 0 and recycles the bitmap.
        if (cacheCount <= 0 && displayCount <= 0 && wasDisplayed && isBitmapValid()) {
            Logger.log(TAG, "No longer being used or cached so recycling. " + this.toString());
            getBitmap().recycle();
        }
    }

    private synchronized boolean isBitmapValid() {
        Bitmap bitmap = getBitmap();
        return bitmap != null && !bitmap.isRecycled();
    }

    /**
     * The counters change inside the lock; the recycle check afterwards takes the lock again on
     * its own.
     */
    public void setDisplayed(boolean displayed) {
        synchronized (this) {
            if (displayed) {
                displayCount++;
                wasDisplayed = true;
            } else {
                displayCount--;
            }
        }
        // Check to see if recycle() can be called
        recycleIfUnused();
    }

    public void setCached(boolean cached) {
        synchronized (this) {
            if (cached) {
                cacheCount++;
            } else {
                cacheCount--;
            }
        }
        // Check to see if recycle() can be called
        recycleIfUnused();
    }
}
