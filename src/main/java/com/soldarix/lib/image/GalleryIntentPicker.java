/*
 * Asks another app for any image through an ACTION_GET_CONTENT intent and reports the chosen Uri,
 * a cancel or a launch error to the PickerListener. startPicking is run by setListener;
 * handleActivityResult claims only results that carry its own request code.
 */
package com.soldarix.lib.image;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.soldarix.lib.date.Logger;

public class GalleryIntentPicker extends PickerBase {

    private static final int REQUEST_PICK = 84;

    public static final int ERROR_PICK = 0;

    public GalleryIntentPicker(Activity activity) {
        super(activity);
    }

    @Override
    protected void startPicking() {
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            this.activity.startActivityForResult(intent, REQUEST_PICK);
        } catch (Exception e) {
            Logger.logException(e);
            if (listener != null) {
                listener.onPickError(GalleryIntentPicker.ERROR_PICK);
            }
        }
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Other result codes for this request return false, the same as results for other
        // requests.
        boolean handled = false;
        if (requestCode == REQUEST_PICK && resultCode == Activity.RESULT_OK) {
            // On RESULT_OK the Uri is taken straight from the returned intent's data.
            Uri imageUri = data.getData();
            if (listener != null) {
                listener.onPickResult(imageUri);
            }
            handled = true;
        } else if (requestCode == REQUEST_PICK && resultCode == Activity.RESULT_CANCELED) {
            if (listener != null) {
                listener.onPickCancelled();
            }
            handled = true;
        }
        return handled;
    }

}
