package com.soldarix.lib.helper.core;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentHelper {

	/**
	 * Removes every fragment of the manager at once, except the retained ones, which must survive a
	 * configuration change. Called while the activity is being destroyed, after its state is saved:
	 * the saved state keeps the fragments for a recreated activity.
	 */
	public static void clear(FragmentManager fragmentManager) {
		if (fragmentManager == null || fragmentManager.isDestroyed()) {
			return;
		}
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		for (Fragment fragment : fragmentManager.getFragments()) {
			if (fragment != null && !fragment.getRetainInstance()) {
				transaction.remove(fragment);
			}
		}
		transaction.commitNowAllowingStateLoss();
	}
}
