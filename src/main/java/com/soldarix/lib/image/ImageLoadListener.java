package com.soldarix.lib.image;

import android.graphics.Bitmap;

import com.soldarix.lib.task.BaseAsyncTask;

/**
 * onImageLoaded also gets null on cancel() and on any decode, rotation or scaling failure.
 */
public interface ImageLoadListener {

    /**
     * Image loading started in separated background thread.
     * @param loader image loader that are used.
     * @param task reference to task that invoked this method.
     */
    public void onImageLoadStarted(ImageLoader loader, BaseAsyncTask task);

    /**
     * Image loading completed or cancelled.
     * @param loader image loader that are used.
     * @param bitmap - resulted bitmap.
     */
    public void onImageLoaded(ImageLoader loader, Bitmap bitmap);
}
