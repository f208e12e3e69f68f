/*
 * Launches a camera app to take a photo into a file in the app's cache directory and reports the
 * outcome to the PickerListener. startPicking runs from setListener. It creates the target file,
 * gives its Uri to the camera as the output location and saves the path in default shared
 * preferences. handleActivityResult then matches its request code and delivers a Uri or a cancel,
 * or leaves the result unhandled. The saved path lets handleActivityResult rebuild the Uri when
 * the imageUri field is null at result time.
 */
package com.soldarix.lib.image;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import com.soldarix.lib.date.CacheDirUtils;
import com.soldarix.lib.date.Logger;

import java.io.File;
import java.io.IOException;

public class CameraIntentPicker extends PickerBase {

    private static final int REQUEST_IMAGE_CAPTURE = 19;

    /**
     * Codes passed to onPickError: ERROR_CREATE_FILE when the target file can't be made,
     * ERROR_CAPTURE when setting up or launching the capture intent throws.
     */
    public static final int ERROR_CREATE_FILE = 0;
    public static final int ERROR_CAPTURE     = 1;

    private static final String TAG = "ImageCameraIntentPicker";

    private File imageFile;

    /**
     * Set by startPicking; if it is still null when the result arrives, handleActivityResult
     * rebuilds it from the path saved under cached_camera_uri.
     */
    private Uri imageUri;

    public CameraIntentPicker(Activity activity) {
        super(activity);
    }

    private void saveCachedUri(String imageUri) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor e = sp.edit();
        e.putString("cached_camera_uri", imageUri);
        e.commit();
    }

    /**
     * Creates the cache subdirectory if it is missing, then lets createTempFile choose a unique
     * .jpg name in it; throws IOException if the file can't be created.
     */
    private File createImageFile() throws IOException {
        final File imagesDir = CacheDirUtils.getCacheDir(this.activity, "camera_disk_cache_dir");
        if (!imagesDir.exists()) {
            imagesDir.mkdirs();
        }
        File picture = File.createTempFile("cached_camera_image_file", ".jpg", imagesDir);
        return picture;
    }

    private String loadCachedUri() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
        return sp.getString("cached_camera_uri", "");
    }

    private void clearCachedUri() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor e = sp.edit();
        e.remove("cached_camera_uri");
        e.commit();
    }

    @Override
    protected void startPicking() {
        final Intent attachIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

        try {
            // Create the File where the photo should go
            imageFile = createImageFile();
            // Only the unique path is kept; the empty file is removed, and the camera app receives
            // that path as EXTRA_OUTPUT.
            imageFile.delete();
        } catch (Exception e) {
            Logger.logException(e);
            Logger.error(TAG, "Can't create file to take picture!");
            if (listener != null) {
                listener.onPickError(ERROR_CREATE_FILE);
            }
            return;
        }

        try {
            imageUri = Uri.fromFile(imageFile);
            attachIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // Saved before launching, since handleActivityResult falls back to this stored path
            // whenever imageUri is null.
            saveCachedUri(imageUri.getPath());
            this.activity.startActivityForResult(attachIntent, REQUEST_IMAGE_CAPTURE);
        }
        catch (Exception e) {
            Logger.logException(e);
            if (listener != null) {
                listener.onPickError(ERROR_CAPTURE);
            }
        }
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        boolean handled = false;
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            // When imageUri is null, the path is restored from preferences and the stored value is
            // kept; the preference is cleared only when imageUri was still set.
            if (imageUri == null) {
                String cachedUri = loadCachedUri();
                imageUri = Uri.fromFile(new File(cachedUri));
            } else {
                clearCachedUri();
            }
            Uri uri = imageUri;
            // some camera apps return a valid URI; use it instead.
            if (data != null && data.getData() != null) {
                uri = data.getData();
                Logger.debug(TAG, "the camera app return valid URI, just use this one:" + uri);
            }
            if (listener != null) {
                listener.onPickResult(uri);
            }
            handled = true;
        } else if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_CANCELED) {
            if (listener != null) {
                listener.onPickCancelled();
            }
            handled = true;
        }

        return handled;
    }
}
