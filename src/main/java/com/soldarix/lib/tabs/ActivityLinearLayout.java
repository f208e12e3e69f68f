package com.soldarix.lib.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Use this class to create LinearLayouts that should be inflated in a fragment or activity
 * to ease creation of components that need to access HelperProvider interface, Such as MainManager, manager or any other helper interface (SettingsManager)
 *
 */
public class ActivityLinearLayout extends LinearLayout implements HelperProvider {
	private BaseActivity activity;

	private void initActivity (){
		// The context must be a BaseActivity. Inflating with any other context, such as a
		// ContextThemeWrapper, throws ClassCastException in the constructor.
		activity = (BaseActivity)getContext();
	}

	public ActivityLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initActivity();
	}

	public ActivityLinearLayout(Context context) {
		super(context);
		initActivity();
	}

	public String getString(int id)
	{
		return activity.getString(id);
	}

	public String getString(int id, Object... values)
	{
		return activity.getString(id, values);
	}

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

}
