/*
 * Layout resources for a tabs fragment: the layout to inflate, the FragmentTabHost inside it, and
 * the tab content container.
 */
package com.soldarix.lib.tabs;

public class TabsConfig {
	
	final BaseTabsFragment owner;
	public int layoutId;
	public int tabHostId;
	public int contentId;
	
	public TabsConfig(BaseTabsFragment owner, int layoutId, int tabHostId, int contentId) {
		this.owner = owner;
		this.layoutId = layoutId;
		this.tabHostId = tabHostId;
		this.contentId = contentId;
	}
}
