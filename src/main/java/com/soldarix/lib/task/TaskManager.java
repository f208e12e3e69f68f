package com.soldarix.lib.task;

import android.app.Activity;
import android.content.Context;

import java.util.Hashtable;

/**
 * Manages a cluster of AsyncTask instances within an Activity, like
 * Service on Android, but we don't have to update Manifest.xml
 * 
 */
public abstract class TaskManager implements TaskListener {

	/**
	 * Created on first startTask, so it is null until then. Keyed by taskType, so it holds at most
	 * one task per type.
	 */
	Hashtable<Integer, BaseAsyncTask> tasks = null;

	/** The context. */
	protected Context context;
	private boolean      destroyed = false;
	
	/**
	 * Instantiates a new task manager, check {@link ManagedTask} for more detail
	 * 
	 * @param ctx the ctx
	 */
	public TaskManager(Context ctx) {
		this.context = ctx;
	}
	
	/** User can override this event {@link TaskListener#onDoInBackgroundTask(BaseAsyncTask, int, Object)} if needed */
	@Override
    public Object onDoInBackgroundTask(BaseAsyncTask object, int taskType, Object taskData) { return null; }

	/** User can override this event {@link TaskListener#onPreDoInBackgroundTask(BaseAsyncTask, int, Object)} if needed */
	@Override
    public void onPreDoInBackgroundTask(BaseAsyncTask object, int taskType, Object taskData) { }

	/** User can override this event {@link TaskListener#onBackgroundTaskResult(BaseAsyncTask, int, Object, Object)} if needed */
	@Override
    public void onBackgroundTaskResult(BaseAsyncTask object, int taskType, Object taskData, Object taskResult) { }

	/** User can override this event {@link TaskListener#onStopBackgroundTask(BaseAsyncTask, int, Object, boolean)} if needed */
	@Override
    public void onStopBackgroundTask(BaseAsyncTask object, int taskType, Object taskData, boolean isStopByUser) { }

	/** User can override this event {@link TaskListener#onProgressUpdate(BaseAsyncTask, int, Object, Object...)} if needed */
	@Override
    public void onProgressUpdate(BaseAsyncTask object, int taskType, Object taskData, Object... values) { }
	
	/** User can override this event {@link TaskListener#onDismissBackgroundTaskProgress(BaseAsyncTask, int, Object)} if needed */
	@Override
    public void onDismissBackgroundTaskProgress(BaseAsyncTask object, int taskType, Object taskData) {}
	
	/** User can override this event {@link TaskListener#onDisplayBackgroundTaskProgress(BaseAsyncTask, int, Object)} if needed */
	@Override
    public void onDisplayBackgroundTaskProgress(BaseAsyncTask object, int taskType, Object taskData) {}
	
	/**
	 * User override this end method to release all used List, object to free more memory
	 */
	protected abstract void release();
	
	public void stopAllTasks() {
		if (tasks != null) {
			for (BaseAsyncTask task : tasks.values()) {
				// stopInternally reports isStopByUser as false, so each unfinished task gets
				// onStopBackgroundTask(..., false).
				task.stopInternally();
			}
			tasks.clear();
		}
	}
	
	/**
	 * Create new instance of BaseAsyncTask
	 * 
	 * @return BaseAsyncTask the BaseAsyncTask
	 */
	protected BaseAsyncTask createTask() {
		// The default task forwards every callback to this manager. Override this to supply a
		// different task.
		return new ManagedTask(this);
	}
	
	/**
	 * Override this method to track when the activity starts
	 * 
	 * @param activity the activity
	 */
	protected void onStart(Activity activity) {}
	
	/**
	 * Override this method to track when the activity resumes
	 * 
	 * @param activity the activity
	 */
	protected void onResume(Activity activity) {}
	
	/**
	 * Override this method to track when the activity pauses
	 * 
	 * @param activity the activity
	 */
	protected void onPause(Activity activity) {}
	
	/**
	 * Override this method to track when the activity stops
	 * 
	 * @param activity the activity
	 */
	protected void onStop(Activity activity) {}
	
	/**
	 * Forwards the activity start to {@link #onStart(Activity)}
	 * 
	 * @param activity the activity
	 */
	public final void onActivityStart(Activity activity) {
		onStart(activity);
	}
	
	/**
	 * Forwards the activity resume to {@link #onResume(Activity)}
	 * 
	 * @param activity the activity
	 */
	public final void onActivityResume(Activity activity) {
		onResume(activity);
	}
	
	public boolean isTaskRunning(int taskType) {
		BaseAsyncTask task = getTask(taskType);
		// An unknown type, or a manager with no tasks yet, reports false.
		return (task != null ? task.isRunning() : false);
	}
	
	/**
	 * Gets a specified task.
	 * 
	 * @param taskType the taskType
	 * @return the task, or <code>null</code> if there is none
	 */
	public BaseAsyncTask getTask(int taskType) {
		return tasks == null ? null : tasks.get(taskType);
	}
	
	/**
	 * Stops a specified task.
	 * 
	 * @param taskType the task to stop
	 * @param isStopByUser <code>true</code> if the stop request comes from user
	 */
	public void stopTask(final int taskType, boolean isStopByUser) {
		if (tasks != null) {
			// The task is removed before it is stopped, so the stop callbacks already see the type
			// as free.
			BaseAsyncTask task = tasks.remove(taskType);
			if(task!=null)
			{
				task.stop(isStopByUser);
			}
		}
	}
	
	/**
	 * Stops a task and remove form HashTable
	 * 
	 * @param taskType the task to stop
	 */
	public void stopTaskById(final int taskType) {
		stopTask(taskType,false);
	}
	
	/**
	 * Forwards the activity pause to {@link #onPause(Activity)}
	 * 
	 * @param activity the activity
	 */
	public final void onActivityPause(Activity activity) {
		onPause(activity);
	}
	/**
	 * Forwards the activity stop to {@link #onStop(Activity)}
	 * 
	 * @param activity the activity
	 */
	public final void onActivityStop(Activity activity) {
		onStop(activity);
	}
	 
	/**
	 * Stops all tasks and releases resources.
	 */
	public final void destroy() {
		// Tasks are stopped before release(), so no stop callback runs after resources are freed.
		stopAllTasks();
		release();
		destroyed = true;
	}
	
	/**
	 * Will executed a new task, when there is already a task running for `taskType` this task will be stopped and then this new task will be executed. See
	 * also {@link BaseAsyncTask#start()}
	 * 
	 * @param taskData AsyncTask data
	 * @param taskType AsyncTask type
	 */
	public void startTask(int taskType, Object taskData) {
		// stop already running task of same type
		stopTask(taskType,false);
		if(tasks == null) {
			tasks = new Hashtable<Integer, BaseAsyncTask>();
		}
		BaseAsyncTask task = createTask();
		// Stored before starting, because onPreExecute runs synchronously inside start. The
		// display and pre callbacks can then find the task through getTask and isTaskRunning.
		tasks.put(taskType, task);
		task.startTask(taskType, taskData);
	}
	
	/**
	 * Checks if this manager is destroyed or not.
	 * 
	 * @return <code>true</code> if this is destroyed, <code>false</code> otherwise.
	 */
	public boolean isDestroyed() {
		return destroyed;
	}
	
}
