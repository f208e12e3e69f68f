/*
 * Tab content callbacks from notifyTabChanged: deselect to the previous tab, then select to the
 * new one.
 */
package com.soldarix.lib.tabs;

public interface TabChangeListener {
	void onTabSelected(String tag);
	void onTabDeselected(String tag);
}
