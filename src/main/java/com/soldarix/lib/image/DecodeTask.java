/*
 * Decodes, rotates and optionally scales the image at a Uri on a background task owned by an
 * ImageLoader, reading the loader's context, expectedResolution, scaleMode and listener.
 * onPreDoInBackgroundTask reports the start. onDoInBackgroundTask then runs size lookup, decoding,
 * EXIF rotation and scaling in that order, checking for a stop between steps.
 * onBackgroundTaskResult hands the bitmap field, not the background return value, to the listener;
 * that field stays null if decoding fails or a stop comes before it is set.
 */
package com.soldarix.lib.image;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;

import com.soldarix.lib.date.Logger;
import com.soldarix.lib.task.BaseAsyncTask;
import com.soldarix.lib.task.DefaultTaskListener;

import java.io.InputStream;

class DecodeTask extends DefaultTaskListener {

    private Uri            uri;
    private Bitmap         bitmap = null;
/**
 * Source of context, expectedResolution, scaleMode and listener; the task keeps no copies of these
 * values.
 */
final ImageLoader loader;

    public DecodeTask(ImageLoader loader, Uri uri) {
        this.loader = loader;
        this.uri = uri;
    }

    /**
     * Get orientation information from EXIF data that must be applied to the image after it is loaded.
     * @param uri - uri to get orientation context from
     * @return rotation degrees - 0, 90, 180, 270.
     */
    private int getOrientation(Uri uri) {
        // Stays 0 (no rotation) when no path can be resolved; getExifRotation also gives 0 for any
        // orientation other than the three rotations.
        int result = 0;
        String imageThumbnailPath = ImageLoader.getRealPathFromUri(loader.context, uri);
        if (imageThumbnailPath != null) {
            result = ImageLoader.getExifRotation(imageThumbnailPath);
        }
        Logger.debug(ImageLoader.TAG, "getImageOrientaion uri=" + uri + ", result path=" + imageThumbnailPath + ", result=" + result);
        return result;
    }

    /**
     * Rotate image based on information from EXIF data.
     * @param bitmap image to rotate
     * @param imageRotation rotation degrees - 0, 90, 180, 270.
     * @return rotated image or <code>null</code> if rotation failed
     */
    private Bitmap rotateBitmap(Bitmap bitmap, int imageRotation) {
        // Example: an 800x600 bitmap with rotation 90 comes back as 600x800. The source is
        // recycled once the rotated copy exists; if createBitmap throws or runs out of memory, the
        // method returns null rather than the source.
        if (imageRotation != 0) {
            Bitmap rotatedBitmap = null;
            try {
                Matrix matrix = new Matrix();
                matrix.postRotate(imageRotation);
                rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if (bitmap != null) {
                    try {
                        if (!bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    } catch (Exception e) {
                    }
                }
                Logger.debug(ImageLoader.TAG, "rotated bitmap have size=" + rotatedBitmap.getWidth() + "x" + rotatedBitmap.getHeight() + ",orientation=" + imageRotation);
            } catch (Exception e) {
                Logger.logException(e);
            } catch (OutOfMemoryError e) {
                Logger.logException(e);
            }
            bitmap = rotatedBitmap;
        }

        return bitmap;
    }

    /**
     * Decode bitmap from URI
     * @param uri image URI
     * @param imageResolution original image resolution
     * @return downscaled image or <code>null</code> in case of an error
     */
    private Bitmap decodeBitmap(Uri uri, Resolution imageResolution) {
        Bitmap result = null;
        if (uri != null) {
            InputStream inputStream = null;
            try {
                // A resolution that is null or has a zero side is looked up again from the Uri; if
                // it is still invalid, nothing is decoded and null is returned.
                if (!Resolution.isValid(imageResolution)) {
                    imageResolution = ImageDecoder.getUriSize(loader.context, uri);
                }
                if (Resolution.isValid(imageResolution)) {
                    Logger.debug(ImageLoader.TAG, "imageResolution=" + imageResolution + ", mExpectedResolution=" + loader.expectedResolution);
                    inputStream = loader.context.getContentResolver().openInputStream(uri);
                    if (!isForceStopped()) {
                        // Passes both the source size and the loader's expected size, so
                        // ImageDecoder can downscale during decoding rather than after it.
                        Bitmap tmpLoadedBitmap = ImageDecoder.decodeBitmap(inputStream, imageResolution.width, imageResolution.height, loader.expectedResolution.width, loader.expectedResolution.height);
                        // Closed and nulled right away so the finally block does not close it a
                        // second time.
                        closeStream(inputStream);
                        inputStream = null;
                        Logger.debug(ImageLoader.TAG, "decoded bitmap size=" + tmpLoadedBitmap.getWidth() + "x" + tmpLoadedBitmap.getHeight());
                        result = tmpLoadedBitmap;
                    }
                }
            } catch (Exception e) {
                Logger.logException(e);
            } catch (OutOfMemoryError e) {
                Logger.logException(e);
            } finally {
                closeStream(inputStream);
            }
        }
        return result;
    }

    /**
     * Close input stream, ignoring errors.
     * 
     * @param is - input stream to close.
     */
    private void closeStream(InputStream is) {
        try {
            if (is != null) {
                is.close();
            }
        } catch (Exception e1) {
        }
    }

    @Override
    public void onBackgroundTaskResult(BaseAsyncTask task, int what, Object returnCode, Object data) {
        // Delivers the bitmap field set during the background step, which may be null.
        if (loader.listener != null) {
            loader.listener.onImageLoaded(loader, bitmap);
        }
    }

    @Override
    public Object onDoInBackgroundTask(BaseAsyncTask task, int what, Object data) {
        Bitmap result = null;
        // Each isForceStopped check ends the run before the next costly step, leaving bitmap as
        // whatever was last assigned to it.
        if (!isCancelled() && !isForceStopped()) {
            try {
                Resolution imageResolution = ImageDecoder.getUriSize(loader.context, uri);

                if (!isForceStopped()) {

                    Bitmap tmpLoadedBitmap = decodeBitmap(uri, imageResolution);

                    if (tmpLoadedBitmap != null && !isForceStopped()) {

                        final int imageOrientation = getOrientation(uri);
                        if (!isForceStopped()) {

                            tmpLoadedBitmap = rotateBitmap(tmpLoadedBitmap, imageOrientation);

                            if (!isForceStopped()) {                                
                                bitmap = tmpLoadedBitmap;
                                // Only MODE_NONE sets the return value; in fit and fill modes the
                                // image reaches the listener through the bitmap field alone.
                                if (loader.scaleMode == ImageLoader.MODE_NONE) {
                                    result = bitmap;
                                } else {
                                    // Any scaleMode other than the three constants leaves the
                                    // rotated bitmap unscaled.
                                    if (loader.scaleMode == ImageLoader.MODE_FIT) {
                                        // fit only when beyond expected resolution
                                        if ((tmpLoadedBitmap.getWidth() > loader.expectedResolution.width) || 
                                             tmpLoadedBitmap.getHeight() > loader.expectedResolution.height) {
                                            // Example: with an expected size of 1080x1920, a
                                            // 2000x1500 bitmap is scaled because 2000 > 1080,
                                            // while a 1000x800 one is kept as decoded.
                                            bitmap = BitmapUtil.scaleAspectBitmap(tmpLoadedBitmap, 
                                                      (float) loader.expectedResolution.width, (float) loader.expectedResolution.height, true);
                                            try { // release original bitmap
                                                tmpLoadedBitmap.recycle();
                                            } catch (Exception e) {
                                            }
                                        }
                                    } else if (loader.scaleMode == ImageLoader.MODE_FILL) { // fill to exact size
                                        // Fill always rescales to the exact expected size,
                                        // whatever the decoded size.
                                        bitmap = BitmapUtil.scaleToSize(tmpLoadedBitmap, 
                                                loader.expectedResolution.width, loader.expectedResolution.height, true);
                                        try { // release original bitmap
                                            tmpLoadedBitmap.recycle();
                                        } catch (Exception e) {
                                        }
                                    }
                                    if (bitmap != null) {
                                        Logger.debug(ImageLoader.TAG, "scaledBitmap bitmap have size=" + bitmap.getWidth() + "x" + bitmap.getHeight()  + ", imageOrientation=" + imageOrientation);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Exceptions and out-of-memory errors are logged and swallowed; the listener then
                // receives whatever bitmap holds, possibly null.
                Logger.logException(e);
            } catch (OutOfMemoryError e) {
                Logger.logException(e);
            }

        }

        return result;
    }

    @Override
    public void onPreDoInBackgroundTask(BaseAsyncTask task, int what, Object data) {
        // Tells the listener that loading has begun and passes it the running task.
        if (loader.listener != null) {
            loader.listener.onImageLoadStarted(loader, task);
        }
    }
}
