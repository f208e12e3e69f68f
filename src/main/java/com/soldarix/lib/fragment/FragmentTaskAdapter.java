/*
 * Bridge between a background task and a BaseFragment: every task callback is passed to the
 * fragment's method of the same name. When a result arrives, the task's id is first removed from
 * the fragment's task map, so isRunningBackgroundTask reports false for it during and after the
 * fragment's own result handling.
 */
package com.soldarix.lib.fragment;

import com.soldarix.lib.task.BaseAsyncTask;

class FragmentTaskAdapter extends BaseAsyncTask {
	final BaseFragment fragment;

	FragmentTaskAdapter(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onBackgroundTaskResult(BaseAsyncTask task, int taskId, Object data, Object result) {
		// The map is created only on the first post, so it is checked for null.
		if (this.fragment.mMultiTaskMap != null) {
			// Boxing with Integer.valueOf matches the map's Integer keys.
			this.fragment.mMultiTaskMap.remove(Integer.valueOf(taskId));
		}
		this.fragment.onBackgroundTaskResult(task, taskId, data, result);
	}

	@Override
	public void onDismissBackgroundTaskProgress(BaseAsyncTask task, int taskId, Object data) {
		this.fragment.onDismissBackgroundTaskProgress(task, taskId, data);
	}

	@Override
	public void onDisplayBackgroundTaskProgress(BaseAsyncTask task, int taskId, Object data) {
		this.fragment.onDisplayBackgroundTaskProgress(task, taskId, data);
	}

	@Override
	public Object onDoInBackgroundTask(BaseAsyncTask task, int taskId, Object data) {
		// The fragment's return value becomes the task's background result.
		return this.fragment.onDoInBackgroundTask(task, taskId, data);
	}

	@Override
	public void onPreDoInBackgroundTask(BaseAsyncTask task, int taskId, Object data) {
		this.fragment.onPreDoInBackgroundTask(task, taskId, data);
	}

	@Override
	public void onProgressUpdate(BaseAsyncTask task, int taskId, Object data, Object... values) {
		this.fragment.onProgressUpdate(task, taskId, data, values);
	}

	@Override
	public void onStopBackgroundTask(BaseAsyncTask task, int taskId, Object data, boolean immediately) {
		this.fragment.onStopBackgroundTask(task, taskId, data, immediately);
	}
}
