/*
 * Forwards ViewPager page events to its ViewPagerFragment, mapping raw pager positions through
 * getRealPosition when the adapter is a loop adapter and passing them unchanged otherwise. On
 * selection it keeps the fragment's currentPosition and currentFragment in step and notifies pages
 * that implement PageFragmentListener.
 */
package com.soldarix.lib.tabs;

import android.support.v4.view.ViewPager;

class PagerPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final ViewPagerFragment fragment;
	
	PagerPageChangeListener(ViewPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		fragment.onPageScrollStateChange(state);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
		int adjustPosition = fragment.getLoopAdapter() != null 
				? fragment.getLoopAdapter().getRealPosition(position) 
				: position;
		
		fragment.onPageScrollProgress(position, adjustPosition, positionOffset, positionOffsetPixels);
	}

	@Override
	public void onPageSelected(int position) {
		
		int realPosition = fragment.getLoopAdapter() != null 
				? fragment.getLoopAdapter().getRealPosition(position) 
						: position;
		
		// Read before the update so the outgoing and incoming pages get the same (old, new) pair;
		// the unselect call goes to the stored fragment before it is replaced.
		int oldPosition = fragment.currentPosition;
		if (PageFragmentListener.class.isInstance(fragment.currentFragment)) {
			((PageFragmentListener)fragment.currentFragment).onPageFragmentUnSelected(oldPosition, realPosition);
		}
		
		fragment.currentPosition = realPosition;
		fragment.currentFragment = fragment.getCurrentFragment();
		
		if (PageFragmentListener.class.isInstance(fragment.currentFragment)) {
			((PageFragmentListener)fragment.currentFragment).onPageFragmentSelected(oldPosition, realPosition);
		}
		
		fragment.onPageChanged(position, realPosition);
	}
}
