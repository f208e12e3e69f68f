/*
 * Hosts one ContainerFragment in android.R.id.content and keeps the AppManager inside a headless
 * ManagerFragment registered under the tag "background_fragment". onCreate sets up the manager
 * fragment first, then either adds a new content fragment or, after recreation, finds the one the
 * system restored. getMainManager also sets up the manager fragment on demand if it is called
 * before onCreate. Back key presses, view clicks and activity results are forwarded to these two
 * fragments.
 */
package com.soldarix.lib.tabs;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.soldarix.lib.helper.core.FragmentHelper;
import com.soldarix.lib.ui.DialogHelper;

/**
 * Base activity that hosts a content fragment and keeps the main manager
 * in a retained background fragment
 *
 */
public abstract class BaseActivity extends com.soldarix.lib.ui.BaseActivity implements ManagerListener, ChildFragmentProvider {
	/**
	 * ManagerFragment retains its instance, so after a configuration change the same fragment,
	 * with the same AppManager, is found again by its tag.
	 */
	private ManagerFragment backgroundFragment;

	protected ContainerFragment contentFragment;


	private void initBackgroundFragment() {
		// Null on the first launch; after recreation this returns the retained fragment.
		backgroundFragment = (ManagerFragment) getSupportFragmentManager().findFragmentByTag(
				"background_fragment");
		if (backgroundFragment == null) {
			backgroundFragment = createBackgroundFragment();
			// commit() only schedules the add, and ManagerFragment builds its manager in its own
			// onCreate, so getMainManager can return null until that has run.
			getSupportFragmentManager()
				.beginTransaction()
				.add(backgroundFragment, "background_fragment")
				.commit();
		} else
			setManagerEnabled(getMainManager(), true);
	}

	@Override
	protected DialogHelper createDialogHelper() {
		return new DialogManager(this);
	}

	/**
	 * Default keeps the newly created manager; ManagerFragment replaces a null result here with
	 * another new manager.
	 */
	@Override
	public AppManager resolveManager(AppManager manager) {
		return manager;
	}

	/**
	 * ManagerFragment disables the manager when it creates it, and initBackgroundFragment enables
	 * it when an existing fragment is found; this default does nothing in either case.
	 */
	@Override
	public void setManagerEnabled(AppManager manager, boolean enabled) {
	}

	protected ContainerFragment createContentFragment() {
		return new ContainerFragment();
	}

	protected ManagerFragment createBackgroundFragment() {
		return new ManagerFragment();
	}



	public AppManager getMainManager() {
		if (backgroundFragment == null)
			initBackgroundFragment();
		return backgroundFragment.getMainManager();
	}


	public ContainerFragment getContentFragment() {
		return contentFragment;
	}

	public DialogManager getHelper() {
		return (DialogManager) getDialogHelper();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Relies on onCreate having set backgroundFragment.
		backgroundFragment.onActivityResult(requestCode, resultCode, data);
	}

	public void onClickOnView(View v) {
		contentFragment.onClickOnView(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		initBackgroundFragment();

		// A null bundle means first creation; otherwise the system has already restored the
		// content fragment, and adding another would place a second one in the same container.
		if (savedInstanceState == null) {
			contentFragment = createContentFragment();
			contentFragment.setChildProvider(this);
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, contentFragment).commit();
		} else
			contentFragment = (ContainerFragment) getSupportFragmentManager()
					.findFragmentById(android.R.id.content);
	}

	@Override
	protected void onDestroy() {
		// Fragments are cleared before super.onDestroy.
		FragmentHelper.clear(getSupportFragmentManager());
		super.onDestroy();
		contentFragment = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//If the back button event was captured and used, eliminate the default running behavior
		if(keyCode == KeyEvent.KEYCODE_BACK && contentFragment.onKeyBackPressed())
			return true;
		else //else couldn't handle it so run super.onKeyDown()
			return super.onKeyDown(keyCode, event);

	}

	@Override
	protected void onPause() {
		super.onPause();
	}


	@Override
	protected void onResume() {
		super.onResume();
	}
}
