package com.soldarix.lib.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.soldarix.lib.task.BaseAsyncTask;
import com.soldarix.lib.task.TaskListener;
import com.soldarix.lib.date.Logger;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Provides base features for application's fragments.
 */
public abstract class BaseFragment extends Fragment implements TaskListener {

	/**
	 * Default request code used to open fragment (see more in
	 * {@link #getOpenFragmentWithRequestCode()}).
	 */
	public static final int REQUEST_CODE_DEFAULT = -1;
	/**
	 * Request code used to open fragment from top (see more in
	 * {@link #getOpenFragmentWithRequestCode()}).
	 */
	public static final int REQUEST_CODE_BACK_FROM_TOP = 85;

	private static final String KEY_REQUEST_CODE = "key_request_code_used_to_open_fragment";

	/** Interpolator used in animations. */
	static final Interpolator DECELERATE_CUBIC = new DecelerateInterpolator(1.5f);
	/** default duration of animation. */
	static final int ANIM_DUR = 500;

	/**
	 * True from onSaveInstanceState() until the next onViewCreated() or onResume().
	 */
	private boolean mIsBeingRecreateFragment = false;
	/** The mRequestCode used to open fragment. */
	private int mRequestCode = REQUEST_CODE_DEFAULT;
	/** Handler of the activity's decor view, or a new one if it has none. */
	protected Handler mHandler;
	/**
	 * Created lazily by the first posted task, so it stays null until then. It holds at most one
	 * task per ID.
	 */
	Hashtable<Integer, BaseAsyncTask> mMultiTaskMap = null;
	private boolean mDisallowStackTransitionAnimation = false;
	private boolean mIsStopped = false;
	private boolean mIsDestroyed = false;

	/**
	 * Stops all background tasks.
	 */
	public void exitEarly() {
		stopAllBackgroundTasks();
	}

	/**
	 * Gets the {@link BaseAsyncTask} instance which is passed <b>taskId</b>.
	 * 
	 * @param taskId
	 *            the ID of a @BaseAsyncTask
	 * @return the instance @BaseAsyncTask with <b>mTaskId</b> is
	 *         <b>taskId</b>.
	 */
	public BaseAsyncTask getBackgroundTask(int taskId) {
		// Null for unknown IDs and before any task has been posted.
		return mMultiTaskMap == null ? null : mMultiTaskMap.get(taskId);
	}

	/**
	 * Gets the requestCode which is used to open this fragment instance. It
	 * is restored from the saved state in {@link #onCreate(Bundle)}.
	 * 
	 * @return the requestCode which is used to open this fragment instance.
	 */
	int getOpenFragmentWithRequestCode() {
		return mRequestCode;
	}

	/**
	 * Checks whether the instance state has been saved since the fragment
	 * last created its view or resumed.
	 * 
	 * @return true if {@link #onSaveInstanceState(Bundle)} was called since
	 *         then.
	 */
	public boolean isBeingReCreateFragment() {
		return mIsBeingRecreateFragment;
	}

	/**
	 * Returns whether this fragment has been destroyed by a call to
	 * onDestroy().
	 * 
	 * @return if this fragment has been destroyed
	 */
	public boolean isDestroyed() {
	    return mIsDestroyed;
	}
	
	/**
	 * Gets whether that taskId is running.
	 * 
	 * @param taskId
	 *            taskId
	 * @return True if the task is running (or pending).
	 */
	public boolean isRunningBackgroundTask(int taskId) {
		BaseAsyncTask task = getBackgroundTask(taskId);
		// Unknown IDs count as not running.
		return task != null ? task.isRunning() : false;
	}

	/**
	 * Returns whether onStop() has been called since the view was created or
	 * the fragment last resumed.
	 * 
	 * @return if this fragment is stopped
	 */
	public boolean isStopped() {
		return mIsStopped;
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

	public void onBackFromNextFragment(int requestCode, Object resultData) {
		Logger.d(getClass().getSimpleName(), "onBackFromNextFragment requestCode=" + requestCode + ",resultData="
				+ resultData);
	}

	@Override
	public void onBackgroundTaskResult(BaseAsyncTask task, int taskId, Object data, Object result) {
	}

	public boolean onClickOnView(View v) {
		return false;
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
		
		mIsDestroyed = false;
		// The decor view has no handler until it is attached to a window. The fallback Handler
		// binds to the looper of the calling thread, which is the main thread in lifecycle
		// callbacks.
		mHandler = getActivity().getWindow().getDecorView().getHandler();
		if (mHandler == null) {
			mHandler = new Handler();
		}

		if (savedInstanceState != null) {
			// Keeps the request code across recreation. The default applies when no code was
			// saved.
			mRequestCode = savedInstanceState.getInt(KEY_REQUEST_CODE, REQUEST_CODE_DEFAULT);
		}
	}

	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		Logger.d(getClass().getSimpleName(), "onCreateAnimation transit=" + transit + ", enter=" + enter
				+ ", nextAnim=" + nextAnim);
		// Returning null leaves the transaction's own animations in effect. The fade is used only
		// when the flag is true.
		if (!mDisallowStackTransitionAnimation) {
			return null;
		}
		// Entering fades from 0 to 1 and leaving fades from 1 to 0, over 500 ms.
		Animation animation = new AlphaAnimation(enter ? 0 : 1, enter ? 1 : 0);
		animation.setInterpolator(DECELERATE_CUBIC);
		animation.setDuration(ANIM_DUR);
		return animation;
	}

	/**
	 * Creates a task which forwards its callbacks to this fragment.
	 */
	protected BaseAsyncTask onCreateBackgroundTask() {
		return new FragmentTaskAdapter(this);
	}

	public void onPrepareToBackPreviousFragment() {
		Logger.d(getClass().getSimpleName(), "onPrepareToBackPreviousFragment");
	}

	@Override
	public void onPreDoInBackgroundTask(BaseAsyncTask task, int taskId, Object data) {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.d(getClass().getSimpleName(), "onCreateView container=" + container);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.d(getClass().getSimpleName(), "onDestroy mIsBeingRecreateFragment=" + mIsBeingRecreateFragment);

		mIsDestroyed = true;
		// Every remaining task is stopped and the map is emptied, so a task does not outlive the
		// fragment.
		stopAllBackgroundTasks();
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
	public void onDismissBackgroundTaskProgress(BaseAsyncTask task, int taskId, Object data) {

	}

	@Override
	public void onDisplayBackgroundTaskProgress(BaseAsyncTask task, int taskId, Object data) {

	}

	@Override
	public Object onDoInBackgroundTask(BaseAsyncTask task, int taskId, Object data) {
		return null;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		Logger.d(getClass().getSimpleName(), "onHiddenChanged hidden=" + hidden);
	}

	public boolean onKeyBackPressed() {
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
		Logger.d(getClass().getSimpleName(), "onPause");
	}

	@Override
	public void onProgressUpdate(BaseAsyncTask task, int taskId, Object data, Object... values) {

	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.d(getClass().getSimpleName(), "onResume");

		mIsStopped = false;
		mIsBeingRecreateFragment = false;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Logger.d(getClass().getSimpleName(), "onSaveInstanceState mIsBeingRecreateFragment="
				+ mIsBeingRecreateFragment);

		// Written here and read back in onCreate(), under the same key.
		outState.putInt(KEY_REQUEST_CODE, mRequestCode);

		// Set only after the state is written. While it is true, a fragment commit would throw
		// IllegalStateException.
		mIsBeingRecreateFragment = true;
	}

	@Override
	public void onStart() {
		super.onStart();
		Logger.d(getClass().getSimpleName(), "onStart");
	}

	@Override
	public void onStop() {
		super.onStop();
		Logger.d(getClass().getSimpleName(), "onStop");

		mIsStopped = true;
	}

	@Override
	public void onStopBackgroundTask(BaseAsyncTask task, int taskId, Object data, boolean stoppedByUser) {

	}

	/**
	 * Be called after @link{BaseFragment#onCreateView} is called.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// A new view means the earlier save and stop no longer apply.
		mIsStopped = false;
		mIsBeingRecreateFragment = false;

		super.onViewCreated(view, savedInstanceState);
		Logger.d(getClass().getSimpleName(), "onViewCreated view=" + view);

		view.requestLayout();

	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		Logger.d(getClass().getSimpleName(), "onViewStateRestored ");
	}

	/**
	 * Runs new {@link BaseAsyncTask} identified by <b>taskId</b> and
	 * transferred <b>data</b>.
	 * 
	 * @param taskId
	 *            the ID of {@link BaseAsyncTask}.
	 * @param data
	 *            Object
	 */
	public void postDoInBackgroundTask(int taskId, Object data) {
		// Reusing an ID first stops and removes the old task, so the map keeps one task per ID.
		stopDoInBackgroundTask(taskId, false);

		if (mMultiTaskMap == null) {
			mMultiTaskMap = new Hashtable<Integer, BaseAsyncTask>();
		}

		BaseAsyncTask task = onCreateBackgroundTask();
		// Stored before startTask() so that the task can already be found and removed once its
		// callbacks arrive.
		mMultiTaskMap.put(taskId, task);
		task.startTask(taskId, data);
	}

	/**
	 * Replaces the view with the given ID in the child fragment manager with
	 * the fragment.
	 * 
	 * @param fragment
	 *            the new fragment
	 * @param replaceViewIdOfClassFragment
	 *            View to replace with fragment
	 * @param addToBackStack
	 *            Boolean to add to back stack
	 */
	public void replaceFragment(Fragment fragment, int replaceViewIdOfClassFragment, boolean addToBackStack) {
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		transaction.replace(replaceViewIdOfClassFragment, fragment);
		if (addToBackStack) {
			// The back-stack entry is named after the fragment's class.
			transaction.addToBackStack(fragment.getClass().getName());
		}
		// commit() runs later and throws IllegalStateException once state has been saved.
		transaction.commit();
	}

	/**
	 * Sets whether this fragment fades in and out on its transitions.
	 * 
	 * @param disallowStackTransitionAnimation
	 *            {@code true} if you want the stack-transition-animation showed
	 *            up. By default, it is {@code false}.
	 */
	public void requestDisallowStackTransitionAnimation(boolean disallowStackTransitionAnimation) {
		// True turns the fade on; false, the default, leaves transitions unchanged.
		this.mDisallowStackTransitionAnimation = disallowStackTransitionAnimation;
	}

	/**
	 * Sets the display mode: display on full-screen or not.
	 * 
	 * @param fullScreen
	 *            {@code true} if you want display on full-screen.
	 */
	public void setDisplayFullScreen(boolean fullScreen) {
		// Does nothing when the fragment is not attached.
		Activity fragmentActivity = getActivity();
		if (fragmentActivity != null) {
			if (fullScreen) {
				// Each mode adds its own flag and clears the opposite one, so the two never stay
				// set together.
				fragmentActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				fragmentActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			} else {
				fragmentActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
				fragmentActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
		}
	}

	/**
	 * Sets the mRequestCode used to open fragment.
	 * 
	 * @param requestCode
	 *            the mRequestCode used to open fragment.
	 */
	void setOpenFragmentWithRequestCode(int requestCode) {
		mRequestCode = requestCode;
	}

	/**
	 * Stops all running tasks and then removes them.
	 */
	public void stopAllBackgroundTasks() {
		if (mMultiTaskMap != null) {
			Collection<BaseAsyncTask> collection = mMultiTaskMap.values();
			// Tasks are stopped inside the loop and the map is cleared only afterwards. Removing
			// entries while the iterator is open would throw ConcurrentModificationException.
			Iterator<BaseAsyncTask> iter = collection.iterator();
			while (iter.hasNext()) {
				BaseAsyncTask task = iter.next();
				task.stopInternally();
			}
			mMultiTaskMap.clear();
		}
	}

	/**
	 * Removes and stops the task. Internally, this method evokes
	 * <code>stopDoInBackgroundTask(taskId, false)</code>.
	 * 
	 * @param taskId
	 *            the ID of a @BaseAsyncTask
	 */
	public void stopDoInBackgroundTask(int taskId) {
		stopDoInBackgroundTask(taskId, false);
	}

	/**
	 * Removes and stops the task.
	 * 
	 * @param taskId
	 *            the ID of a @BaseAsyncTask
	 * @param immediately
	 *            passed on to {@link BaseAsyncTask#stop(boolean)}.
	 */
	public void stopDoInBackgroundTask(int taskId, boolean immediately) {
		if (mMultiTaskMap != null) {
			// Removed before stopping, so the ID is already free when stop() runs.
			BaseAsyncTask task = mMultiTaskMap.remove(taskId);
			if (task != null) {
				task.stop(immediately);
			}
		}
	}

}
