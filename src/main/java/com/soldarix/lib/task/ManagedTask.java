/*
 * Passes every callback of a task on to the TaskManager that built it through createTask, so one
 * manager serves tasks of many types told apart by taskType. On a normal result the task also
 * takes its own entry out of the manager's table before telling the manager.
 */
package com.soldarix.lib.task;

/**
 * Task created by {@link TaskManager} that forwards every callback to its manager.
 * 
 */
class ManagedTask extends BaseAsyncTask {

	/** The manager. */
	final TaskManager manager;
	
	/**
	 * Instantiates a new managed task. See {@link ManagedTask} and {@link TaskManager} for details.
	 * 
	 * @param manager the manager
	 */
	ManagedTask(TaskManager manager) {
		this.manager = manager;
	}
	
	@Override
    public Object onDoInBackgroundTask(BaseAsyncTask object, int taskType, Object taskData) {
		// Runs on the AsyncTask background thread, so the manager's override runs there too.
		return manager.onDoInBackgroundTask(object, taskType, taskData);
	}
	
	@Override
    public void onPreDoInBackgroundTask(BaseAsyncTask object, int taskType, Object taskData) {
		manager.onPreDoInBackgroundTask(object, taskType, taskData);
	}
	
	@Override
    public void onBackgroundTaskResult(BaseAsyncTask object, int taskType, Object taskData, Object taskResult) {
		// The entry is removed before the manager's result callback, so getTask and isTaskRunning
		// no longer see it there; tasks is null until the manager's startTask first creates the
		// table.
		if(manager.tasks!=null)
			manager.tasks.remove(taskType);
		manager.onBackgroundTaskResult(object, taskType, taskData, taskResult);
	}
	
	@Override
    public void onStopBackgroundTask(BaseAsyncTask object, int taskType, Object taskData, boolean isStopByUser) {
		manager.onStopBackgroundTask(object, taskType, taskData,isStopByUser);
	}
	
	@Override
    public void onProgressUpdate(BaseAsyncTask object, int taskType, Object taskData, Object... values) {
		manager.onProgressUpdate(object, taskType, taskData, values);
	}
	
	@Override
    public void onDismissBackgroundTaskProgress(BaseAsyncTask object, int taskType, Object taskData) {
		manager.onDismissBackgroundTaskProgress(object, taskType, taskData);
	}
	
	@Override
    public void onDisplayBackgroundTaskProgress(BaseAsyncTask object, int taskType, Object taskData) {
		manager.onDisplayBackgroundTaskProgress(object, taskType, taskData);
	}
}
