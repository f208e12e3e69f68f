package com.soldarix.lib.task;

/**
 * <p/>
 * Interface definition for a callback to be invoked when a {@link BaseAsyncTask} (or derived) is launch, executed, stopped and finished.
 */
public interface TaskListener {

    /**
     * Called when the task is about to start, but before it really runs in background.
     * This method run in Main UI thread so you should do view initialization here.
     * <p/>
     * This method will be invoke in onPreExecute method of AsyncTask
     */
    public void onPreDoInBackgroundTask(BaseAsyncTask task, int taskType, Object taskData);

    /**
     * Called after {@link #onPreDoInBackgroundTask(BaseAsyncTask, int, Object)} but run in background.
     * You should do your long-running task in this method.
     *
     * @return task result, it would run in main UI thread later.
     */
    public Object onDoInBackgroundTask(BaseAsyncTask task, int taskType, Object taskData);

    /**
     * Called when the background work has just finished, it is run
     * in main UI thread so you should not do long-running task in this method.
     * You should close your progress dialog or dismiss any UI view here and then use result to update UI.
     *
     * @param taskResult the result of the background computation.
     */
    public void onBackgroundTaskResult(BaseAsyncTask task, int taskType, Object taskData, Object taskResult);

    /**
     * Called when {@link BaseAsyncTask#stop(boolean)} is invoked.
     *
     * @param isStopByUser <code>true</code> if the task is force stopped by user, <code>false</code> if by application logic.
     */
    public void onStopBackgroundTask(BaseAsyncTask task, int taskType, Object taskData, boolean isStopByUser);

    /**
     * Called from {@link android.os.AsyncTask#onProgressUpdate(Object...)} if possible.
     *
     * @param values the values indicating progress
     * @see android.os.AsyncTask#publishProgress(Object...)
     */
    public void onProgressUpdate(BaseAsyncTask task, int taskType, Object taskData, Object... values);

    /**
     * Allow user display a progress window which indicates the progress of background task.
     * Your task will be run in background right after this method is finished. It doesn't affect to task
     * Sample: {@link com.soldarix.lib.ui.DialogHelper#showProgress()}
     *
     * @see #onDismissBackgroundTaskProgress(BaseAsyncTask, int, Object)
     */
    public void onDisplayBackgroundTaskProgress(BaseAsyncTask task, int taskType, Object taskData);

    /**
     * Allow user dismiss or hide a progress window which indicates the progress of background task.
     * Sample: {@link com.soldarix.lib.ui.DialogHelper#dismissProgress()}
     */
    public void onDismissBackgroundTaskProgress(BaseAsyncTask task, int taskType, Object taskData);

}
