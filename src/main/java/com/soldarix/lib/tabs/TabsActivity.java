/*
 * Gives its single ViewPagerFragment first chance at view clicks and the back key, falling back to
 * the activity's own handling when the fragment does not consume them.
 */
package com.soldarix.lib.tabs;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

/**
 * Activity whose content is a single pager fragment { tabsFragment }
 * 
 */
public abstract class TabsActivity extends BaseActivity {

	private ViewPagerFragment tabsFragment;
	
	public ViewPagerFragment initBackgroundFragment() {
		return tabsFragment;
	}
	
	abstract protected ViewPagerFragment createTabsFragment();
	
	@Override
	public void onClickOnView(View v) {
		if (!tabsFragment.onClickOnView(v)) {
			super.onClickOnView(v);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// After recreation the fragment manager has already restored the fragment, so it is looked
		// up in the content container rather than added a second time.
		if (savedInstanceState == null) {
			tabsFragment = createTabsFragment();
			getSupportFragmentManager()
			.beginTransaction()
			.add(android.R.id.content, tabsFragment)
			.commit();
		}
		else {
			tabsFragment = (ViewPagerFragment)getSupportFragmentManager()
					.findFragmentById(android.R.id.content);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Other keys go straight to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			if (tabsFragment.onKeyBackPressed()) {
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}
}
