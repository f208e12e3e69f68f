/*
 * Base for pickers that start another activity and receive its result through
 * ActivityResultListener, registering itself for that callback when the activity is a
 * BaseActivity.
 */
package com.soldarix.lib.image;

import android.app.Activity;

import com.soldarix.lib.ui.ActivityResultListener;
import com.soldarix.lib.ui.BaseActivity;

public abstract class PickerBase implements ActivityResultListener {

    protected Activity      activity;
    protected PickerListener listener;

    public PickerBase(Activity activity) {
        this.activity = activity;
        if (this.activity instanceof BaseActivity) {
            ((BaseActivity) this.activity).setActivityResultListener(this);
        }
    }

    protected abstract void startPicking();

    /**
     * The listener is stored before startPicking, so errors reported during the launch reach it.
     */
    public final void setListener(PickerListener listener) {
        this.listener = listener;
        startPicking();
    }
}
