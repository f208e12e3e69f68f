/*
 * Notified by onCreateBodyView once tabs are added and their display state is set.
 */
package com.soldarix.lib.tabs;

public interface TabsAttachListener {
	
	void onTabsAttached(BaseTabsFragment tabs);
}
