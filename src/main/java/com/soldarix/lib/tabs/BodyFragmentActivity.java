/*
 * Hands the content fragment one body fragment through getChildFragment and registers this
 * activity as that fragment's tabs listener. After recreation, onCreate takes the restored body
 * fragment from contentFragment.getRootFragment and registers the listener again.
 */
package com.soldarix.lib.tabs;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Activity whose content fragment hosts one body fragment
 *
 */
public abstract class BodyFragmentActivity
	extends BaseActivity
	implements TabsAttachListener {

	protected BaseTabsFragment bodyFragment;


	@Override
	public Fragment getChildFragment() {

		// Each call creates a new body fragment and replaces the stored reference.
		bodyFragment = createBodyFragment();

		bodyFragment.setTabsListener(this);

		return bodyFragment;

	}

	public BaseTabsFragment getBodyFragment() {
		return bodyFragment;
	}

	protected abstract BaseTabsFragment createBodyFragment();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null)
		{

			bodyFragment = (BaseTabsFragment) contentFragment.getRootFragment();

			bodyFragment.setTabsListener(this);

		}
	}


}
