/*
 * Runs a task whose background work, result, stop and progress callbacks go on to an optional
 * TaskListener, while the task itself shows and hides a progress dialog taken from a DialogHelper.
 * executeWithProgress sets the dialog options and then starts the task; onPreExecute then shows
 * the dialog, and onPostExecute or stop dismisses it.
 */
package com.soldarix.lib.task;

import android.app.ProgressDialog;

import com.soldarix.lib.ui.DialogHelper;

/**
 * Task that can show a progress dialog while running and forwards its callbacks to a listener.
 */
public class ProgressAsyncTask extends BaseAsyncTask {

	/**
	 * Tag
	 */
    protected static final String TAG = "CustomAsyncTask";

    /**
     * May be null; each forwarding callback then does nothing and the background step returns
     * null.
     */
    private TaskListener listener;
	private DialogHelper progressHolder;

	private boolean showProgress;
	private boolean cancelOnBack = false;
	
	public ProgressAsyncTask(TaskListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Starts this task with the given data, optionally showing a progress dialog that can be cancelled with the back key.
	 */
	public void executeWithProgress(Object taskData, DialogHelper progressHolder, boolean showProgress, boolean cancelOnBack) {
		// These fields are set before startWithData because onPreExecute, which reads them to show
		// the dialog, runs during that call.
		this.showProgress = showProgress;
		this.cancelOnBack = cancelOnBack;
		this.progressHolder = progressHolder;
		super.startWithData(taskData);
	}
	
	@Override
    public Object onDoInBackgroundTask(BaseAsyncTask object, int taskType, Object taskData) {
		return (listener!=null?listener.onDoInBackgroundTask(this, taskType, taskData):null);
	}

	@Override
    public void onPreDoInBackgroundTask(BaseAsyncTask object, int taskType, Object taskData) {
		if(listener!=null) listener.onPreDoInBackgroundTask(this, taskType, taskData);
	}

	@Override
    public void onBackgroundTaskResult(BaseAsyncTask object, int taskType, Object taskData, Object taskResult) {
		if(listener!=null) listener.onBackgroundTaskResult(object, taskType, taskData, taskResult);
	}
	
	@Override
    public void onStopBackgroundTask(BaseAsyncTask object, int taskType, Object taskData, boolean isStopByUser) {
		if(listener!=null) listener.onStopBackgroundTask(object, taskType, taskData,isStopByUser);
	}
	
	@Override
    public void onProgressUpdate(BaseAsyncTask object, int taskType, Object taskData, Object... values) {
		if(listener!=null) listener.onProgressUpdate(object, taskType, taskData, values);
	}
	
	@Override
    public void onDismissBackgroundTaskProgress(BaseAsyncTask object, int taskType, Object taskData) {
		if(progressHolder!=null&&showProgress) {progressHolder.dismissProgress();}
	}
	
	@Override
    public void onDisplayBackgroundTaskProgress(BaseAsyncTask object, int taskType, Object taskData) {
		if(showProgress && progressHolder != null) {
			// With setCancelable(false) the dialog does not close itself on back or an outside
			// touch; only the key listener added below can end it, and that also stops the task.
			final ProgressDialog dialog = progressHolder.showProgress();
			dialog.setCancelable(false);
			
			if (cancelOnBack) {
				dialog.setOnKeyListener(new ProgressKeyListener(this));
			}
		}
	}
}
