/*
 * Hosts a ViewPager whose pages come from subclasses through createPageFragment, getPageCount and
 * getPageTitle, by default via a LoopPagerAdapter. onCreateBodyView builds the pager and adapter,
 * starts a looping pager at its middle item, and only then attaches a PagerPageChangeListener,
 * which with the adapter keeps currentPosition and currentFragment up to date. Clicks, back
 * presses and results from a next fragment go to the current page first, then to the superclass.
 */
package com.soldarix.lib.tabs;

import android.os.Bundle;
import android.support.v4.app.CustomFragmentPagerAdapter;
import android.support.v4.app.CustomLoopFragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

public abstract class ViewPagerFragment 
extends BaseFragment {
	
	protected ViewPager viewPager;
	protected CustomFragmentPagerAdapter pagerAdapter;
	
	/**
	 * Shared with LoopPagerAdapter and PagerPageChangeListener: set lazily by the adapter's
	 * getItem and replaced on each page selection.
	 */
	protected Fragment currentFragment;
	
	private boolean loopEnabled = false;
	
	/**
	 * Real page index, as mapped by the loop adapter; starts at zero and is updated in
	 * onPageSelected.
	 */
	protected int currentPosition = 0;
	
	private ViewPager.OnPageChangeListener pageChangeListener;
	
	public ViewPagerFragment() {
		pageChangeListener = new PagerPageChangeListener(this);
	}
	
	public CustomLoopFragmentPagerAdapter getLoopAdapter() {
		return CustomLoopFragmentPagerAdapter.class.isInstance(pagerAdapter)? (CustomLoopFragmentPagerAdapter)pagerAdapter : null;
	}
	
	abstract protected Fragment createPageFragment(int pageIndex);
	
	protected ViewPager createPager(LayoutInflater inflater, Bundle savedInstanceState) {

		ViewPager viewPager = new ViewPager(getActivity());
		viewPager.setId(4389);
		return viewPager;
	}
	
	abstract protected int getPageCount();
	
	abstract protected String getPageTitle(int pageIndex);
	
	public void setLoopEnabled(boolean enable) {
		this.loopEnabled = enable;
	}
	
	public boolean isLoopEnabled() {
		return loopEnabled;
	}
	
	public CustomFragmentPagerAdapter getPagerAdapter() {
		return pagerAdapter;
	}
	
	public ViewPager getViewPager() {
		return viewPager;
	}
	
	/**
	 * Returns zero before the pager exists; otherwise maps the current item through the loop
	 * adapter when there is one.
	 */
	public int getCurrentPosition() {
		
		if (viewPager == null) {
			return 0;
		}

		if (getLoopAdapter() != null) {
			return getLoopAdapter().getRealPosition(viewPager.getCurrentItem());
		}

		return viewPager.getCurrentItem();
	}
	
	/**
	 * Takes a raw pager item index, not a real page index; with looping on, the two differ.
	 */
	public void setCurrentPosition(int position) {
		viewPager.setCurrentItem(position);
	}
	
	protected CustomFragmentPagerAdapter createPagerAdapter() {
		return new LoopPagerAdapter(this, getChildFragmentManager());
	}
	
	public Fragment getFragmentAt(int position) {
		return pagerAdapter == null? null : pagerAdapter.getFragmentAt(position);
	}
	
	protected void onPageChanged(int curentPosition, int realPosition) {}
	
	protected void onPageScrollProgress(int absPosition, int realPosition, float positionOffset, int positionOffsetPixels) {}
	
	protected void onPageScrollStateChange(int state) {}
	
	protected void onPagerReady(Bundle savedInstanceState, ViewPager viewPager) {}
	
	/**
	 * Checks this package's BaseFragment, unlike the fragment.BaseFragment checks in the dispatch
	 * methods below; gives null for any other page.
	 */
	public BaseFragment getCurrentHostFragment() {
		
		Fragment fmt = getCurrentFragment();
		return BaseFragment.class.isInstance(fmt)? (BaseFragment)fmt : null;
	}
	
	public Fragment getCurrentFragment() {
		return viewPager == null? null : getFragmentAt(viewPager.getCurrentItem());
	}
	
	@Override
	public void onBackFromNextFragment(int requestCode, Object data) {
		
		super.onBackFromNextFragment(requestCode, data);
		
		// Passed on only when the current page is a fragment.BaseFragment.
		Fragment fmt = getCurrentFragment();
		if (com.soldarix.lib.fragment.BaseFragment.class.isInstance(fmt)) {
			((com.soldarix.lib.fragment.BaseFragment)fmt).onBackFromNextFragment(requestCode, data);
		}
	}
	
	@Override
	public boolean onClickOnView(View v) {
		
		Fragment currentFragment = getCurrentFragment();
		if (currentFragment != null && currentFragment instanceof com.soldarix.lib.fragment.BaseFragment
				&& ((com.soldarix.lib.fragment.BaseFragment) currentFragment).onClickOnView(v)) {
			return true;
		}
		
		return super.onClickOnView(v);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setHasInnerProgressBar(false);
	}

	@Override
	protected View onCreateBodyView(LayoutInflater inflater,
			Bundle savedInstanceState) {
		
		viewPager = createPager(inflater, savedInstanceState);
		
		// A pager from an overridden createPager whose id is unset or not positive gets the same
		// fixed id as the default pager.
		if (viewPager.getId() <= 0) {
			viewPager.setId(4389);
		}

		pagerAdapter = createPagerAdapter();
		
		// The flag is copied to the adapter only here, so setLoopEnabled has effect only when
		// called before the body view is created.
		if (getLoopAdapter() != null) {
			getLoopAdapter().setEnableLoop(loopEnabled);
		}
		
		viewPager.setAdapter(pagerAdapter);
		
		// Opens in the middle of the loop adapter's items, e.g. a count of 300 opens at item 150,
		// leaving items to scroll to in both directions.
		if (loopEnabled) {
			setCurrentPosition(getLoopAdapter().getCount()/2);
		}
		
		onPagerReady(savedInstanceState, viewPager);
		
		// Attached last, so the initial setCurrentPosition and anything done in onPagerReady
		// trigger no page callbacks.
		viewPager.setOnPageChangeListener(pageChangeListener);
		
		return viewPager;
	}
	
	@Override
	public boolean onKeyBackPressed() {
		
		Fragment currentFragment = getCurrentFragment();
		if (currentFragment != null && currentFragment instanceof com.soldarix.lib.fragment.BaseFragment
				&& ((com.soldarix.lib.fragment.BaseFragment) currentFragment).onKeyBackPressed()) {
			return true;
		}
		
		return super.onKeyBackPressed();
	}
}
