/*
 * Adapts a ViewPagerFragment to the loop pager adapter: page creation, titles and the total count
 * are all delegated to the owning fragment, and getItem seeds the fragment's currentFragment.
 */
package com.soldarix.lib.tabs;

import android.support.v4.app.CustomLoopFragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;

public class LoopPagerAdapter extends CustomLoopFragmentPagerAdapter {

	final ViewPagerFragment fragment;
	
	public LoopPagerAdapter(ViewPagerFragment fragment, FragmentManager fm) {
		super(fm);
		
		this.fragment = fragment;
	}
	
	@Override
	public int getCount() {
		return super.getCount();
	}
	
	@Override
	public Fragment getItem(int position) {

		Log.d(getClass().getSimpleName(), "getFragment at index: " + position);
		Fragment item = super.getItem(position);
		int realIndex = getRealPosition(position);
		Log.d(getClass().getSimpleName(), "real index: " + realIndex
				+ ", currentPageIndex=" + fragment.currentPosition);

		// Only an item built for the current real index is recorded, and only while none is set
		// yet; later selections are tracked by PagerPageChangeListener.
		if (fragment.currentPosition == realIndex && fragment.currentFragment == null) {
			fragment.currentFragment = item;
		}

		return item;
	}
	
	@Override
	protected Fragment onCreateFragmentPageAt(int index) {
		return fragment.createPageFragment(index);
	}
	
	@Override
	protected String onGetPageTitle(int index) {
		return fragment.getPageTitle(index);
	}
	
	@Override
	protected int onGetTotalPage() {
		return fragment.getPageCount();
	}
}
