/*
 * Headless fragment with a retained instance that owns the activity's AppManager. It relays start,
 * resume, pause and stop to the manager with the current activity and destroys the manager in
 * onDestroy. Because the instance is retained, onCreate and onDestroy do not run again while the
 * activity is only recreated for a configuration change.
 */
package com.soldarix.lib.tabs;

import android.content.Intent;
import android.os.Bundle;

/**
 * Retained fragment that holds the main manager of the activity
 */
public class ManagerFragment extends com.soldarix.lib.fragment.BaseFragment implements HelperProvider {
	private AppManager manager;
	protected AppManager createManager(){
		// The cast requires that the host activity is a BaseActivity.
		return new AppManager((BaseActivity)getActivity());
	}
	@Override
	public DialogManager getHelper() {
		return getMainActivity().getHelper();
	}
	@Override
	public BaseActivity getMainActivity() {
		return (BaseActivity)getActivity();
	}
	@Override
	public AppManager getMainManager() {
		return manager;
	}
	@Override
	public SettingsManager getSettings() {
		return manager.getSettings();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps this fragment, and so the manager, alive across activity recreation.
		setRetainInstance(true);
		manager = createManager();
		// A ManagerListener host may swap in its own manager; a null answer falls back to a second
		// new manager. The chosen manager then starts disabled until BaseActivity enables it.
		if(ManagerListener.class.isInstance(getActivity())){
			AppManager otherManager = ((ManagerListener)getActivity()).resolveManager(manager);
			manager = otherManager == null ? createManager() : otherManager;
			((ManagerListener)getActivity()).setManagerEnabled(manager, false);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The manager is only assigned in onCreate, so each callback checks it for null first.
		if (manager != null) manager.destroy();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if (manager != null) manager.onActivityPause(getActivity());
	}
	@Override
	public void onResume() {
		super.onResume();
		if (manager != null) manager.onActivityResume(getActivity());
	}
	@Override
	public void onStart() {
		super.onStart();
		if (manager != null) manager.onActivityStart(getActivity());
	}
	@Override
	public void onStop() {
		super.onStop();
		if (manager != null) manager.onActivityStop(getActivity());
	}
	
}
