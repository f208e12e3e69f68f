/*
 * Preference screen fragment that provides the HelperProvider accessors through the BaseActivity
 * captured in onAttach, so those getters only work after attachment. It also gives a white
 * background to its main view.
 */
package com.soldarix.lib.tabs;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.preference.PreferenceFragment;
import android.view.View;

import com.soldarix.lib.fragment.FragmentNavigator;
import com.soldarix.lib.navigation.SlideNavigator;

public abstract class PreferenceBaseFragment extends PreferenceFragment implements HelperProvider {
	/**
	 * Does nothing unless the navigation controller is a SlideNavigator, including when there is
	 * no controller.
	 */
	public void navigateTo(com.soldarix.lib.fragment.BaseFragment fragment, int direction)
	{		
		FragmentNavigator fm = getNavigationController();

		if(fm != null)
		{
			if(fm instanceof SlideNavigator)
			{
				SlideNavigator navigator = (SlideNavigator)fm;
				navigator.replaceWithAnimation(fragment, direction);
			}			
		}

	}

	private BaseActivity activity;
	@Override
	public DialogManager getHelper() {
		return activity.getHelper();
	}
	@Override
	public BaseActivity getMainActivity() {
		return activity;
	}

	@Override
	public AppManager getMainManager() {
		return activity.getMainManager();
	}
	@Override
	public SettingsManager getSettings() {
		return getMainManager().getSettings();
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (BaseActivity)activity;
	}
	@Override
	protected Fragment onCreateBodyFragment (){return null;}

	@Override
	protected void onMainViewCreated(Bundle savedInstanceState, View layoutView) {
		super.onMainViewCreated(savedInstanceState, layoutView);

		// The layout view may be null, so it is only recolored when present.
		if(layoutView != null)
			layoutView.setBackgroundColor(Color.WHITE);

	}
}
