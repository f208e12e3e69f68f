/*
 * Keeps at most one alert, one confirm and one progress dialog for an activity; each show method
 * dismisses the previous dialog of its kind before building a new one. Every dialog goes through
 * showDialog. That method drops the dialog if the activity is destroyed and parks it in
 * pendingDialog while the activity is paused, for showPendingDialog to show on resume. For
 * progress dialogs it also posts TimeoutTask on the Handler after timeoutMs. A custom timeout
 * lasts for one progress dialog, because dismissProgress resets timeoutMs to defaultTimeoutMs once
 * a progress dialog existed.
 */
package com.soldarix.lib.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;

import com.soldarix.lib.date.Logger;
import com.soldarix.lib.dialog.DialogController;
import com.soldarix.lib.res.StringRes;

public class DialogHelper {

    /**
     * Thirty seconds, used for progress dialogs unless another timeout is set.
     */
    private static final long DEFAULT_TIMEOUT_MS = 30000;

    /**
     * Timeout for the next progress dialog shown; zero or less schedules no auto-cancel.
     */
    private long timeoutMs;
    /**
     * Changed by setTimeout. It reaches timeoutMs only at construction or when dismissProgress
     * resets it.
     */
    private long defaultTimeoutMs = DEFAULT_TIMEOUT_MS;
    protected BaseActivity activity;
    /**
     * One slot only: a second dialog deferred while paused replaces the first, which
     * showPendingDialog then never shows.
     */
    protected Dialog pendingDialog;
    protected Dialog alertDialog;
    protected Dialog confirmDialog;
    protected ProgressDialog progressDialog;
    /**
     * A Handler made without a Looper binds to the constructing thread's Looper. BaseActivity
     * builds this helper in onCreate on the UI thread, so timeouts run there.
     */
    private Handler handler = new Handler();
    /**
     * Package-private so TimeoutTask can read and cancel it.
     */
    Dialog timeoutDialog;
    private Runnable timeoutTask = new TimeoutTask(this);

    public DialogHelper(BaseActivity activity) {
        timeoutMs = defaultTimeoutMs;
        this.activity = activity;
    }

    public Dialog showAlert(String title, String message) {
        return showAlert(title, message, null);
    }

    public Dialog showAlert(String title, String message, DialogInterface.OnClickListener callback) {
        return showPositiveAlert(title, message, activity.getString(StringRes.label_comm_buttonOk), callback);
    }

    /**
     * The OK button calls the controller's dismiss and the No button its show, through
     * PositiveClickListener and NegativeClickListener.
     */
    public Dialog showAlertWithCallback(String title, String message, DialogController callback) {
        return showConfirmAlert(title, message, activity.getString(StringRes.label_comm_buttonOk), activity.getString(StringRes.label_comm_buttonNo), callback);
    }

    public Dialog showPositiveAlert(String title, String message, String thisButtonMessage, DialogInterface.OnClickListener callback) {
        dismissAlert();
        alertDialog = createAlert(title, message, thisButtonMessage, callback);
        showDialog(alertDialog);
        return alertDialog;
    }

    public Dialog showConfirmAlert(String title, String message, String thisButtonMessage, String otherButtonMessage, DialogController callback) {
        dismissConfirmAlert();
        confirmDialog = createConfirmAlert(title, message, thisButtonMessage, otherButtonMessage, callback);
        showDialog(confirmDialog);
        return confirmDialog;
    }

    public ProgressDialog showProgress(DialogInterface.OnCancelListener onCancel) {
        return showProgress(null, true, onCancel);
    }

    public ProgressDialog showProgress(boolean isCancelable) {
        return showProgress(null, isCancelable, null);
    }

    public ProgressDialog showProgress(String message) {
        return showProgress(message, true, null);
    }

    public ProgressDialog showProgress(String message, boolean isCancelable) {
        return showProgress(message, isCancelable, null);
    }

    public ProgressDialog showProgress(String message, DialogInterface.OnCancelListener onCancel) {
        return showProgress(message, true, onCancel);
    }

    public ProgressDialog showProgress() {
        return showProgress("");
    }

    public ProgressDialog showProgress(long timeoutMs, DialogInterface.OnCancelListener onCancel) {
        dismissProgress();
        this.timeoutMs = timeoutMs;
        return showProgress(onCancel);
    }

    public ProgressDialog showProgress(long timeoutMs, String message, boolean isCancelable, DialogInterface.OnCancelListener onCancel) {
        dismissProgress();
        this.timeoutMs = timeoutMs;
        return showProgress(message, isCancelable, onCancel);
    }

    /**
     * dismissProgress runs before the assignment because it resets timeoutMs. The second
     * dismissProgress inside showProgress then finds nothing showing and keeps the value. For
     * example, with an earlier progress dialog showing, showProgressWithTimeout(5000) first resets
     * timeoutMs to the default (30000 unless setTimeout changed it), then sets 5000, and the new
     * dialog is cancelled after 5 seconds.
     */
    public ProgressDialog showProgressWithTimeout(long timeoutMs) {
        dismissProgress();
        this.timeoutMs = timeoutMs;
        return showProgress(false);
    }


    public ProgressDialog showProgress(String message, boolean isCancelable, DialogInterface.OnCancelListener onCancel) {
        try {
        	dismissProgress();
            progressDialog = createProgress(message, isCancelable, onCancel);
            showDialog(progressDialog);
        }
        catch(Exception ex) {
            Logger.error(getClass().getSimpleName(), "displayProgressDlg Exception: " + ex.getMessage());
            Logger.logException(ex);
        }
        // Null when createProgress threw, because dismissProgress had already cleared the field.
        return progressDialog;
    }

    public void dismissAlert() {
        if(alertDialog != null) {
            // Clearing the pending slot keeps showPendingDialog from later showing a dialog that
            // was dismissed while the activity was paused.
            if (pendingDialog == alertDialog) {
                pendingDialog = null;
            }
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    /**
     * Shows the dialog unless the activity is destroyed; while the activity
     * is paused the dialog is kept and shown when it resumes.
     *
     * @param dialog
     */
    protected void showDialog(Dialog dialog) {
        try {
            if (!activity.isActivityDestroyed()) {
                if (ProgressDialog.class.isInstance(dialog)) {
                    // Removing the earlier callback keeps a single timeout pending. The timeout is
                    // posted even when the dialog is only deferred, so the clock also runs while
                    // the activity is paused.
                    handler.removeCallbacks(timeoutTask);
                    if (timeoutMs > 0)
                    {
                        // Set the progress dialog that is canceled by time out
                        timeoutDialog = dialog;
                        handler.postDelayed(timeoutTask, timeoutMs);
                    }
                }
                if (activity.isPaused()) {
                    pendingDialog = dialog;
                }
                else {
                    dialog.show();
                }
            }
        }
        catch (Exception ex) {
            Logger.error(getClass().getSimpleName(), "showDialog Exception: " + ex.getMessage());
            Logger.logException(ex);
        }
    }

    /**
     * Takes a dialog built by the caller; a timeout of zero disables auto-cancel for it.
     */
    public void showProgressDialog(ProgressDialog progressDialog,int timeout) {
        dismissProgress();
        timeoutMs = timeout;
        this.progressDialog = progressDialog;
        showDialog(progressDialog);
    }

    public Dialog createAlert(String title, String message) {
        // Shows as well as builds: a confirm dialog with OK and No buttons and no callback.
        return showAlertWithCallback(title, message, null);
    }

    public Dialog createAlert(String title, String message, String thisButtonMessage, DialogInterface.OnClickListener callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if(title != null) {
            builder.setTitle(title);
        }

        builder.setMessage(message);
        // A null or empty label omits the button; the dialog can still be closed by touching
        // outside it.
        if(thisButtonMessage != null && !thisButtonMessage.equals("")) {
            builder.setPositiveButton(thisButtonMessage, callback);
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public Dialog createConfirmAlert(String title, String message, String thisButtonMessage, String otherButtonMessage, final DialogController callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        if(title != null) {
            builder.setTitle(title);
        }

        builder.setMessage(message);
        if(thisButtonMessage != null && !thisButtonMessage.equals("")) {
            builder.setPositiveButton(thisButtonMessage, new PositiveClickListener(this, callback));
        }

        if(otherButtonMessage != null && !otherButtonMessage.equals("")) {
            builder.setNegativeButton(otherButtonMessage, new NegativeClickListener(this, callback));
        }

        AlertDialog dialog = builder.create();
        // Outside touches do not close a confirm dialog.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public ProgressDialog createProgress(String message, boolean isCancelable, DialogInterface.OnCancelListener onCancel) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(message == null ? "" : message);
        progressDialog.setCancelable(isCancelable);
        progressDialog.setOnCancelListener(onCancel);
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }

    public void dismissConfirmAlert() {
        if(confirmDialog != null) {
            if (pendingDialog == confirmDialog) {
                pendingDialog = null;
            }
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }

    public void dismissProgress() {
        // timeoutMs returns to the default only when a progress dialog or timeout target existed.
        // This lets a timed overload's value survive the extra dismissProgress inside
        // showProgress.
        if (getProgressDialog() != null || timeoutDialog != null){
            timeoutMs = defaultTimeoutMs;

        }

        timeoutDialog = null;
        handler.removeCallbacks(timeoutTask);
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        // A progress dialog deferred while paused is discarded as well.
        if(pendingDialog != null && pendingDialog instanceof ProgressDialog) {
            pendingDialog.dismiss();
            pendingDialog = null;
        }
    }

    /**
     * Sets only the default; the current timeoutMs keeps its value until dismissProgress resets
     * it.
     */
    public void setTimeout(long timeoutMs) {
        this.defaultTimeoutMs = timeoutMs;
    }

    /**
     * Called from BaseActivity.onResume. If show throws, the exception is logged and pendingDialog
     * stays set.
     */
    public void showPendingDialog() {
        try {
            if (pendingDialog != null && !activity.isActivityDestroyed()) {
                pendingDialog.show();
                pendingDialog = null;
            }
        }
        catch (Exception ex) {
            Logger.error(getClass().getSimpleName(), "onResumeActivity Exception: " + ex.getMessage());
        }
    }

    public void dispose() {
        dismissAlert();
        dismissConfirmAlert();
        dismissProgress();

        pendingDialog = null;
        alertDialog = null;
        confirmDialog = null;
        // Drops the activity reference so the destroyed activity is not held through this helper.
        activity = null;
        progressDialog = null;
        // Drops every callback still queued on this handler, so a pending TimeoutTask cannot touch
        // the helper after disposal.
        handler.removeCallbacksAndMessages(null);
        timeoutDialog = null;
    }


    public Dialog getAlertDialog() {
        return alertDialog;
    }

    public boolean isAlertShowing() {
        // False when no alert exists, and also while an alert is only deferred, since it has not
        // yet been shown.
        return alertDialog != null ? alertDialog.isShowing() : false;
    }

    public Dialog getConfirmDialog() {
        return confirmDialog;
    }

    public boolean isConfirmShowing() {
        return confirmDialog != null ? confirmDialog.isShowing() : false;
    }

    public ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    public boolean isProgressShowing() {
        return progressDialog != null ? progressDialog.isShowing() : false;
    }

    public BaseActivity getActivity() {
        return activity;
    }
}
