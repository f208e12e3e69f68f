package com.soldarix.lib.navigation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.soldarix.lib.animation.ViewVisibilityListener;
import com.soldarix.lib.fragment.ContainerFragment;
import com.soldarix.lib.fragment.FragmentNavigator;
import com.soldarix.lib.fragment.MainViewFragment;
import com.soldarix.lib.res.AnimRes;
import com.soldarix.lib.res.LayoutRes;
import com.soldarix.lib.animation2.SlideAnimations;
import com.soldarix.lib.widget.ScrollAnimationHelper;

/**
 * Base display view fragment will display complete view such as navigation bar,
 * bottom bar or center view. This fragment will be easy to use by show/hide
 * difference parts of display view.<br>
 * <li>Layout for a complete page: {@link NavigationBar} + Center view + {@link BottomBar}
 * 
 */
public abstract class BaseBarFragment extends MainViewFragment implements FragmentNavigator {

	/**
	 * Values for transitType. Any other value means no animation resources.
	 */
	public static final int TRANSITION_PAGING_FORWARD = 1;
	public static final int TRANSITION_PAGING_BACKWARD = 2;
	public static final int TRANSITION_PAGING_OVERLAY_BOTTOM_UP = 3;

	/**
	 * 30 * 1000 = 30000 ms, used when no timeout is passed.
	 */
	private static final long DEFAULT_PROGRESS_TIMEOUT = 30 * 1000;// 30s

	/**
	 * View id given to the body fragment container. replaceBodyFragment relies on it.
	 */
	private static final int ID_COMPLEX_BODY = 0x1123;

	private FragmentNavigator mNavigationFragment;

	private NavigationBar mNavigationBar;
	private BottomBar mBottomBar;

	private ViewVisibilityListener mNavigationBarAnimationTracker;
	private ViewVisibilityListener mBottomBarAnimationTracker;
	private ScrollAnimationHelper mAutoShowHideBarsTracker;

	private View mBodyView;
	private View mInnerProgressLayout;

	private long mDefaultProcessTimeOut = DEFAULT_PROGRESS_TIMEOUT;

	private OnItemSelectListener mOnClickNaviBackListener;
	private OnBackListener mProgressCancelListener;

	private Runnable mProcessTimeOutRunnable = new TimeoutRunnable(this);

	private boolean mIsBackAble = true;
	private boolean mIsDisplayNavigationBar = true;
	/**
	 * The display flags are overwritten by setHasNavigationBar and setHasBottomBar.
	 */
	private boolean mIsDisplayBottomBar = false;

	/**
	 * Both are false by default, so without setHas calls the body view is used directly as the
	 * main view.
	 */
	private boolean mHasNaviBar = false;
	private boolean mHasBottomBar = false;

	private boolean mIsDisplayNavigationBarWithAnimation = false;
	private boolean mIsDisplayBottomBarWithAnimation = false;

	private String mTitle = null;

	private boolean mEnableNavigationBarOverlay = false;
	private boolean mEnableBottomBarOverlay = false;

	private boolean mHasInnerProgressBar = false;

	/**
	 * Set visibility for {@link NavigationBar}.
	 * 
	 * @param display
	 *            True will display bar, false will disappear bar.
	 */
	public void setDisplayNavigationBar(boolean display) {
		setDisplayNavigationBar(display, false);
	}

	/**
	 * Set visibility as focus for {@link NavigationBar}.
	 * 
	 * @param display
	 *            True will display bar, false will disappear bar.
	 * @param animationDisplay
	 *            Whether you want to display or not with animation.
	 */
	public void setDisplayNavigationBar(boolean display, boolean animationDisplay) {
		// This runs when the stored flag differs, when no bar exists yet, or when the view's real
		// shown state disagrees with the request. If the bar is missing, only the flags are
		// recorded, and addNaviBar applies them once the bar is created.
		if (mIsDisplayNavigationBar != display || mNavigationBar == null
				|| mNavigationBar.getRootView().isShown() != display) {

			mIsDisplayNavigationBar = display;
			mIsDisplayNavigationBarWithAnimation = animationDisplay;

			if (mNavigationBar != null && mNavigationBar.getRootView() != null) {

				if (mIsDisplayNavigationBarWithAnimation) {

					// A new animation starts only when none is tracked, the last one has ended, or
					// the last one runs toward the opposite visibility. A repeat request that
					// matches a running animation is ignored, so that animation is not restarted.
					if (mNavigationBarAnimationTracker == null || mNavigationBarAnimationTracker.isEnded()
							|| mNavigationBarAnimationTracker.isVisible() != display) {

						// create new animation if previous animation is not null or done.
						if (mNavigationBarAnimationTracker != null && !mNavigationBarAnimationTracker.isEnded()) {

							// stop previous animation
							mNavigationBarAnimationTracker.cancel();
						}

						// make animation
						Animation animation = null;
						if (display) {
							animation = SlideAnimations.slideInFromTop(getActivity());
						} else {
							animation = SlideAnimations.slideOutToTop(getActivity());
						}
						// The tracker is also the animation's listener, and its isEnded and
						// isVisible values drive the checks above on the next call.
						mNavigationBarAnimationTracker = new ViewVisibilityListener(
								mNavigationBar.getRootView(), display, animation);
						animation.setAnimationListener(mNavigationBarAnimationTracker);
						mNavigationBar.getRootView().startAnimation(animation);
					}
				} else {
					if (display) {
						mNavigationBar.getRootView().setVisibility(View.VISIBLE);
					} else {
						mNavigationBar.getRootView().setVisibility(View.GONE);
					}
				}
			}
		}

	}

	/**
	 * Display or disappear {@link BottomBar}.
	 * 
	 * @param display
	 *            True display, false disappear.
	 * @param animationDisplay
	 *            True whether you want to display or disappear with animation.
	 */
	public void setDisplayBottomBar(boolean display, boolean animationDisplay) {

		// check visibility
		if (mIsDisplayBottomBar != display || mBottomBar == null
				|| mBottomBar.getRootView().isShown() != display) {

			mIsDisplayBottomBar = display;
			mIsDisplayBottomBarWithAnimation = animationDisplay;

			if (mBottomBar != null && mBottomBar.getRootView() != null) {

				if (mIsDisplayBottomBarWithAnimation) {

					// Same rule as for the navigation bar. A request that matches a running
					// animation is ignored, and one that reverses it cancels the old animation
					// first.
					if (mBottomBarAnimationTracker == null || mBottomBarAnimationTracker.isEnded()
							|| mBottomBarAnimationTracker.isVisible() != display) {

						// create new animation if previous animation is not null or done.
						if (mBottomBarAnimationTracker != null && !mBottomBarAnimationTracker.isEnded()) {

							// stop previous animation
							mBottomBarAnimationTracker.cancel();
						}

						// make animation
						Animation animation = null;
						if (display) {
							animation = SlideAnimations.makeInChildBottomAnimation(getActivity());
						} else {
							animation = SlideAnimations.slideOutToBottom(getActivity());
						}
						mBottomBarAnimationTracker = new ViewVisibilityListener(mBottomBar.getRootView(),
								display, animation);
						animation.setAnimationListener(mBottomBarAnimationTracker);
						mBottomBar.getRootView().startAnimation(animation);
					}
				} else {
					if (display) {
						mBottomBar.getRootView().setVisibility(View.VISIBLE);
					} else {
						mBottomBar.getRootView().setVisibility(View.GONE);
					}
				}
			}
		}
	}

	/**
	 * Shows or hides the navigation bar's back button only; the Back key is left as it is.
	 */
	public void setHasBackButton(boolean hasBackButton) {
		if (mNavigationBar != null) {
			mNavigationBar.setBackVisibility(hasBackButton ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Finish this page if will be backable.
	 * 
	 * @param backable
	 *            True will be backable. Otherwise, will be unbackable.
	 */
	public void setBackAble(boolean backable) {
		// Stored even when the bar does not exist yet. addNaviBar applies it later.
		mIsBackAble = backable;
		if (mNavigationBar != null) {
			if (mIsBackAble) {
				mNavigationBar.setBackVisibility(View.VISIBLE);
			} else {
				mNavigationBar.setBackVisibility(View.GONE);
			}
		}
	}

	/**
	 * You should call this method before view was created. After view
	 * displayed, it does not change layout.
	 * 
	 * @param hasNaviBar
	 *            Whether you want this activity will have a navigation bar or
	 *            not.
	 * @throws IllegalStateException
	 *             when bar was displayed, if you try to call this method again.
	 */
	public void setHasNavigationBar(boolean hasNaviBar) {
		// Only turning the bar off after creation is rejected. Turning it on later just sets
		// flags; no bar is added, because the layout is built once in onCreateMainView.
		if (!hasNaviBar && mNavigationBar != null) {
			throw new IllegalStateException("Navigation bar was created, " +
					"you can not set false to disappear bar. " +
					"You should call in [onCreate()]." +
					"Or you can hide this bar by method [setDisplayNavigationBar()]");
		}
		mHasNaviBar = hasNaviBar;
		// The display flag follows the has-flag. A setDisplayNavigationBar call made before this
		// method is overwritten, so call this one first.
		mIsDisplayNavigationBar = mHasNaviBar;
	}

	/**
	 * You should call this method before view was created. After view
	 * displayed, it does not change layout.
	 * 
	 * @param hasBottomBar
	 *            Whether you want this activity will have a bottom bar or not.
	 */
	public void setHasBottomBar(boolean hasBottomBar) {
		// This has no created-bar check, unlike setHasNavigationBar. The display flag is reset to
		// match here as well.
		mHasBottomBar = hasBottomBar;
		mIsDisplayBottomBar = mHasBottomBar;
	}

	/**
	 * You should call this method before view was created. After view
	 * displayed, it does not change layout.
	 * 
	 * @param hasDialogProgress
	 *            Whether you want this activity will use inner progress bar or
	 *            not.
	 */
	public void setHasInnerProgressBar(boolean hasDialogProgress) {
		// Like the navigation bar, only switching off after the progress layout exists is
		// rejected.
		if (!hasDialogProgress && mInnerProgressLayout != null) {
			throw new IllegalStateException("Progress bar was created, " +
					"you can not set false to disappear bar. " +
					"You should call in [onCreate()]." +
					"Or you can hide this bar by method [setDisplayProgressBar()]");
		}

		mHasInnerProgressBar = hasDialogProgress;
	}

	/**
	 * Set title on {@link NavigationBar}.
	 * 
	 * @param titleResId
	 *            String resource id for access string.
	 */
	public void setTitle(int titleResId) {
		setTitle(getString(titleResId));
	}

	/**
	 * Set title on {@link NavigationBar}.
	 * 
	 * @param title
	 *            Title on {@link NavigationBar}. If {@link NavigationBar} is not init,
	 *            it will be set when calling {@link #onCreateMainView(LayoutInflater, ViewGroup, Bundle)}.
	 */
	public void setTitle(String title) {
		mTitle = title;
		if (mNavigationBar != null) {
			mNavigationBar.setTitle(title);
		}
	}

	/**
	 * Use this method for customize listener when back button on navigation bar was clicked.
	 * 
	 * @param listener
	 *            Listener that will be called when back button was clicked.
	 *            If it return true, nothing else will happen.<br>
	 *            Otherwise, or if you not set custom listener, this fragment
	 *            will go back to previous fragment.
	 */
	public void setOnClickNaviBackButtonListener(OnItemSelectListener listener) {
		mOnClickNaviBackListener = listener;
	}

	/**
	 * Determine whether we can done back to previous page fragment or not.
	 * 
	 * @return True this fragment is backable, false unbackable.
	 */
	public boolean isBackAble() {
		return mIsBackAble;
	}

	/**
	 * Do you have a navigation bar or not.
	 * 
	 * @return True have, false has no navigation bar.
	 */
	public boolean hasNavigationBar() {
		return mHasNaviBar;
	}

	/**
	 * Do you have a bottom bar or not.
	 * 
	 * @return True has, false has not bottom bar.
	 */
	public boolean hasBottomBar() {
		return mHasBottomBar;
	}

	/**
	 * Do you use inner progress bar or not.
	 * 
	 * @return True use, false not use.
	 */
	public boolean hasInnerProgressBar() {
		return mHasInnerProgressBar;
	}

	/**
	 * Whether bottom bar overlays complex body view.
	 * 
	 * @return True overlay, false not overlay.
	 */
	public boolean isEnabledBottomBarOverlay() {
		return mEnableBottomBarOverlay;
	}

	/**
	 * Whether navigation bar overlays complex body view.
	 * 
	 * @return True overlay, false not overlay.
	 */
	public boolean isEnabledNavigationBarOverlay() {
		return mEnableNavigationBarOverlay;
	}

	@Override
	public boolean onKeyBackPressed() {
		// prevent system process/finish page if page is not backable
		if (!mIsBackAble) {
			// you must not call parent on backpressed
			return true;
		}

		// don't handle this event, allows system process/finish current
		// activity
		return false;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Each key written here must match the one read back in onCreate.
		outState.putBoolean("key_backable", mIsBackAble);

		outState.putBoolean("key_display_topbar", mIsDisplayNavigationBar);
		outState.putBoolean("key_display_topbar_animation", mIsDisplayNavigationBarWithAnimation);

		outState.putBoolean("key_display_bottombar", mIsDisplayBottomBar);
		outState.putBoolean("key_display_bottombar_animation", mIsDisplayBottomBarWithAnimation);

		outState.putBoolean("key_has_navigation_bar", mHasNaviBar);
		outState.putBoolean("key_has_bottom_bar", mHasBottomBar);

		outState.putString("key_title", mTitle);

		outState.putBoolean("key_navigation_bar_overlay", mEnableNavigationBarOverlay);
		outState.putBoolean("key_bottom_bar_overlay", mEnableBottomBarOverlay);

		outState.putBoolean("key_had_inner_progress_bar", mHasInnerProgressBar);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The parent navigator is resolved once here and is not looked up again.
		mNavigationFragment = getNavigationController();

		// Restored values replace the field defaults. getBoolean returns false for a missing key,
		// and setters called after this method overwrite what was restored.
		if (savedInstanceState != null) {
			// get field from savedInstanceState
			mIsBackAble = savedInstanceState.getBoolean("key_backable");

			mIsDisplayNavigationBar = savedInstanceState.getBoolean("key_display_topbar");
			mIsDisplayNavigationBarWithAnimation = savedInstanceState
					.getBoolean("key_display_topbar_animation");

			mIsDisplayBottomBar = savedInstanceState.getBoolean("key_display_bottombar");
			mIsDisplayBottomBarWithAnimation = savedInstanceState
					.getBoolean("key_display_bottombar_animation");

			mHasNaviBar = savedInstanceState.getBoolean("key_has_navigation_bar");
			mHasBottomBar = savedInstanceState.getBoolean("key_has_bottom_bar");

			mTitle = savedInstanceState.getString("key_title");

			mEnableNavigationBarOverlay = savedInstanceState.getBoolean("key_navigation_bar_overlay");
			mEnableBottomBarOverlay = savedInstanceState.getBoolean("key_bottom_bar_overlay");

			mHasInnerProgressBar = savedInstanceState.getBoolean("key_had_inner_progress_bar");
		}
	}

	@Override
	public View onCreateMainView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// init body view
		mBodyView = onCreateBodyView(inflater, savedInstanceState);

		// A body view takes priority. onCreateBodyFragment is asked only when onCreateBodyView
		// returns null.
		if (mBodyView == null) {
			// If onCreateBodyView() returns null, you didn't create Body view.
			// onCreateBodyFragment almost use for display difference fragment and settle on main fragment.
			Fragment f = onCreateBodyFragment();
			if (f != null) {
				// init body view before display fragment or use for center view.
				mBodyView = initLinearLayout();
				addBodyFragment(mBodyView, f);// display body fragment.
			}
		}

		View view = null;
		// The wrapping FrameLayout is built only when a bar or the inner progress is wanted.
		// Otherwise the body view itself is returned, and when the body view is also null this
		// method returns null.
		if (mHasNaviBar || mHasBottomBar || mHasInnerProgressBar) {

			// init complex layout
			ViewGroup vgMain = initMainLayout();
			view = vgMain;

			// add other views into main layout
			initBodyLayout(vgMain, inflater, savedInstanceState);

			// create for all subclass can modify some fields, parameters on UI view.
			onBodyViewCreated(savedInstanceState, mBodyView);

		} else if (mBodyView != null) {
			// body view is used as main view
			view = mBodyView;

			// create for all subclass can modify some fields, parameters on UI view.
			onBodyViewCreated(savedInstanceState, mBodyView);
		}

		return view;
	}

	/**
	 * Create first body fragment when this view does not have body view.
	 * 
	 * @return Body fragment, or null.
	 */
	protected abstract Fragment onCreateBodyFragment();

	/**
	 * Create and init body view for display as main content.<br>
	 * <br>
	 * <b>Note:</b><br>
	 * This method is called before {@link #onCreateNavigationBar()}, {@link #onCreateBottomBar()} were called.
	 * So you can access them on {@link #onBodyViewCreated(Bundle, View)}.
	 * 
	 * @param inflater
	 *            {@link LayoutInflater}.
	 * @param savedInstanceState
	 *            State of this fragment.
	 * @return Center body view.
	 */
	protected abstract View onCreateBodyView(LayoutInflater inflater, Bundle savedInstanceState);

	/**
	 * Subclass can access {@link #getBodyView()} to modify some parameters such as background,
	 * text, layoutParameters,...
	 * 
	 * @param savedInstanceState
	 *            State of this fragment.
	 * @param bodyView
	 *            Body view of this fragment.
	 */
	protected void onBodyViewCreated(Bundle savedInstanceState, View bodyView) {

	}

	/**
	 * Create and init {@link NavigationBar} object.<br>
	 * Default is {@link NavigationBar}.
	 * 
	 * @return {@link NavigationBar} object.
	 */
	protected NavigationBar onCreateNavigationBar() {
		return new NavigationBar(getActivity());
	}

	/**
	 * Create and init {@link BottomBar} object.<br>
	 * Default is {@link BottomBar}.
	 * 
	 * @return {@link BottomBar} object.
	 */
	protected BottomBar onCreateBottomBar() {
		return new BottomBar(getActivity());
	}

	/**
	 * Create and init progress bar for this view.<br>
	 * Default is inflated from {@link LayoutRes#comm_progress_layout} and hidden.
	 * 
	 * @param inflater
	 *            {@link LayoutInflater}.
	 * @param savedInstanceState
	 *            State of this fragment.
	 * @return Progress bar.
	 */
	protected View onCreateInnerProgressLayout(LayoutInflater inflater, Bundle savedInstanceState) {

		// Inflated with no parent, so the layout params come from the addView call in
		// initBodyLayout.
		View progressLayout = inflater.inflate(LayoutRes.comm_progress_layout, null);
		progressLayout.setVisibility(View.GONE);

		return progressLayout;
	}

	/**
	 * Use for access {@link NavigationBar}.
	 * 
	 * @return {@link NavigationBar} object.
	 */
	public NavigationBar getNavigationBar() {
		return mNavigationBar;
	}

	/**
	 * Use for access {@link BottomBar}.
	 * 
	 * @return {@link BottomBar} object.
	 */
	public BottomBar getBottomBar() {
		return mBottomBar;
	}

	/**
	 * Get fragment contains this fragment.
	 * 
	 * @return Parent fragment as {@link FragmentNavigator}, or null.
	 */
	protected FragmentNavigator getNavigationController() {
		// Only the direct parent is checked. When it is not a FragmentNavigator, the navigation
		// calls below do nothing.
		Fragment f = getParentFragment();
		if (f instanceof FragmentNavigator) {
			return (FragmentNavigator) f;
		}
		return null;
	}

	/**
	 * Return container fragment which contains this one.
	 * 
	 * @return {@link ContainerFragment} or null.
	 */
	public ContainerFragment getNaivigationFragment() {
		// Climbs through nested BaseBarFragment parents until a ContainerFragment is found, or
		// returns null when the chain ends without one.
		Fragment f = getParentFragment();
		if (f instanceof ContainerFragment) {
			return (ContainerFragment) f;
		} else if (f instanceof BaseBarFragment) {
			return ((BaseBarFragment) f).getNaivigationFragment();
		}
		return null;
	}

	/**
	 * Get current title display on {@link NavigationBar}.
	 * 
	 * @return Current title.
	 */
	public String getTitle() {
		// Before the bar exists this returns "", even if a title was stored with setTitle.
		if (mNavigationBar == null) {
			return "";
		}
		return mNavigationBar.getTitle();
	}

	/**
	 * Use for access center view when display this view.
	 * 
	 * @return Center view.
	 */
	public View getBodyView() {
		return mBodyView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Called with false on every resume, as the navigation methods below also do before
		// delegating.
		requestDisallowStackTransitionAnimation(false);

		if (mAutoShowHideBarsTracker != null) {
			// The scroll helper is reset on resume so bar state starts fresh after returning to
			// the page.
			mAutoShowHideBarsTracker.reset();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// This must run before mInnerProgressLayout is cleared below, because isShowingProgressBar
		// returns false once the layout is null, and then the cancel listener would never be
		// notified.
		cancelProgressBar();
		mInnerProgressLayout = null;
		// Pending timeouts are removed before the runnable reference is dropped.
		mHandler.removeCallbacks(mProcessTimeOutRunnable);
		mProcessTimeOutRunnable = null;

		mNavigationBar = null;
		mNavigationFragment = null;
		mOnClickNaviBackListener = null;
		mProgressCancelListener = null;

		if (mAutoShowHideBarsTracker != null) {
			mAutoShowHideBarsTracker.release();
		}
	}

	/**
	 * Display Progressbar on center of view.
	 * 
	 * @param listener
	 *            Listener invoked when progress bar is cancelled by {@link #cancelProgressBar()}.<br>
	 *            If you want hide Progress bar at that time,
	 *            you can do it at {@link OnBackListener#onBack()}.
	 * @param display
	 *            True display, false disappear.
	 */
	public void setDisplayProgressBar(OnBackListener listener, boolean display) {
		setDisplayProgressBar(listener, display, mDefaultProcessTimeOut);
	}

	/**
	 * Display Progressbar on center of view and hide automatic when in a period of time
	 * by default is 30s.<br>
	 * 
	 * @param listener
	 *            Listener invoked when progress bar is cancelled by {@link #cancelProgressBar()}.<br>
	 *            If you want hide Progress bar at that time,
	 *            you can do it at {@link OnBackListener#onBack()}.
	 * @param display
	 *            True display, false disappear.
	 * @param timeout
	 *            Time out in milliseconds for hiding automatic. Zero or less
	 *            will not hide automatic.
	 */
	public void setDisplayProgressBar(OnBackListener listener, boolean display, long timeout) {
		// The progress bar only works if setHasInnerProgressBar(true) was called before the view
		// was built. Otherwise every call here does nothing, and the listener is not stored.
		if (mInnerProgressLayout == null) {
			// has not set inner progress bar
			return;
		}

		// The listener is replaced even when hiding, so hiding with a null listener clears any
		// earlier one.
		mProgressCancelListener = listener;
		if (display) {
			// remove old handler auto cancel
			mHandler.removeCallbacks(mProcessTimeOutRunnable);

			// create new process auto cancel
			if (timeout > 0) {
				mHandler.postDelayed(mProcessTimeOutRunnable, timeout);
			}

			// display progress bar
			mInnerProgressLayout.setVisibility(View.VISIBLE);

		} else {
			mHandler.removeCallbacks(mProcessTimeOutRunnable);
			mInnerProgressLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Display Progressbar on center of view.
	 * 
	 * @param display
	 *            True display, false disappear.
	 */
	public void setDisplayProgressBar(boolean display) {
		setDisplayProgressBar(null, display);
	}

	/**
	 * Hide progress bar if it is showing and notify its cancel listener.
	 * 
	 * @return True if progress bar was showing, false otherwise.
	 * @see #setDisplayProgressBar(OnBackListener, boolean, long)
	 */
	public boolean cancelProgressBar() {
		// The listener runs while the bar is still showing and is cleared afterwards, so it fires
		// once per display. Hiding from inside onBack and again below has the same result.
		if (isShowingProgressBar()) {
			if (mProgressCancelListener != null) {
				mProgressCancelListener.onBack();
				mProgressCancelListener = null;
			}
			setDisplayProgressBar(false);
			return true;
		}
		return false;
	}

	/**
	 * You can use for check but not modify status of this progress bar.
	 * 
	 * @return True if progress bar is shown.
	 */
	public boolean isShowingProgressBar() {
		if (mInnerProgressLayout == null) {
			return false;
		}
		// isShown is false when any ancestor is hidden or the view is not attached, not only when
		// this layout is GONE.
		return mInnerProgressLayout.isShown();
	}

	/**
	 * Set default time out for hiding progress bar automatic.
	 * 
	 * @param timeOut
	 *            Time as milliseconds.
	 */
	public void setDefaultProgressTimeOut(long timeOut) {
		// This affects only later calls to the two-argument overload. Zero or less turns off
		// automatic hiding.
		mDefaultProcessTimeOut = timeOut;
	}

	/**
	 * Display/disappear navigation bar and bottom bar automatic by scroll status
	 * of a {@link AbsListView}.
	 * 
	 * @param absListView
	 *            {@link AbsListView}.
	 * @return object of {@link ScrollAnimationHelper} to invoked more function.
	 */
	public ScrollAnimationHelper setAutoShowHideBarsWhenScrolling(AbsListView absListView) {
		return setAutoShowHideBarsWhenScrolling(absListView, -1, -1);
	}

	/**
	 * Display/disappear navigation bar and bottom bar automatic by scroll status
	 * of a {@link AbsListView}.
	 * 
	 * @param absListView
	 *            {@link AbsListView}.
	 * @param spaceBetweenTopAndStartPoint
	 *            are you need a free space between top and threshold point.
	 * @param spaceBetweenBottomAndEndPoint
	 *            are you need a free space between bottom and threshold point.
	 * @return object of {@link ScrollAnimationHelper} to invoked more function.
	 */
	public ScrollAnimationHelper setAutoShowHideBarsWhenScrolling(AbsListView absListView,
			int spaceBetweenTopAndStartPoint, int spaceBetweenBottomAndEndPoint) {

		return setAutoShowHideBarsWhenScrolling(new ScrollAnimationHelper(getActivity(),
				absListView, spaceBetweenTopAndStartPoint, spaceBetweenBottomAndEndPoint));
	}

	/**
	 * Use for handle auto show/hide navigation bar and bottom bar if those
	 * views exist.
	 * 
	 * @param absScrollHelper
	 *            Object already create, which is created from other fragment.
	 * @return object of {@link ScrollAnimationHelper} to invoked more function.
	 */
	public ScrollAnimationHelper setAutoShowHideBarsWhenScrolling(
			ScrollAnimationHelper absScrollHelper) {

		// Bars exist only after the view is built, so calling this earlier registers no header or
		// footer.
		if (getNavigationBar() != null) {
			absScrollHelper.addHeader(getNavigationBar().getRootView());
		}
		if (getBottomBar() != null) {
			absScrollHelper.addFooter(getBottomBar().getRootView());
		}

		// init value to reset in next time
		mAutoShowHideBarsTracker = absScrollHelper;

		return mAutoShowHideBarsTracker;
	}

	/**
	 * Object {@link ScrollAnimationHelper} is for current view if you had set it.
	 * 
	 * @return Object {@link ScrollAnimationHelper}.
	 */
	public ScrollAnimationHelper getAutoReturnAbsListViewTracker() {
		return mAutoShowHideBarsTracker;
	}

	/**
	 * Overlay bottom bar on complex body view or not.
	 * 
	 * @param isOverlay
	 *            True will overlay, otherwise will not overlay. By default is false.
	 * @throws IllegalStateException
	 *             when you call for resetting.
	 */
	public void setEnableBottomBarOverlay(boolean isOverlay) {
		// Repeating the current value is allowed. Only a change after the bar exists is rejected.
		if (mEnableBottomBarOverlay != isOverlay && mBottomBar != null) {
			throw new IllegalStateException("Bottom bar was created, you can not change overlay " +
					"status. You should call in [onCreate()]");
		}
		mEnableBottomBarOverlay = isOverlay;
	}

	/**
	 * Whether you need a overlay navigation bar on complex body view.
	 * 
	 * @param isOverlay
	 *            True will overlay, otherwise will not overlay. By default is false.
	 * @throws IllegalStateException
	 *             when you call for resetting.
	 */
	public void setEnableNavigationBarOverlay(boolean isOverlay) {
		// Same rule as the bottom bar: a change is rejected once the navigation bar exists.
		if (mEnableNavigationBarOverlay != isOverlay && mNavigationBar != null) {
			throw new IllegalStateException("Navigation bar was created, you can not change overlay "
					+ "status. You should call in [onCreate()]");
		}
		mEnableNavigationBarOverlay = isOverlay;
	}

	/**
	 * Set bottom margin for body view.
	 * 
	 * @param margin
	 *            Size as pixel.
	 */
	public void setBottomMarginOfBodyView(int margin) {
		// check null
		if (getBodyView() == null) {
			// Body view must already exist, which is why onBodyViewCreated is the place to call
			// this.
			throw new IllegalArgumentException("Body view is not created. " +
					"Please call this method in [onBodyViewCreated()] to makesure it is created.");
		}

		// get current lp
		ViewGroup.LayoutParams lp = getBodyView().getLayoutParams();
		// Only these three LayoutParams types are updated. Any other type is left unchanged
		// without an error.
		if (lp instanceof FrameLayout.LayoutParams) {
			((FrameLayout.LayoutParams) lp).bottomMargin = margin;

		} else if (lp instanceof LinearLayout.LayoutParams) {
			((LinearLayout.LayoutParams) lp).bottomMargin = margin;

		} else if (lp instanceof RelativeLayout.LayoutParams) {
			((RelativeLayout.LayoutParams) lp).bottomMargin = margin;
		}
	}

	/**
	 * Set top margin for body view.
	 * 
	 * @param margin
	 *            Size as pixel.
	 */
	public void setTopMarginOfBodyView(int margin) {
		// check null
		if (getBodyView() == null) {
			// Same precondition as setBottomMarginOfBodyView.
			throw new IllegalArgumentException("Body view is not created. " +
					"Please call this method in [onBodyViewCreated()] to makesure it is created.");
		}

		// get current lp
		ViewGroup.LayoutParams lp = getBodyView().getLayoutParams();
		if (lp instanceof FrameLayout.LayoutParams) {
			((FrameLayout.LayoutParams) lp).topMargin = margin;

		} else if (lp instanceof LinearLayout.LayoutParams) {
			((LinearLayout.LayoutParams) lp).topMargin = margin;

		} else if (lp instanceof RelativeLayout.LayoutParams) {
			((RelativeLayout.LayoutParams) lp).topMargin = margin;
		}
	}

	/**
	 * Return {@link NavigationBar} height of the specific context.
	 * 
	 * @param context
	 * @return {@link NavigationBar} height.
	 */
	public static int getNavigationBarHeight(Context context) {
		return NavigationBar.getHeaderHeight(context);
	}

	/**
	 * Return {@link BottomBar} height of the specify context.
	 * 
	 * @param context
	 * @return {@link BottomBar} height.
	 */
	public static int getBottomBarHeight(Context context) {
		return BottomBar.getHeaderHeight(context);
	}

	private LinearLayout initLinearLayout() {
		LinearLayout ll = new LinearLayout(getActivity());
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return ll;
	}

	/**
	 * If you have any task such as navigation bar, bottom bar, dialog progress bar,
	 * after that you need a main layout to manage this.
	 * 
	 * @return Main layout contains body view + other inner view such as bar,
	 *         progress bar,...
	 */
	private ViewGroup initMainLayout() {
		/* setup for main layout */
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		ViewGroup vgMain = null;

		// init view
		vgMain = new FrameLayout(getActivity());
		vgMain.setLayoutParams(lp);

		return vgMain;
	}

	/**
	 * Display body view with some more bar such as navigationbar, bottombar, progress bar on around it.
	 * 
	 * @param parentView
	 *            View to contain body view.
	 * @param inflater
	 *            {@link LayoutInflater}.
	 * @param savedInstanceState
	 *            State of this fragment.
	 */
	private void initBodyLayout(
			ViewGroup parentView, LayoutInflater inflater, Bundle savedInstanceState) {

		// Without a body view nothing is added and no bars are created, so mNavigationBar and
		// mBottomBar stay null and every bar setter only records flags.
		if (mBodyView == null) {
			return;
		}

		// center view, if had navigation or bottom bar, it will be in center of this.
		View centerView;

		// add progress bar if had
		if (mHasInnerProgressBar) {
			// has processbar

			ViewGroup vgMain;
			// With no bars, the outer FrameLayout holds the body and progress directly. With bars,
			// a separate FrameLayout wraps them, so the progress layout covers only the center
			// area and not the bars.
			if (!mHasNaviBar && !mHasBottomBar) {
				// no bar, main layout contains body view + progress bar
				vgMain = parentView;

			} else {
				// must init frame layout for body view + progress bar,
				// it is used instead of body view as center view
				vgMain = new FrameLayout(getActivity());
			}
			centerView = vgMain;

			// add body view
			vgMain.addView(mBodyView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			((FrameLayout.LayoutParams) mBodyView.getLayoutParams()).gravity = Gravity.CENTER;

			// add progress bar
			mInnerProgressLayout = onCreateInnerProgressLayout(inflater, savedInstanceState);
			// The progress layout is added after the body view, so the FrameLayout draws it on top
			// of the body.
			vgMain.addView(mInnerProgressLayout, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);// set as center everywhere
			((FrameLayout.LayoutParams) mInnerProgressLayout.getLayoutParams()).gravity = Gravity.CENTER;

			// nothing more to add if there is no bar
			if (!mHasNaviBar && !mHasBottomBar) {
				return;
			}
		} else {
			centerView = mBodyView;
		}

		// linear layout for not overlaid bars and center view
		LinearLayout llBars = null;

		// Bars that do not overlay are stacked in a vertical LinearLayout. The center view gets
		// height 0 and weight 1, so it fills whatever height the bars leave.
		if (mHasNaviBar && !mEnableNavigationBarOverlay) {
			// init linear for two view if has : navigation bar, center view
			llBars = initLinearLayout();
			addNaviBar(llBars);// add navigation bar on top of this linear

			// add center view in second
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
			llBars.addView(centerView, lp);
		}

		// If the navigation bar already created llBars, the center view is already in it, so the
		// bottom bar is appended last. The order is then navigation bar, center, bottom bar.
		if (mHasBottomBar && !mEnableBottomBarOverlay) {
			// init linear for two view if has : center view, bottom bar
			if (llBars == null) {
				llBars = initLinearLayout();

				// add center view first
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
				llBars.addView(centerView, lp);
			}

			// add bottom bar bellow of this linear
			addBottomBar(llBars);
		}

		if (llBars != null) {
			centerView = llBars;
		}

		// add above view to main view
		parentView.addView(centerView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		((FrameLayout.LayoutParams) centerView.getLayoutParams()).gravity = Gravity.CENTER;

		// add navi/bottom bar with overlay
		if (mHasNaviBar && mEnableNavigationBarOverlay) {
			addNaviBar(parentView);
		}
		if (mHasBottomBar && mEnableBottomBarOverlay) {
			addBottomBar(parentView);
		}
	}

	/**
	 * Display {@link BottomBar} object.
	 * 
	 * @param parent
	 *            {@link ViewGroup} of parent to contain {@link BottomBar}.
	 */
	private void addBottomBar(ViewGroup parent) {
		// create bottom bar
		mBottomBar = onCreateBottomBar();

		if (parent instanceof FrameLayout) {
			// add at bottom of this frame
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					BottomBar.getHeaderHeight(getActivity()));
			// In a FrameLayout the bar is pinned to the bottom. In a LinearLayout it follows the
			// views already added.
			lp.gravity = Gravity.BOTTOM;

			parent.addView(mBottomBar.getRootView(), lp);

		} else {

			// add bellow of this linear
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					BottomBar.getHeaderHeight(getActivity()));

			parent.addView(mBottomBar.getRootView(), lp);
		}

		// Applies the stored visibility, which may come from saved state. The bar now exists, so
		// setDisplayBottomBar acts on its view.
		setDisplayBottomBar(mIsDisplayBottomBar, mIsDisplayBottomBarWithAnimation);
	}

	/**
	 * Display {@link NavigationBar} object.
	 * 
	 * @param parent
	 *            {@link ViewGroup} of parent to contain {@link NavigationBar}.
	 */
	private void addNaviBar(ViewGroup parent) {
		// create navigation bar
		mNavigationBar = onCreateNavigationBar();

		// handle click on back button
		mNavigationBar.setBackClickListener(new BackClickListener(this));

		if (parent instanceof FrameLayout) {
			// add top of this frame
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					NavigationBar.getHeaderHeight(getActivity()));
			// In a FrameLayout the bar is pinned to the top, so in overlay mode it covers the
			// body's upper edge.
			lp.gravity = Gravity.TOP;

			parent.addView(mNavigationBar.getRootView(), lp);

		} else {

			// add top of this linear
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					NavigationBar.getHeaderHeight(getActivity()));

			parent.addView(mNavigationBar.getRootView(), lp);
		}

		// Back visibility, display state and title may have been set before the bar existed. They
		// are stored in fields and applied here.
		setBackAble(mIsBackAble);
		setDisplayNavigationBar(mIsDisplayNavigationBar, mIsDisplayNavigationBarWithAnimation);
		setTitle(mTitle);
	}

	private void addBodyFragment(View containerParent, Fragment f) {
		// Every body fragment container gets this fixed id, and replaceBodyFragment targets the
		// same id.
		final int id = ID_COMPLEX_BODY;

		containerParent.setId(id);
		FragmentManager fm = getChildFragmentManager();
		if (fm.findFragmentById(id) != null) {
			// a body fragment restored from saved state already uses this container
			return;
		}
		FragmentTransaction ft = fm.beginTransaction();
		ft.add(containerParent.getId(), f);
		// commit is asynchronous, so the fragment is attached after this view has been returned
		// and added to the hierarchy.
		ft.commit();
	}

	@Override
	public void openNextFragment(Fragment fragment) {
		// Passes -1 for the view id, as the delegating overloads do for each unset value.
		openNextFragment(-1, fragment);
	}

	@Override
	public void openNextFragment(int viewId, Fragment fragment) {
		openNextFragment(viewId, fragment, -1, -1, -1, -1);
	}

	@Override
	public void openNextFragment(Fragment fragment, int enter, int exit, int popEnter, int popExit) {
		openNextFragment(-1, fragment, enter, exit, popEnter, popExit);
	}

	@Override
	public void openNextFragment(int viewId, Fragment fragment, int enter, int exit, int popEnter, int popExit) {

		// Does nothing without a navigator parent. The overloads that return a boolean return
		// false in that case.
		if (mNavigationFragment != null) {
			// in transition fragment, we always allow back and screen rotation
			requestDisallowStackTransitionAnimation(false);

			mNavigationFragment.openNextFragment(viewId, fragment, enter, exit, popEnter, popExit);
		}
	}

	public void openNextFragment(Fragment fragment, int transitType) {
		openNextFragment(-1, fragment, transitType);
	}

	public void openNextFragment(int viewId, Fragment fragment, int transitType) {

		// Forward pairs left-in with left-out and uses the right-side pair for pop, so going back
		// slides the opposite way. Backward mirrors this.
		if (transitType == TRANSITION_PAGING_FORWARD) {
			openNextFragment(viewId, fragment, AnimRes.slide_left_in, AnimRes.slide_left_out,
					AnimRes.slide_right_in, AnimRes.slide_right_out);

		} else if (transitType == TRANSITION_PAGING_BACKWARD) {
			openNextFragment(viewId, fragment, AnimRes.slide_right_in, AnimRes.slide_right_out,
					AnimRes.slide_left_in, AnimRes.slide_left_out);

		} else if (transitType == TRANSITION_PAGING_OVERLAY_BOTTOM_UP) {
			// The new page slides up over the old one, which fades out. On pop, the old page fades
			// in and the top page slides down.
			openNextFragment(
					viewId,
					fragment,
					AnimRes.slide_in_overlay_bottom_to_up,
					android.R.anim.fade_out,
					android.R.anim.fade_in,
					AnimRes.slide_out_overlay_bottom_to_down);

		} else {
			// Any other transitType value opens the fragment with no animation resources.
			openNextFragment(viewId, fragment);
		}
	}

	@Override
	public void replaceTopFragment(Fragment fragment) {
		replaceTopFragment(fragment, -1, -1, -1, -1);
	}

	@Override
	public void replaceTopFragment(Fragment fragment, int enter, int exit, int popEnter, int popExit) {
		if (mNavigationFragment != null) {
			// in transition fragment, we always allow back and screen rotation
			requestDisallowStackTransitionAnimation(false);

			mNavigationFragment.replaceTopFragment(fragment, enter, exit, popEnter, popExit);
		}
	}

	@Override
	public void replaceFragment(Fragment fragment) {
		replaceFragment(fragment, -1, -1, -1, -1);
	}

	public void replaceBodyFragment(Fragment fragment, boolean isDestroyPreviousFragment) {
		// Targets the ID_COMPLEX_BODY container, which exists only when the body came from
		// onCreateBodyFragment.
		replaceFragment(fragment, ID_COMPLEX_BODY, isDestroyPreviousFragment);
	}

	public void replaceFragment(Fragment fragment, int transitType) {
		if (transitType == TRANSITION_PAGING_FORWARD) {
			replaceFragment(fragment, AnimRes.slide_left_in, AnimRes.slide_left_out,
					AnimRes.slide_right_in, AnimRes.slide_right_out);

		} else if (transitType == TRANSITION_PAGING_BACKWARD) {
			replaceFragment(fragment, AnimRes.slide_right_in, AnimRes.slide_right_out,
					AnimRes.slide_left_in, AnimRes.slide_left_out);

		} else if (transitType == TRANSITION_PAGING_OVERLAY_BOTTOM_UP) {
			replaceFragment(
					fragment,
					AnimRes.slide_in_overlay_bottom_to_up,
					android.R.anim.fade_out,
					android.R.anim.fade_in,
					AnimRes.slide_out_overlay_bottom_to_down);

		} else {
			// Any other transitType value replaces the fragment with no animation resources.
			replaceFragment(fragment);
		}
	}

	@Override
	public void replaceFragment(Fragment fragment, int enter, int exit, int popEnter, int popExit) {
		if (mNavigationFragment != null) {
			// in transition fragment, we always allow back and screen rotation
			requestDisallowStackTransitionAnimation(false);

			mNavigationFragment.replaceFragment(fragment, enter, exit, popEnter, popExit);
		}
	}

	@Override
	public boolean backToPreviousFragment(Object result, boolean isPopInclusive) {
		if (mNavigationFragment != null) {
			// in transition fragment, we always allow back and screen rotation
			requestDisallowStackTransitionAnimation(false);

			return mNavigationFragment.backToPreviousFragment(result, isPopInclusive);
		}

		return false;
	}

	@Override
	public boolean backToFragment(Class<?> backStackEntryName, Object result) {
		if (mNavigationFragment != null) {
			// in transition fragment, we always allow back and screen rotation
			requestDisallowStackTransitionAnimation(false);

			return mNavigationFragment.backToFragment(backStackEntryName, result);
		}
		return false;
	}

	@Override
	public boolean backToRootFragment(Object result) {
		if (mNavigationFragment != null) {
			// in transition fragment, we always allow back and screen rotation
			requestDisallowStackTransitionAnimation(false);

			return mNavigationFragment.backToRootFragment(result);
		}
		return false;
	}

	@Override
	public Fragment getCurrentChildFragmentOnStack() {
		if (mNavigationFragment != null) {
			return mNavigationFragment.getCurrentChildFragmentOnStack();
		}
		return null;
	}

	protected void onClickBackBtn() {
		// A listener returning true consumes the click. Otherwise, or with no listener, the stack
		// pops with isPopInclusive true.
		if (mOnClickNaviBackListener == null ||
				!mOnClickNaviBackListener.onItemSelect(this, mNavigationBar.getBackButton())) {
			backToPreviousFragment(null, true);
		}
	}
}
