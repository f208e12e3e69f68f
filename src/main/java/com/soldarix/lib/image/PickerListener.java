/*
 * Callbacks through which a picker reports a chosen Uri, a cancel or an error code.
 */
package com.soldarix.lib.image;

import android.net.Uri;

public interface PickerListener {

    public void onPickCancelled();

    public void onPickResult(Uri result);

    public void onPickError(int code);
}
