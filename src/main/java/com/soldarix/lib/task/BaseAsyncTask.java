package com.soldarix.lib.task;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;

import com.soldarix.lib.date.Logger;

/**
 * This is the wrapper of AsyncTask which provided simple implementation to user develop.
 * A task can be stopped with simple methods like: {@link BaseAsyncTask#stop(boolean)} or {@link BaseAsyncTask#stopInternally()}
 * <p/>
 * At first, you should extend this class and override method {@link #onDoInBackgroundTask(BaseAsyncTask, int, Object)} for your purpose.
 * Then, invoke start() method to start this task.
 * After finish this task, you should call method {@link #stop(boolean)} if your task is no long need.
 * <p/>
 * Your class will catch this task life cycle calls back when {@link #onDisplayBackgroundTaskProgress(BaseAsyncTask, int, Object)},
 * {@link #onPreDoInBackgroundTask(BaseAsyncTask, int, Object)}, {@link #onDoInBackgroundTask(BaseAsyncTask, int, Object)},
 * {@link #onBackgroundTaskResult(BaseAsyncTask, int, Object, Object)}, {@link #onDismissBackgroundTaskProgress(BaseAsyncTask, int, Object)}.
 * <p/>
 * All above methods should be overriden. If you want to see progress dialog, you can implement by yourself or inherits from {@link ProgressAsyncTask}
 * <p/>
 * There are 3 case to stop a task:
 * <ul>
 * <li> User press keyback on a progress dialog, this should stop task {@link #stop(boolean)} as soon as possible.
 * <li> User navigate to other UI screen like onPause. This <b>NOT</b> should stop task by normally.
 * <li> Application call {@link #stop(boolean)} when it has no any task need process.
 * </ul>
 */
public abstract class BaseAsyncTask extends AsyncTask<Void, Object, Object> implements TaskListener {

	/**
	 * The constructor and startWithData replace this with the runtime subclass's simple name, so
	 * log lines name the concrete task.
	 */
	private String TAG = BaseAsyncTask.class.getSimpleName();
	
	private Object taskData;
	private boolean forceStopped = false;
	private boolean stoppedByUser;
	private boolean running = false;
	private int taskType = 0;

	public BaseAsyncTask() {
		TAG = getClass().getSimpleName();
	}
	
	/**
	 * Runs on the background thread. taskType and taskData are the values set by startTask or
	 * startWithData before execution began.
	 */
	@Override
	protected final Object doInBackground(Void... params) {
		return onDoInBackgroundTask(this,taskType, taskData);
	}

	/**
	 * @return <code>true</code> if this task is forced stopped, <code>false</code> otherwise
	 */
	public boolean isForceStopped() {
		return forceStopped;
	}

	public boolean isRunning() {
		return running;
	}
	
	public int getTaskType() {
		return taskType;
	}
	
	public Object getData() {
		return taskData;
	}

	/** @return <code>true</code> when a request to stop this task comes from user, <code>false</code> otherwise */
	public boolean isStoppedByUser() {
		return stoppedByUser;
	}

	/**
	 * This is shortcut of {@link #startWithData(Object)} with taskData is null
	 */
	public void start() {
		startWithData(null);
	}
	
	/**
	 * Starts this task with the given task type and task data.
	 */
	public void startTask(int taskType, Object taskData) {
		this.taskType = taskType;
		startWithData(taskData);
	}
	
	/**
	 * Starts this task with the given data. A task MUST be started after create.
	 * @param taskData additional data to process this task
	 */
	@TargetApi(11)
	public void startWithData(Object taskData) {
        this.TAG = getClass().getSimpleName();
		this.taskData = taskData;
		// Set before execution so isRunning is already true when the call returns, ahead of
		// onPreExecute.
		running = true;
		// From API 11 on, plain execute() runs tasks one after another. The thread pool lets
		// several tasks run in parallel. An instance can be executed only once; a second start
		// throws.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
		    this.executeOnExecutor(THREAD_POOL_EXECUTOR);
		} else {
		    super.execute();
		}
	}

    /**
	 * Force stop a task, dismisses its progress and notifies {@link #onStopBackgroundTask(BaseAsyncTask, int, Object, boolean)}.
	 * 
	 * @param isStoppedByUser <code>true</code> if the stop request comes from user
     */
    public void stop(boolean isStoppedByUser) {
		stoppedByUser = isStoppedByUser;
		Logger.error(TAG, "request force stop background task. isRunning = " + running
				+ ", mIsForcedStop=" + forceStopped + ", mIsStoppedByUser=" + stoppedByUser);
		// A second stop, or a stop after the result was delivered, only clears running.
		// onStopBackgroundTask therefore fires at most once, and never after
		// onBackgroundTaskResult.
		if(forceStopped)
		{
			running = false;
		}
		else
		{
			// The progress is dismissed only while running, so a task that never started does not
			// dismiss anything.
			if(running) onDismissBackgroundTaskProgress(this, taskType, taskData);
			forceStopped = true;
			try {
				// Cancels with interruption. Any exception is ignored so the stop callback below
				// still runs.
				cancel(true);
			}catch(Exception e){}
			running = false;
			Logger.debug(TAG,"onStopBackgroundTask task="+this+", taskType="+taskType+", stopbyuser="+stoppedByUser);
			// Called before taskData is cleared, so the listener still receives the data.
			onStopBackgroundTask(this,taskType, taskData, stoppedByUser);
			taskData = null;
			
		}
	}
	
	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
		// Progress that arrives after stop or after completion is dropped.
		if (forceStopped) {
			Logger.debug(TAG, "onProgressUpdate-> but this task is forced stop, cancel this update");
		} else {
			onProgressUpdate(this,taskType, taskData, values);
		}
	}
    
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		running = true;
		// The progress view is shown before onPreDoInBackgroundTask, both on the main thread.
		onDisplayBackgroundTaskProgress(this,taskType, taskData);
		onPreDoInBackgroundTask(this,taskType, taskData);
	}
	
	@Override
	protected final void onPostExecute(Object taskResult) {
		super.onPostExecute(taskResult);
		running = false;
		if (forceStopped) {
			Logger.debug(TAG, "onPostExecute-> do in background task is finish. flags: forceStop=" + forceStopped);
		} else {
			// The result is delivered before the progress is dismissed. Setting forceStopped
			// afterwards makes later stop() calls silent and later publishData calls ignored.
			onBackgroundTaskResult(this,taskType, taskData, taskResult);
			onDismissBackgroundTaskProgress(this,taskType, taskData);
			forceStopped = true; //disallow publishing further data
			taskData = null;
		}
	}
	
	/**
	 * Call from main UI thread of asynctask
	 */
	public void stopInternally() {
		stop(false);
	}
	/**
	 * This method may invoke from another thread, please make sure know what you will do not
	 * to make some issue of multi threading.
	 * @param taskData the new task data
	 */
	public void setData(Object taskData) {
		this.taskData = taskData;
	}

	/**
	 * Only <b>Inside</b> a task, you call this method to publish result on Main UI thread, so this method is executed in <b>Background Thread</b>.
	 * This request will be ignored if {@link #forceStopped} is <code>true</code>.
	 * 
	 * @param values the values indicating progress.
	 */
	public void publishData(Object... values) {
		
		if (forceStopped) {
			Logger.debug(TAG, "publishDataOnUiThread-> this task is forced stop, don't allow publish data on UIthread");  
		} else {
			publishProgress(values);
		}
	}
	
}
