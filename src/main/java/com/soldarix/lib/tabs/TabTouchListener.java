/*
 * On ACTION_UP over the tab child whose tag matches the current tab view's tag, calls
 * onCurrentTabClicked.
 */
package com.soldarix.lib.tabs;

import android.view.MotionEvent;
import android.view.View;
import com.soldarix.lib.date.Logger;

class TabTouchListener implements View.OnTouchListener {
	final BaseTabsFragment tabs;
	
	TabTouchListener(BaseTabsFragment tabs) {
		this.tabs = tabs;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		if (event.getAction() == MotionEvent.ACTION_UP) {
			
			View currentTabView = tabs.tabHost.getCurrentTabView();
			if (v.getTag().equals(currentTabView.getTag())) {
				
				Logger.info(getClass().getSimpleName(), "clicked on current tab");
				tabs.onCurrentTabClicked(tabs.getCurrentTabTag(), v);
			}
		}
		
		// Returning false leaves the touch unconsumed, so the tab host still does its normal
		// selection.
		return false;
	}
}
