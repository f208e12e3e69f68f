/*
 * Declares the navigation a container offers over its stack of child fragments: push with an
 * optional request code and animations, replace the whole stack or only its top, and pop one
 * entry, back to a given class, or back to the root.
 */
package com.soldarix.lib.fragment;

import android.support.v4.app.Fragment;

public interface FragmentNavigator
{
    void openNextFragment(Fragment fragment);

    void openNextFragment(int requestCode, Fragment fragment);

    void openNextFragment(Fragment fragment, int enterAnimationResId, int exitAnimationResId, int popEnterAnimationResId, int popExitAnimationResId);

    /**
     * The four ids are animation resources for FragmentTransaction.setCustomAnimations;
     * ContainerFragment uses them only when all four are positive.
     */
    void openNextFragment(int requestCode, Fragment fragment, int enterAnimationResId, int exitAnimationResId, int popEnterAnimationResId, int popExitAnimationResId);

    void replaceFragment(Fragment fragment);

    void replaceFragment(Fragment fragment, int enterAnimationResId, int exitAnimationResId, int popEnterAnimationResId, int popExitAnimationResId);

    void replaceTopFragment(Fragment fragment);

    void replaceTopFragment(Fragment fragment, int enterAnimationResId, int exitAnimationResId, int popEnterAnimationResId, int popExitAnimationResId);

    Fragment getCurrentChildFragmentOnStack();

    /**
     * Returns whether a pop happened; objectData goes to the fragment that becomes current.
     */
    boolean backToPreviousFragment(Object objectData, boolean shouldAnimation);

    boolean backToFragment(Class<?> fragmentClass, Object objectData);

    boolean backToRootFragment(Object objectData);
}
