/*
 * Base activity that tracks its paused and destroyed state and owns one DialogHelper. The helper
 * is created in onCreate, disposed in onDestroy, and asked in onResume to show any dialog deferred
 * while paused. Activity results go to a single optional listener.
 */
package com.soldarix.lib.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.soldarix.lib.date.Logger;

public abstract class BaseActivity extends FragmentActivity {

    private static final String TAG = "BaseActivity";

    private DialogHelper dialogHelper;
    private ActivityResultListener activityResultListener;
    private boolean destroyed = false;
    private boolean paused = false;

    public BaseActivity() {
    }

    protected DialogHelper createDialogHelper() {
        return new DialogHelper(this);
    }

    public void setActivityResultListener(ActivityResultListener activityResultListener) {
        this.activityResultListener = activityResultListener;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isActivityDestroyed() {
        return destroyed;
    }

    public DialogHelper getDialogHelper() {
        return dialogHelper;
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(activityResultListener != null) {
            // The listener's boolean result is ignored, and setting a new listener replaces the
            // previous one.
            activityResultListener.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.debug(TAG, "onCreate");
        // Created before super.onCreate, so getDialogHelper already returns it while the
        // superclass is creating.
        dialogHelper = createDialogHelper();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        Logger.debug(TAG, "onDestroy");
        // Set before disposal so any showDialog call made during teardown is skipped.
        destroyed = true;
        super.onDestroy();
        if(dialogHelper != null) {
            dialogHelper.dispose();
        }
    }

    @Override
    protected void onPause() {
        Logger.debug(TAG, "onPause");
        paused = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        paused = false;
        // Both flags are cleared here, so a resumed instance counts as live again.
        destroyed = false;
        super.onResume();
        if(dialogHelper != null) {
            dialogHelper.showPendingDialog();
        }
        Logger.debug(TAG, "onResume");
    }
}
