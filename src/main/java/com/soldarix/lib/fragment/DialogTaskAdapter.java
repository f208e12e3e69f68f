/*
 * Bridge between a background task and a BaseDialogFragment: each task callback is forwarded to
 * the same method on the fragment. On a result it first drops the fragment's table entry for that
 * id, so isBackgroundTaskRunning turns false before the fragment's handler runs.
 */
package com.soldarix.lib.fragment;

import com.soldarix.lib.task.BaseAsyncTask;

class DialogTaskAdapter extends BaseAsyncTask {

	final BaseDialogFragment dialog;

	DialogTaskAdapter(BaseDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onBackgroundTaskResult(BaseAsyncTask task, int id, Object input, Object output) {
		// The table may not exist yet, so it is checked before the removal.
		if (dialog.backgroundTasks != null) {
			// Removal is by id, and the int is boxed to match the table's Integer keys.
			dialog.backgroundTasks.remove(id);
		}
		dialog.onBackgroundTaskResult(task, id, input, output);
	}

	@Override
	public void onDismissBackgroundTaskProgress(BaseAsyncTask task, int taskId, Object args) {
		dialog.onDismissBackgroundTaskProgress(task, taskId, args);
	}

	@Override
	public void onDisplayBackgroundTaskProgress(BaseAsyncTask task, int taskId, Object args) {
		dialog.onDisplayBackgroundTaskProgress(task, taskId, args);
	}

	@Override
	public Object onDoInBackgroundTask(BaseAsyncTask task, int taskId, Object args) {
		// Whatever the fragment returns becomes the task's background result.
		return dialog.onDoInBackgroundTask(task, taskId, args);
	}

	@Override
	public void onPreDoInBackgroundTask(BaseAsyncTask task, int taskId, Object args) {
		dialog.onPreDoInBackgroundTask(task, taskId, args);
	}

	@Override
	public void onProgressUpdate(BaseAsyncTask task, int taskId, Object args, Object... values) {
		dialog.onProgressUpdate(task, taskId, args, values);
	}

	@Override
	public void onStopBackgroundTask(BaseAsyncTask task, int id, Object input, boolean immediately) {
		dialog.onStopBackgroundTask(task, id, input, immediately);

	}
}
