/*
 * Holds a screen stack in which screens that need login are gated. If a P8BaseFragment reports
 * isNeedLogin and the polling manager has no application value, a LoginFragment is shown in its
 * place, and the intended screen is kept as pendingRootFragment or pendingFragment. On a
 * successful login check, LoginCallback calls resumePendingFragment, which rebuilds the kept
 * screen from its class and arguments and puts it where the login screen was. Pending screens
 * survive state saving as a class and argument pair, restored in onViewCreated. As P8Host, the
 * host accessors go from the activity to its main manager and then to the settings and polling
 * manager.
 */
package jp.co.meltalio.framework.p8.ui.screen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.soldarix.lib.fragment.BaseFragment;
import com.soldarix.lib.tabs.BaseTabsFragment;
import com.soldarix.lib.tabs.BodyFragmentActivity;
import com.soldarix.lib.tabs.ContainerFragment;

import jp.co.meltalio.framework.p8.callback.PollingManager;
import jp.co.meltalio.framework.p8.settings.SettingsScreenDelegate;
import jp.co.meltalio.framework.p8.settings.StartupSettings;
import jp.co.meltalio.framework.p8.ui.dialog.LoginConnectionListener;
import jp.co.meltalio.framework.p8.ui.dialog.LoginFragment;
import jp.co.meltalio.framework.p8.ui.main.TradingActivity;

public class LoginGatedFragment extends ContainerFragment implements P8Host {

    // Temporary fragment stack to keep nested login status
    private Fragment pendingFragment;
    /**
     * The root screen waiting for login, while pendingFragment is a screen waiting above the root.
     * resumePendingFragment serves pendingFragment first, so if both are set the root waits for
     * the next successful login.
     */
    private Fragment pendingRootFragment;

    // Login response callback
    private LoginConnectionListener loginCallback = new LoginCallback(this);

    /**
     * Restore Fragment
     */
    private Fragment restoreFragment(Bundle savedInstanceState, String classKey, String argumentKey) {
        // Class objects are Serializable, so the class was stored directly. A missing key returns
        // null.
        Class<?> intended = (Class<?>) savedInstanceState.getSerializable(classKey);
        if (intended != null) {
            try {
                // newInstance needs an accessible no-argument constructor. On failure the stack
                // trace is printed and null is returned, so that screen is not restored.
                Fragment fragment = (Fragment) intended.newInstance();
                fragment.setArguments(savedInstanceState.getBundle(argumentKey));
                return fragment;
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * <pre>
     * Process nested login results
     * </pre>
     */
    final void resumePendingFragment() {
        if (pendingFragment != null) {
            // Create fresh fragment model along with old arguments
            try {
                Bundle argument = pendingFragment.getArguments();
                // If newInstance throws, the assignment does not happen, and the old instance is
                // shown instead.
                pendingFragment = pendingFragment.getClass().newInstance();
                pendingFragment.setArguments(argument);
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            // After the screen replaces the login page on top, a P8BaseFragment is told that login
            // has finished.
            replaceTopWithAnimation(pendingFragment, 1);
            if (P8BaseFragment.class.isInstance(pendingFragment)) {
                ((P8BaseFragment) pendingFragment).onResumeScreenAfterLoginFinish();
            }
            pendingFragment = null;
        } else if (pendingRootFragment != null) {
            // Create fresh fragment model along with old arguments
            try {
                Bundle argument = pendingRootFragment.getArguments();
                pendingRootFragment = pendingRootFragment.getClass().newInstance();
                pendingRootFragment.setArguments(argument);
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            replaceFragment(pendingRootFragment);
            pendingRootFragment = null;
        }
    }

    @Override
    protected void attachRootFragment(Fragment fragment) {
        // The root is gated the same way as openNextFragment: login becomes the root, and the
        // intended root waits for the callback.
        if (P8BaseFragment.class.isInstance(fragment) && ((P8BaseFragment) fragment).isNeedLogin() && !getP8WebServiceManager().hasApplicationValue()) {
            LoginFragment login = LoginFragment.newInstance();
            login.setLoginListener(loginCallback);
            pendingRootFragment = fragment;
            super.attachRootFragment(login);
        } else {
            super.attachRootFragment(fragment);
            // Without a BodyFragmentActivity there are no tabs, and the startup screen is not
            // opened.
            BaseTabsFragment tabs = addInitialFragment();
            // Open the stored startup fragment when this is the startup tab
            if (tabs != null && getP8Settings().getStartupTabIndex() == tabs.getCurrentTabIndex()) {
                Fragment setPageOffline = getP8Settings().getStartupFragment();
                if (setPageOffline != null) {
                    openNextFragment(setPageOffline);
                }
            }
        }
    }

    @Override
    public boolean backToPreviousFragment(Object data, boolean loadPrevious) {
        boolean result = super.backToPreviousFragment(data, loadPrevious);
        if (result) {
            BaseFragment current = getCurrentNavigableFragment();
            // If going back lands on a screen that needs login while none is held, the method goes
            // back again. This repeats until super fails or a screen without that need is on top.
            if (P8BaseFragment.class.isInstance(current) && ((P8BaseFragment) current).isNeedLogin() && !getP8WebServiceManager().hasApplicationValue()) {
                // User go back to login page, > back again
                result = backToPreviousFragment(data, loadPrevious);
            }
        }
        return result;
    }

    public BaseTabsFragment addInitialFragment() {
        // Returns the body tabs fragment only when the activity is a BodyFragmentActivity, and
        // null otherwise.
        return BodyFragmentActivity.class.isInstance(getP8MainActivity()) ? getP8MainActivity().getBodyFragment() : null;
    }

    @Override
    public TradingActivity getP8MainActivity() {
        // The activity must be a TradingActivity, since the other host accessors start from this
        // cast.
        return (TradingActivity) getActivity();
    }

    @Override
    public SettingsScreenDelegate getP8MainManager() {
        return (SettingsScreenDelegate) getP8MainActivity().getMainManager();
    }

    @Override
    public StartupSettings getP8Settings() {
        return getP8MainManager().getStartupSettings();
    }

    @Override
    public PollingManager getP8WebServiceManager() {
        return getP8MainManager().getPollingManager();
    }

    public void resumeLoginGatedFragment() {
        // The top child must be a P8BaseFragment, or the cast below fails.
        Fragment f = getCurrentChildFragmentOnStack();
        if (f != null) {
            P8BaseFragment current = (P8BaseFragment) f;
            if (current.isNeedLogin() && !getP8WebServiceManager().hasApplicationValue()) {
                LoginFragment login = LoginFragment.newInstance();
                login.setLoginListener(loginCallback);
                // Check if this is just one page using login
                if (getRootFragment().equals(f)) {
                    pendingRootFragment = f;
                    replaceFragment(login);
                } else {
                    pendingFragment = f;
                    replaceTopWithAnimation(login, 1);
                }
            }
        }
    }

    /**
     * <pre>
     * Store the current tab index as the startup tab
     * </pre>
     */
    protected void restoreTabSelection() {
        if (isTabRestoreEnabled()) {
            BaseTabsFragment tabs = addInitialFragment();
            // -1 is stored when there are no tabs. The null second argument is passed through to
            // setStartupIfNeeded.
            int tabIndex = (tabs != null) ? tabs.getCurrentTabIndex() : -1;
            getP8Settings().setStartupIfNeeded(tabIndex, null);
        }
    }

    /**
     * <pre>
     * Override this when there isn't any tab used
     * </pre>
     */
    protected boolean isTabRestoreEnabled() {
        // Subclasses return false to skip saving the tab index in restoreTabSelection.
        return true;
    }

    @Override
    public void onCreate(Bundle presets) {
        super.onCreate(presets);
    }

    @Override
    public void onResume() {
        // The current tab is saved as the startup tab before resuming. After resuming, the top
        // screen is checked again, so if the application value is gone it is swapped for login.
        restoreTabSelection();
        super.onResume();
        resumeLoginGatedFragment();
    }

    @Override
    public void onSaveInstanceState(Bundle current) {
        super.onSaveInstanceState(current);
        // Only each pending screen's class and arguments are saved, under fixed keys that
        // onViewCreated reads. Its own view state is not kept.
        if (pendingFragment != null) {
            Bundle argument = pendingFragment.getArguments();
            current.putSerializable("key_fragment_next_backup_class", pendingFragment.getClass());
            current.putBundle("key_fragment_next_backup_argument", argument);
        }

        if (pendingRootFragment != null) {
            Bundle argument = pendingRootFragment.getArguments();
            current.putSerializable("key_fragment_root_backup_class", pendingRootFragment.getClass());
            current.putBundle("key_fragment_root_backup_argument", argument);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both pending screens are read back from saved state. Restoring requires a saved state,
        // so a fresh start keeps both null.
        if (savedInstanceState != null) {
            pendingFragment = restoreFragment(savedInstanceState, "key_fragment_next_backup_class", "key_fragment_next_backup_argument");
            boolean isNestedModeLogin = pendingFragment != null;

            pendingRootFragment = restoreFragment(savedInstanceState, "key_fragment_root_backup_class", "key_fragment_root_backup_argument");
            isNestedModeLogin = isNestedModeLogin || pendingRootFragment != null;

            if (isNestedModeLogin) {
                Fragment fragment = getChildFragmentManager().findFragmentById(getContainerId());
                // Update control container reference

                Class<?> intended = LoginFragment.class;
                // A LoginFragment rebuilt in the container is given this container's listener, so
                // a later successful login still reaches resumePendingFragment.
                if (intended.isInstance(fragment)) {
                    LoginFragment login = (LoginFragment) fragment;
                    login.setLoginListener(loginCallback);
                }
            }
        }
    }

    @Override
    public void openNextFragment(int index, Fragment naviable, int tempory, int enthrallment, int legacy, int note) {
        // Only the pushed fragment is swapped for login. The other arguments go to super
        // unchanged, and the intended screen waits as pendingFragment.
        if (P8BaseFragment.class.isInstance(naviable) && ((P8BaseFragment) naviable).isNeedLogin() && !getP8WebServiceManager().hasApplicationValue()) {
            LoginFragment login = LoginFragment.newInstance();
            login.setLoginListener(loginCallback);
            pendingFragment = naviable;
            super.openNextFragment(index, login, tempory, enthrallment, legacy, note);
        } else {
            super.openNextFragment(index, naviable, tempory, enthrallment, legacy, note);
        }
    }

}
