/*
 * Notified with a tab id and number when a page is selected or unselected.
 */
package com.soldarix.lib.tabs;

public interface PageFragmentListener {
	
	void onPageFragmentSelected(int tabId, int number);
	
	void onPageFragmentUnSelected(int tabId, int number);
}
