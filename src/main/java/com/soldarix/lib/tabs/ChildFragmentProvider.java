/*
 * Supplies the fragment ContainerFragment uses as its navigation root.
 */
package com.soldarix.lib.tabs;

import android.support.v4.app.Fragment;

public interface ChildFragmentProvider {
	
	Fragment getChildFragment();
}
