/*
 * Callback pair for resolving an AppManager and toggling one's enabled state.
 */
package com.soldarix.lib.tabs;

public interface ManagerListener {
	
	AppManager resolveManager(AppManager main);
	
	void setManagerEnabled(AppManager manager, boolean isClosable);
}
