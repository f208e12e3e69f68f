/*
 * Gives BaseAsyncTask an empty body for every TaskListener callback, so an instance can be started
 * directly or subclassed to override only the callbacks it needs.
 */
package com.soldarix.lib.task;

public class DefaultTaskListener extends BaseAsyncTask {

    @Override
    public void onBackgroundTaskResult(BaseAsyncTask task, int taskType, Object taskData, Object taskResult) {}

    @Override
    public void onDisplayBackgroundTaskProgress(BaseAsyncTask task, int taskType, Object taskData) {}

    @Override
    public void onDismissBackgroundTaskProgress(BaseAsyncTask task, int taskType, Object taskData) {}

    @Override
    public void onProgressUpdate(BaseAsyncTask task, int taskType, Object taskData, Object... values) {}

    @Override
    public Object onDoInBackgroundTask(BaseAsyncTask task, int taskType, Object taskData) {
        // This null is the taskResult that BaseAsyncTask's onPostExecute passes to
        // onBackgroundTaskResult.
        return null;
    }

    @Override
    public void onPreDoInBackgroundTask(BaseAsyncTask task, int taskType, Object taskData) {}

    @Override
    public void onStopBackgroundTask(BaseAsyncTask task, int taskType, Object taskData, boolean isStopByUser) {}

}
