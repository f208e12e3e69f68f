/*
 * Base for dialog fragments that sizes the dialog window from the smaller screen dimension on
 * every start and keeps the dialog or embedded mode across recreation through the saved Bundle. It
 * caches its content view so the same view can be returned again. It also keeps a table of
 * background tasks keyed by integer id. Each task is a DialogTaskAdapter that forwards its
 * callbacks back here, drops its own entry when a result arrives, and onDestroy stops whatever
 * tasks remain.
 */
package com.soldarix.lib.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.soldarix.lib.task.BaseAsyncTask;
import com.soldarix.lib.task.TaskListener;
import com.soldarix.lib.date.DensityUtil;
import com.soldarix.lib.date.Logger;
import com.soldarix.lib.date.RecycleUtils;

import java.util.Collection;
import java.util.Hashtable;

/**
 * Base fragment for dialogs.
 */
public abstract class BaseDialogFragment extends DialogFragment implements TaskListener {
	/**
	 * Bundle key under which onSaveInstanceState stores showsDialog for onCreate to read back.
	 */
	private static final String SHOWS_DIALOG_KEY = "KEY_SHOWS_DIALOG";

	/**
	 * The interpolator and duration are used only by the fade built in onCreateAnimation.
	 */
	static final Interpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator(1.5f);
	static final int ANIMATION_DURATION = 500;
	private View contentView;
	private boolean disallowStackAnimation = false;
	private boolean stopped = false;
	private boolean destroyed = false;
	/**
	 * Mirrors the last value given to setShowsDialog and is returned by the getShowsDialog
	 * override.
	 */
	private boolean showsDialog = true;

	/**
	 * Created lazily by postBackgroundTask. It is package-private so DialogTaskAdapter can remove
	 * finished entries.
	 */
	Hashtable<Integer, BaseAsyncTask> backgroundTasks = null;

	/**
	 * Called from onStart and sets only the width. For a 1080x1920 screen the width is 1080, or
	 * 972 on a large screen, or 864 on an extra-large one. The large check comes first, so a
	 * screen matching both gets 0.9.
	 */
	protected void applyDialogSize() {
		/* Size the dialog from the smaller screen dimension */
		int minDimension = 0;
		int scrwid = DensityUtil.getScreenWidth(getActivity());
		int scrhei = DensityUtil.getScreenHeight(getActivity());

		minDimension = scrwid < scrhei ? scrwid : scrhei;
		// A factor of 1 keeps the full smaller dimension, and the cast truncates any fraction.
		int width = (int) (1 * minDimension);

		if (DensityUtil.isLargeScreen(getActivity())) {
			width = (int) (width * 0.9);
		} else if (DensityUtil.isXLargeScreen(getActivity())) {
			width = (int) (width * 0.8);
		}

		setDialogWidth(width);

	}

	/**
	 * Does nothing when there is no dialog, as when the fragment is shown embedded.
	 */
	protected void setDialogWidth(int width) {
		if (getDialog() != null) {
			WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
			params.width = width;
			getDialog().getWindow().setAttributes(params);
		}
	}

	/**
	 * Replaces any task already under this id by stopping and removing it first. The new task is
	 * stored before it starts, so the entry is present when the adapter later removes it on
	 * result.
	 */
	public void postBackgroundTask(int id, Object input) {
		stopBackgroundTask(id, false);

		if (backgroundTasks == null) {
			backgroundTasks = new Hashtable<Integer, BaseAsyncTask>();
		}

		final BaseAsyncTask task = createBackgroundTask();
		backgroundTasks.put(id, task);
		task.startTask(id, input);
	}

	/**
	 * The entry is removed before stop is called, which frees the id. An unknown id or a missing
	 * table does nothing.
	 */
	public void stopBackgroundTask(int id, boolean immediately) {
		if (backgroundTasks != null) {
			final BaseAsyncTask task = backgroundTasks.remove(id);
			if (task != null) {
				task.stop(immediately);
			}
		}
	}

	protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	/**
	 * This method is called when back from next fragment with result data.
	 * 
	 * @param resultData
	 *            the data returned from top fragment to back (current)
	 *            fragment.
	 */
	public void onBackResult(Object resultData) {
		Logger.d(getClass().getSimpleName(), "onBackFromNextFragment resultData=" + resultData);
	}

	public void setDisallowStackAnimation(boolean anim) {
		disallowStackAnimation = anim;
	}

	protected void setDialogHeight(int height) {
		if (getDialog() != null) {
			WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
			params.height = height;
			getDialog().getWindow().setAttributes(params);
		}
	}

	public boolean isStopped() {
		return stopped;
	}

	public boolean isDestroyed() {
		return destroyed;
	}

	/**
	 * Finished tasks are removed by the adapter, so a completed or never-posted id reports false.
	 */
	public boolean isBackgroundTaskRunning(int id) {
		final BaseAsyncTask task = getBackgroundTask(id);
		return task != null ? task.isRunning() : false;
	}

	/**
	 * Overridable factory. The default adapter routes every task callback to this fragment's
	 * methods.
	 */
	protected BaseAsyncTask createBackgroundTask() {
		return new DialogTaskAdapter(this);
	}

	/** Stops the task. */
	public void cancelBackgroundTask(int id) {
		stopBackgroundTask(id, false);
	}

	public BaseAsyncTask getBackgroundTask(int id) {
		return backgroundTasks == null ? null : backgroundTasks.get(id);
	}

	/**
	 * Stops all background tasks and removes them.
	 */
	public void stopAllBackgroundTasks() {
		// Uses stopInternally rather than stop, and clears the table only after the loop, so no
		// entry is removed while the values view is being iterated.
		if (backgroundTasks != null) {
			final Collection<BaseAsyncTask> taskValues = backgroundTasks.values();
			for (BaseAsyncTask task : taskValues) {
				task.stopInternally();

			}
			backgroundTasks.clear();
		}
	}

	@Override
	public boolean getShowsDialog() {
		// Returns the cached field rather than asking the superclass.
		return showsDialog;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.d(getClass().getSimpleName(), "onActivityCreated");
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Logger.d(getClass().getSimpleName(), "onAttach");
	}

	@Override
	public void onBackgroundTaskResult(BaseAsyncTask task, int id, Object input, Object output) {

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Logger.d(getClass().getSimpleName(), "onConfigurationChanged");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.d(getClass().getSimpleName(), "onCreate Fragment");
		destroyed = false;
		// After recreation the saved mode wins, and a missing key defaults to dialog mode.
		if (savedInstanceState != null) {
			showsDialog = savedInstanceState.getBoolean(SHOWS_DIALOG_KEY, true);
		} else {
			// On first creation the superclass has already chosen the mode from the container.
			showsDialog = super.getShowsDialog();
		}
		// Pushes the chosen mode to the superclass and keeps the field in step.
		setShowsDialog(showsDialog);
	}

	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		Logger.d(getClass().getSimpleName(), "onCreateAnimation transit=" + transit + ", enter=" + enter
				+ ", nextAnim=" + nextAnim);
		// A null result leaves the choice of transition animation to the fragment manager.
		if (!disallowStackAnimation) {
			return null;
		}
		// Fades in from 0 to 1 when entering and out from 1 to 0 when leaving, over 500 ms.
		Animation anim = new AlphaAnimation(enter ? 0 : 1, enter ? 1 : 0);
		anim.setInterpolator(DECELERATE_INTERPOLATOR);
		anim.setDuration(ANIMATION_DURATION);
		return anim;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The cached view is reused. It is first detached from any old parent, because a view can
		// have only one parent, so createView runs once until onDestroy clears the cache.
		if (contentView != null) {
			ViewParent parent = contentView.getParent();
			if (parent != null && parent instanceof ViewGroup) {
				((ViewGroup) parent).removeView(contentView);
			}
			return contentView;
		} else {
			Logger.d(getClass().getSimpleName(), "onCreateView container=" + container);
		}
		contentView = createView(inflater, container, savedInstanceState);
		return contentView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.d(getClass().getSimpleName(), "onDestroy");
		// Marks the fragment destroyed, stops the remaining tasks, then releases and drops the
		// view so the next onCreateView builds a fresh one.
		destroyed = true;
		stopAllBackgroundTasks();
		RecycleUtils.releaseView(contentView ,false);
		contentView = null;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Logger.d(getClass().getSimpleName(), "onDestroyView");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		Logger.d(getClass().getSimpleName(), "onDetach");
	}

	@Override
	public void onDismissBackgroundTaskProgress(BaseAsyncTask task, int taskId, Object args) {

	}

	@Override
	public void onDisplayBackgroundTaskProgress(BaseAsyncTask task, int taskId, Object args) {

	}

	@Override
	public Object onDoInBackgroundTask(BaseAsyncTask task, int taskId, Object args) {
		// Default background work produces no result.
		return null;
	}



	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		Logger.d(getClass().getSimpleName(), "onHiddenChanged hidden=" + hidden);
	}


	@Override
	public void onPause() {
		super.onPause();
		Logger.d(getClass().getSimpleName(), "onPause");

	}

	@Override
	public void onPreDoInBackgroundTask(BaseAsyncTask task, int taskId, Object args) {

	}

	@Override
	public void onProgressUpdate(BaseAsyncTask task, int taskId, Object args, Object... values) {

	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.d(getClass().getSimpleName(), "onResume");
		// Cleared on resume and set again in onStop, so isStopped reflects the most recent of the
		// two.
		stopped = false;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Lets onCreate restore the same mode after recreation.
		outState.putBoolean(SHOWS_DIALOG_KEY, showsDialog);
	}

	@Override
	public void onStart() {
		super.onStart();
		Logger.d(getClass().getSimpleName(), "onStart");
		// Runs on every start, after super.onStart, so the width is recomputed each time.
		applyDialogSize();
	}

	@Override
	public void onStop() {
		super.onStop();
		Logger.d(getClass().getSimpleName(), "onStop");
		stopped = true;
	}

	@Override
	public void onStopBackgroundTask(BaseAsyncTask task, int id, Object input, boolean immediately) {

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);
		Logger.d(getClass().getSimpleName(), "onViewCreated view=" + view);

		view.requestLayout();

	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		Logger.d(getClass().getSimpleName(), "onViewStateRestored ");
	}

	@Override
	public void setShowsDialog(boolean showsDialog) {
		super.setShowsDialog(showsDialog);
		this.showsDialog = showsDialog;
	}

}
