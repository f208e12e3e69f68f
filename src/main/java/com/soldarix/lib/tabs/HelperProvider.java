package com.soldarix.lib.tabs;

/**
 * ContainerFragment answers these through its MainActivity, so they are valid only once it is
 * attached.
 */
public interface HelperProvider {
        
	MainActivity getMainActivity(); 
	
	DialogManager getHelper();
	
	AppManager getMainManager();

    SettingsManager getSettings();
}
