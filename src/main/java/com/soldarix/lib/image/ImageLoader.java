package com.soldarix.lib.image;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore.Images.ImageColumns;

import com.soldarix.lib.date.Logger;
import com.soldarix.lib.task.DefaultTaskListener;

/**
 * Loads a bitmap from a URI on a background DecodeTask. The bitmap is downscaled toward
 * expectedResolution, rotated by its EXIF orientation, then optionally fit or filled according to
 * scaleMode.
 */
public class ImageLoader {

    public static final String TAG = "ImageLoadingTask";
    Context            context;
    Resolution         expectedResolution;
    ImageLoadListener  listener;
    int                scaleMode = MODE_NONE;
    private Uri                uri;
    private DefaultTaskListener loadTask;

    /**
     * Create Image loading task.
     * 
     * @param context - used to load bitmap from URI.
     * @param uri - URI of the image to load.
     */
    public ImageLoader(Context context, Uri uri) {
        // The default target resolution is the screen size.
        this(context, uri, ImageDecoder.getScreenSize(context));
    }
    /**
     * Create Image loading task.
     * 
     * @param context - used to load bitmap from URI.
     * @param uri - URI of the image to load.
     * @param resolution - Expected resolution of resulted bitmap.
     *
    */
    public ImageLoader(Context context, Uri uri, Resolution resolution) {
        this.uri = uri;
        this.context = context;
        expectedResolution = resolution;
    }

    /** do not scale original image*/
    public static final int MODE_NONE = 0;
    /** fit image to expected resolution inside bounds. Same as {@link BitmapUtil#scaleAspectBitmap(Bitmap, float, float, boolean)}*/
    public static final int MODE_FIT = 1;
    /** fill image to expected resolution. Same as {@link BitmapUtil#scaleToSize(Bitmap, int, int, boolean)}*/
    public static final int MODE_FILL = 2;

    /**
     * Answer to the question - how image must be scaled based on it's resolution and expectedResolution.
     * @param scaleMode one of {@link #MODE_FILL}, {@link #MODE_FIT}, {@link #MODE_NONE }
     * @see {@link ImageLoadListener#onImageLoaded(ImageLoader, Bitmap)} 
     */
    public void setScaleMode(int scaleMode) {
        // Read by the background task, so set it before calling load.
        this.scaleMode = scaleMode;
    }

    /**
     * Parse orientation information from image saved on the disk.
     * 
     * @param pathName - the absolute path name of the image.
     * @return rotation degrees - 0, 90, 180, 270.
     */
    public static int getExifRotation(String pathName) {
        int result = 0;
        try {
            ExifInterface ei = new ExifInterface(pathName);
            // A missing orientation tag makes parseInt throw; the catch then leaves 0. Normal and
            // flipped orientations also give 0.
            int orientation = Integer.parseInt(ei.getAttribute(ExifInterface.TAG_ORIENTATION));
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    result = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    result = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    result = 270;
                    break;
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

        return result;
    }

    /**
     * Resolve the path on disk of the image source.
     * @param c - context to access URI
     * @param contentUri - uri of the image source
     * @return the <code>Images.ImageColumns.DATA</code> value, or the path of the URI when it is not available
     */
    public static String getRealPathFromUri(Context c, Uri contentUri) {
        String path = null;

        String[] proj = {ImageColumns.DATA};
        Cursor imageCursor = null;
        try {
            imageCursor = c.getContentResolver().query(contentUri, proj, null, null, null);

            if (imageCursor != null) {
                // Throws when the provider has no DATA column. This is caught and returns null,
                // not the URI path.
                int columnIndex = imageCursor.getColumnIndexOrThrow(ImageColumns.DATA);
                // On an empty cursor getString throws, which is caught and also returns null.
                imageCursor.moveToFirst();
                path = imageCursor.getString(columnIndex);

                if (path == null || path.equals("")) {
                    // if path is invalid, then the content is probably downloaded online
                    path = contentUri != null ? contentUri.getPath() : null;
                }
            } else {
                // Assume this is a file instead of a media id
                path = contentUri != null ? contentUri.getPath() : null;
            }

        } catch (Exception e) {
            Logger.logException(e);
        } finally {
            if (imageCursor != null && !imageCursor.isClosed()) {
                imageCursor.close();
            }
        }
        return path;
    }

    /**
     * Stops the task and reports a null bitmap right away. The listener is then dropped, so the
     * stopped task's later result is not delivered.
     */
    public void cancel() {
        if (loadTask != null) {
            loadTask.stopInternally();
        }
        if (listener != null) {
            listener.onImageLoaded(this, null);
            listener = null;
        }
    }

    /**
     * Start loading bitmap from URI. The loaded bitmap is passed to the listener.
     * If something goes wrong then the bitmap will be <code>null</code>.
     */
    public void load(ImageLoadListener listener) {
        // Only one task runs per loader. A new load stops the previous one before the new listener
        // is used.
        if (loadTask != null) {
            loadTask.stopInternally();
        }
        this.listener = listener;
        loadTask = new DecodeTask(this, this.uri);
        loadTask.start();
    }

    public boolean isLoading() {
        return loadTask != null?loadTask.isRunning():false;
    }
}
