/*
 * Navigator fragment whose root comes from a ChildFragmentProvider and which forwards tab
 * selection changes to the fragment on top of its stack. Helper, manager and settings lookups all
 * go through the BaseActivity captured in onAttach, so before attachment they fail with a
 * NullPointerException.
 */
package com.soldarix.lib.tabs;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.soldarix.lib.navigation.SlideNavigator;

public class ContainerFragment extends SlideNavigator implements HelperProvider, TabChangeListener {
	private BaseActivity mainActivity;
	private ChildFragmentProvider providerFragment;

	public void setChildProvider(ChildFragmentProvider providerFragment) {
		this.providerFragment = providerFragment;
	}

	@Override
	public void onTabSelected(String tag) {
		Class<? extends TabChangeListener> expectedType = TabChangeListener.class;
		Fragment fragment = getCurrentChildFragmentOnStack();

		// isInstance returns false for null, so an empty stack or a top fragment that does not
		// listen gets nothing.
		if (expectedType.isInstance(fragment)) {
			((TabChangeListener) fragment).onTabSelected(tag);
		}
	}

	@Override
	public void onTabDeselected(String tag) {
		Class<? extends TabChangeListener> expectedType = TabChangeListener.class;
		Fragment fragment = getCurrentChildFragmentOnStack();

		if (expectedType.isInstance(fragment)) {
			((TabChangeListener) fragment).onTabDeselected(tag);
		}
	}

	@Override
	protected Fragment createRootFragment() {
		// If no provider was set before the root is built, the root is null.
		return this.providerFragment == null ? null : this.providerFragment.getChildFragment();
	}

	@Override
	public DialogManager getHelper() {
		return this.mainActivity.getHelper();
	}

	@Override
	public BaseActivity getMainActivity() {
		return this.mainActivity;
	}

	@Override
	public AppManager getMainManager() {
		return this.mainActivity
				.getMainManager();
	}


    @Override
    public SettingsManager getSettings() {
        return getMainManager().getSettings();
    }

	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A host that is not a BaseActivity throws ClassCastException here.
		this.mainActivity = (BaseActivity) activity;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// After destroy the root can no longer be rebuilt from the old provider; a new one must be
		// set.
		this.providerFragment = null;
	}
}
