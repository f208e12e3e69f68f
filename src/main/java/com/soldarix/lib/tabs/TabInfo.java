/*
 * Returned by createTabInfo; addTabs uses tag as the spec tag, indicator as its view and
 * contentClass as its fragment.
 */
package com.soldarix.lib.tabs;

import android.view.View;

public class TabInfo {
	
	final BaseTabsFragment owner;
	
	public String tag;
	public View indicator;
	public Class<?> contentClass;
	
	public TabInfo(BaseTabsFragment owner) {
		this.owner = owner;
	}
}
