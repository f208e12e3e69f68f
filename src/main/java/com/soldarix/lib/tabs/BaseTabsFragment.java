package com.soldarix.lib.tabs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TabHost;
import android.widget.TabWidget;
import com.soldarix.lib.animation.ViewVisibilityListener;
import com.soldarix.lib.date.Logger;
import com.soldarix.lib.fragment.ContainerFragment;
import com.soldarix.lib.animation2.SlideAnimations;

/**
 * Hosts a FragmentTabHost whose tabs each hold a child fragment. Clicks and back presses go to the
 * current tab's fragment first.
 */
public abstract class BaseTabsFragment
extends BaseFragment
implements TabHost.OnTabChangeListener {
	
	// Show hide animation
	private ViewVisibilityListener tabAnimListener;
	protected View bodyView;
	FragmentTabHost tabHost;
	private TabsAttachListener tabsListener;
	
	/**
	 * The requested tab visibility. It is saved in onSaveInstanceState and applied when the body
	 * view is built.
	 */
	private boolean displayTabs = true;
	
	private boolean animateTabs = false;
	
	/**
	 * Store current selected tag
	 */
	private String currentTabId = null;
	
	/**
	 * Called once for each index from 0 to getTabCount() - 1. The returned tag names the tab and
	 * its fragment in the child fragment manager.
	 */
	protected abstract TabInfo createTabInfo(int tabIndex, View tabHostView, FragmentTabHost tabHost);
	
	/**
	 * After tabs created, it actually create the TabWidget, so we need also setup the TabWidget for click and touch process.
	 */
	public void setupTabClickListeners() {
		
		// Must run after addTabs, because the TabWidget children exist only once tabs are added.
		// The tags "tab_0", "tab_1", ... let TabTouchListener match a touched child against the
		// current tab view.
		int count = tabHost.getTabWidget().getChildCount();
		for (int i = 0; i < count; i++) {
			View child = tabHost.getTabWidget().getChildAt(i);
			child.setTag("tab_" + i);
			child.setOnTouchListener(new TabTouchListener(this));
		}
	}
	
	public void selectTab(int index) {
		tabHost.setCurrentTab(index);
	}
	
	protected void addTabs(View tabHostView, FragmentTabHost tabHost) {
		
		final int len = getTabCount();
		for (int i = 0; i < len; i++) {
			TabInfo info = createTabInfo(i, tabHostView, tabHost);
			TabHost.TabSpec ts = tabHost.newTabSpec(info.tag);
			ts.setIndicator(info.indicator);
			tabHost.addTab(ts, info.contentClass, null);
		}
	}
	
	/**
	 * The requested state is stored even when tabHostView is null, so a later onCreateBodyView
	 * still applies it.
	 */
	protected void animateTabs(View tabHostView, boolean displayed, boolean animateIn) {
		
		// Returns early only when both the stored state and the view's own visibility already
		// match.
		if (displayTabs == displayed && tabHostView != null && (tabHostView.getVisibility() == View.VISIBLE) == displayed) {
			return;
		}
		
		displayTabs = displayed;
		this.animateTabs = animateIn;
		
		if (tabHostView == null) {
			return;
		}
		
		if (animateTabs) {
			
			// Check if the same animation already run
			if (tabAnimListener != null && !tabAnimListener.isEnded() && tabAnimListener.isVisible() == displayed) {
				return;
			}
			
			// If exist old animation listener cancel it
			if (tabAnimListener != null && !tabAnimListener.isEnded()) {
				tabAnimListener.cancel();
			}
			
			Animation anim = displayed? SlideAnimations.makeInChildBottomAnimation(getActivity())
					: SlideAnimations.slideOutToBottom(getActivity());
			
			tabAnimListener = new ViewVisibilityListener(tabHostView, displayed, anim);
			anim.setAnimationListener(tabAnimListener);
			tabHostView.startAnimation(anim);
		}
		else {
			if (displayed) {
				tabHostView.setVisibility(View.VISIBLE);
			}
			else {
				tabHostView.setVisibility(View.GONE);
			}
		}
	}

	public void setTabsListener(TabsAttachListener tabsListener) {
		this.tabsListener = tabsListener;
	}
	
	public void selectTabByTag(String tag) {
		tabHost.setCurrentTabByTag(tag);
	}
	
	/**
	 * Called when user clicked on the TabWidget child view of the current tab. Default action
	 * pops the current tab back to its root fragment.
	 * @param currentTabTag - Current selected tab
	 * @param v - clicked child view on TabWidget
	 */
	protected void onCurrentTabClicked(String currentTabTag, View v) {
		// Turns stack transition animation back on after onTabChanged turned it off, so going back
		// to the root animates.
		com.soldarix.lib.fragment.BaseFragment fragment = getNestedFragment();
		if (fragment != null) {
			fragment.requestDisallowStackTransitionAnimation(false);
		}
		
		getCurrentTabCallback().backToRootFragment(null);
	}
	
	/**
	 * When tab changed, will notify to previous tab content and current tab content
	 * 
	 * @param previousTabId - Previous selected tab tag
	 * @param currentTabId - Current selected tag
	 */
	protected void notifyTabChanged(String previousTabId, String currentTabId) {
		
		Logger.debug(getClass().getSimpleName(), "onTabChanged previousTabId=" + previousTabId + 
				", currentTabId=" + currentTabId);
		
		// Only fragments that implement TabChangeListener are told. The old tab is deselected
		// before the new tab is selected.
		ContainerFragment previousTabFragment = findTabCallback(previousTabId);
		if (previousTabFragment != null && previousTabFragment instanceof TabChangeListener) {
			((TabChangeListener)previousTabFragment).onTabDeselected(previousTabId);
		}
		
		ContainerFragment currentTabFragment = getCurrentTabCallback();
		if (currentTabFragment != null && currentTabFragment instanceof TabChangeListener) {
			((TabChangeListener)currentTabFragment).onTabSelected(currentTabId);
		}
	}
	
	/**
	 * Set tab visible or not, also can use simple slide animation. If animateIn set to true, it will display
	 * slide animation. If animateIn set to false, visibility is changed immediately.
	 * 
	 * @param show - false - hide tab, true - display tab
	 * @param animateIn - false - Immediately hide or show tab without no animation.
	 *                    true - use animation
	 */
	public void setTabsDisplayed(boolean show, boolean animateIn) {
		animateTabs(tabHost, show, animateIn);
	}
	
	/**
	 * Returns null when no child fragment has this tag or when it is not a fragment.BaseFragment.
	 */
	public com.soldarix.lib.fragment.BaseFragment findTabFragment(String tag) {
		
		Fragment fmt = getChildFragmentManager().findFragmentByTag(tag);
		if (fmt != null && fmt instanceof com.soldarix.lib.fragment.BaseFragment) {
			return (com.soldarix.lib.fragment.BaseFragment)fmt;
		}
		
		return null;
	}
	
	protected abstract TabsConfig getTabsConfig();
	
	protected abstract int getTabCount();
	
	public ContainerFragment findTabCallback(String tag) {
		com.soldarix.lib.fragment.BaseFragment fmt = findTabFragment(tag);
		if (fmt != null && fmt instanceof ContainerFragment) {
			return (ContainerFragment) fmt;
		}
		
		return null;
	}
	
	public FragmentTabHost getTabHost() {
		return tabHost;
	}
	
	public View getTabHostView() {
		return tabHost;
	}
	
	public com.soldarix.lib.fragment.BaseFragment getCurrentTabFragment() {
		return findTabFragment(getCurrentTabTag());
	}
	
	public ContainerFragment getCurrentTabCallback() {
		
		com.soldarix.lib.fragment.BaseFragment item = getCurrentTabFragment();
		if (item != null && item instanceof ContainerFragment) {
			return (ContainerFragment) item;
		}
		
		return null;
	}
	
	public com.soldarix.lib.fragment.BaseFragment getNestedFragment() {
		
		final ContainerFragment callback = getCurrentTabCallback();
		return callback == null? null : callback.getCurrentNavigableFragment();
	}

	public String getCurrentTabTag() {
		return tabHost.getCurrentTabTag();
	}
	
	public int getCurrentTabIndex() {
		return tabHost.getCurrentTab();
	}
	
	/**
	 * The current tab's fragment sees the click first. A true result means it consumed the click.
	 */
	@Override
	public boolean onClickOnView(View v) {
		
		com.soldarix.lib.fragment.BaseFragment fragment = getCurrentTabFragment();
		if (fragment != null && fragment.onClickOnView(v)) {
			return true;
		}
		
		return super.onClickOnView(v);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Restore tab display state
		if (savedInstanceState != null) {
			// These keys must match the ones written in onSaveInstanceState.
			displayTabs = savedInstanceState.getBoolean("key_display_tabs");
			animateTabs = savedInstanceState.getBoolean("key_display_tabs_animation");
		}
		
		setHasInnerProgressBar(false);
	}
	
	@Override
	protected View onCreateBodyView(LayoutInflater inflater, Bundle savedInstanceState) {
		
		TabsConfig config = getTabsConfig();
		
		if (config == null) {
			return null;
		}
		
		// The layout must hold a FragmentTabHost with tabHostId and a container with contentId. A
		// null config gives no body view.
		View v = inflater.inflate(config.layoutId, null);
		tabHost = (FragmentTabHost)v.findViewById(config.tabHostId);
		
		if (tabHost == null) {
			throw new RuntimeException("Can not init BaseTabsFragment because can not findout FragmentTabsHost");
		}
		
		// setup must come before addTab. Tab fragments go into contentId through the child
		// fragment manager.
		tabHost.setup(getActivity(), getChildFragmentManager(), config.contentId);
		bodyView = v.findViewById(config.contentId);
		tabHost.setOnTabChangedListener(this);
		tabHost.getTabWidget().setDividerDrawable(null);
		
		addTabs(v, tabHost);
		// Applies the restored or default visibility to tabHost, the same view that getTabHostView
		// returns.
		setTabsDisplayed(displayTabs, animateTabs);
		
		// The listener runs after the tabs are added but before the touch listeners are installed.
		if (tabsListener != null) {
			tabsListener.onTabsAttached(this);
		}
		
		setupTabClickListeners();
		
		return v;
	}
	
	@Override
	public boolean onKeyBackPressed() {
		
		com.soldarix.lib.fragment.BaseFragment currentFmt = getCurrentTabFragment();
		if (currentFmt != null && currentFmt.onKeyBackPressed()) {
			return true;
		}
		
		return super.onKeyBackPressed();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);		
		outState.putBoolean("key_display_tabs", displayTabs);
		outState.putBoolean("key_display_tabs_animation", animateTabs);
	}
	
	@Override
	public void onTabChanged(String newTabId) {
		
		String previousTabId = currentTabId;
		currentTabId = newTabId;
		notifyTabChanged(previousTabId, newTabId);
		
		// The newly shown tab's nested fragment gets stack transition animation turned off.
		// onCurrentTabClicked turns it back on.
		com.soldarix.lib.fragment.BaseFragment fragment = getNestedFragment();
		if (fragment != null) {
			fragment.requestDisallowStackTransitionAnimation(true);
		}

		final TabWidget tabwidget = getTabHost().getTabWidget();
		// Marks the indicator of the new current tab as selected.
		tabwidget.getChildTabViewAt(getCurrentTabIndex()).setSelected(true);
	}
}
