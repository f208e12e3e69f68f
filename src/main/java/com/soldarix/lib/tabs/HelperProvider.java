package com.soldarix.lib.tabs;

/**
 * ContainerFragment answers these through its BaseActivity, so they are valid only once it is
 * attached.
 */
public interface HelperProvider {
        
	BaseActivity getMainActivity(); 
	
	DialogManager getHelper();
	
	AppManager getMainManager();

    SettingsManager getSettings();
}
