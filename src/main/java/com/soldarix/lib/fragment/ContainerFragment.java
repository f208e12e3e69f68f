/*
 * Hosts a stack of child fragments inside one FrameLayout that it creates with a fixed id, and
 * navigates that stack through the child fragment manager. The root fragment from
 * createRootFragment() is added without a back-stack entry, so it stays at the bottom of the
 * stack. openNextFragment replaces the container content and pushes an entry named after the
 * fragment's class, and backToFragment later matches on that name. The back methods notify the
 * leaving BaseFragment before popping and pass result data to the newly current one afterward.
 * Each open, replace and back method returns early while isStopped() reports true, and logs
 * exceptions instead of throwing them.
 */
package com.soldarix.lib.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.soldarix.lib.date.Logger;

import java.util.List;

public abstract class ContainerFragment extends MainViewFragment implements FragmentNavigator
{

    /**
     * Tag under which the initial root is added; getRootFragment finds the root by this tag when
     * the field is null.
     */
    private static final String rootFragmentTag = "root_fragment";

    /**
     * ContainerFragment 会自动为本类添加一个 id 值为 getContainerId() 的容器( FrameLayout )
     * <br>
     * 初始化时会将[initialFragment]实体，放入 id 值为 getContainerId() 的容器( FrameLayout )中
     */
    private Fragment rootFragment;

    /**
     * Supplies the first fragment shown in the container; returning null leaves the container
     * empty on first creation.
     */
    protected abstract Fragment createRootFragment();

    protected Class<?> getHostClass()
    {
        return this.getClass();
    }

    /**
     * Id of the FrameLayout built in onCreateMainView, and the target of every add, replace and
     * findFragmentById in this class, so an override must not clash with other view ids in the
     * hierarchy.
     */
    protected int getContainerId()
    {
        return 304291858;
    }

    /**
     * Used by openNextFragment when no complete set of custom animations is given; override it to
     * change the default push transition.
     */
    protected void setOpenTransition(FragmentTransaction fragmentTransaction)
    {
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
    }

    /**
     * Plays the same role for replaceFragment, and by default applies the same open transition as
     * a push.
     */
    protected void setReplaceTransition(FragmentTransaction fragmentTransaction)
    {
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Only on first creation: after a restore, the child fragment manager re-creates the root
        // and its back stack itself, so adding the root again would stack a duplicate.
        if (savedInstanceState == null)
        {
            addInitialFragment();
        }
    }

    private void addInitialFragment()
    {
        Fragment initialFragment = createRootFragment();
        if (initialFragment != null)
        {
            attachRootFragment(initialFragment);
        }
    }

    protected void attachRootFragment(Fragment rootFragment)
    {
        // Kept so that backToFragment can recognise a request for the root class, which has no
        // back-stack entry to pop to.
        this.rootFragment = rootFragment;
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction trans = fragmentManager.beginTransaction();
        // Added without addToBackStack, so it forms the bottom of the stack and back navigation
        // never pops it; commit is asynchronous, so the fragment appears once the manager runs its
        // pending transactions.
        trans.add(this.getContainerId(), this.rootFragment, rootFragmentTag);
        trans.commit();
    }

    @Override
    public View onCreateMainView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        /** 新建一个 FrameLayout 做为默认的容器 */
        FrameLayout root = new FrameLayout(getActivity());
        // The id must equal getContainerId() because every child transaction targets this view.
        root.setId(getContainerId());
        root.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Drops the reference to the root along with this container; getRootFragment can look it
        // up again by tag.
        rootFragment = null;
    }

    @Override
    public void exitEarly()
    {
        super.exitEarly();
        FragmentManager fm = getChildFragmentManager();
        List<Fragment> list = fm.getFragments();
        // Forwards the early exit to each child the manager reports that is a BaseFragment.
        for (Fragment fragment : list)
        {
            if (BaseFragment.class.isInstance(fragment))
            {
                ((BaseFragment) fragment).exitEarly();
            }
        }
    }

    @Override
    public Fragment getCurrentChildFragmentOnStack()
    {
        // The fragment currently sitting in the container view: the top of the back stack after a
        // push, otherwise the root, and null when the container is empty.
        Fragment fragment = getChildFragmentManager().findFragmentById(getContainerId());
        if (fragment != null && (fragment instanceof BaseFragment))
        {
            fragment = (BaseFragment) fragment;
        }
        return fragment;
    }

    /**
     * Narrows the current child to BaseFragment, and returns null for an empty container or a
     * plain Fragment so that callers can skip the lifecycle hooks.
     */
    public BaseFragment getCurrentNavigableFragment()
    {
        Fragment f = getCurrentChildFragmentOnStack();
        if (BaseFragment.class.isInstance(f))
        {
            return (BaseFragment) f;
        }
        return null;
    }

    @Override
    public boolean backToFragment(final Class<?> fragmentClass, Object objectData)
    {
        boolean result = false;
        try
        {
            if (isStopped())
            {
                Logger.warn(this.getClass().getSimpleName(), "backToFragment error, this fragment is Stopped");
                return false;
            }
            // The root has no back-stack entry, so a request for its class is served by popping
            // everything rather than by searching entry names.
            if (rootFragment != null && rootFragment.getClass().getName().equals(fragmentClass.getName()))
            {
                return backToRootFragment(objectData);
            }
            FragmentManager fm = this.getChildFragmentManager();
            int count = fm.getBackStackEntryCount();
            Logger.info(this.getClass().getSimpleName(), "backToFragment [START]--ObjectData=" + objectData + "--stack count=" + count);
            int index = 0;
            // Entries are scanned from the bottom (index 0) upward, so when the same class was
            // pushed twice the oldest entry wins; the names are the class names set by
            // openNextFragment.
            for (int i = 0; i < count; i++)
            {
                FragmentManager.BackStackEntry backStackEntry = fm.getBackStackEntryAt(i);
                String entryName = backStackEntry.getName();
                if (entryName.equals(fragmentClass.getName()))
                {
                    // The pop target is the id just after the matching entry's id; for example, a
                    // match with id 2 gives 3. If no name matches, index stays 0.
                    index = backStackEntry.getId() + 1;
                    break;
                }
            }
            if (count > 0)
            {
                // The leaving fragment is told first, while it is still the current child.
                BaseFragment fragment = getCurrentNavigableFragment();
                if (fragment != null)
                {
                    fragment.onPrepareToBackPreviousFragment();
                }
                // Flags of -1 have every bit set, so POP_BACK_STACK_INCLUSIVE is among them and
                // the entry with the target id is popped as well.
                result = fm.popBackStackImmediate(index, -1);
                if (result)
                {
                    fragment = getCurrentNavigableFragment();
                    if (fragment != null)
                    {
                        // Passes the fixed code 85, unlike backToPreviousFragment, which forwards
                        // the code that the leaving fragment was opened with.
                        fragment.onBackFromNextFragment(85, objectData);
                    }
                }
                count = fm.getBackStackEntryCount();
                Logger.info(this.getClass().getSimpleName(), "backToFragment [END]--pop result=" + result + ", stack count=" + count);
            }
            else
            {
                // With an empty stack nothing is popped and false is returned.
                Logger.info(this.getClass().getSimpleName(), "backToFragment [END]--pop result=" + result + ", stack count=" + count);
            }
        }
        catch (Exception ex)
        {
            Logger.printException(ex);
        }
        return result;
    }

    @Override
    public boolean backToPreviousFragment(Object objectData, boolean shouldAnimation)
    {
        boolean result = false;
        try
        {
            if (isStopped())
            {
                Logger.warn(this.getClass().getSimpleName(), "backToPreviousFragment error, this fragment is Stopped");
                return false;
            }
            FragmentManager fm = this.getChildFragmentManager();
            int count = fm.getBackStackEntryCount();
            Logger.info(this.getClass().getSimpleName(), "backToPreviousFragment [START]--ObjectData=" + objectData + "--stack count=" + count);
            if (count > 0)
            {
                // Stays -1 when the leaving fragment is not a BaseFragment.
                int openRequestCode = -1;
                BaseFragment f = getCurrentNavigableFragment();
                if (f != null)
                {
                    f.onPrepareToBackPreviousFragment();
                    if (!shouldAnimation)
                    {
                        // Asked before the pop so the leaving fragment can skip its exit
                        // animation; replaceTopFragment relies on this to swap without a visible
                        // back transition.
                        f.requestDisallowStackTransitionAnimation(true);
                    }
                    // The code the leaving fragment was opened with in openNextFragment. It is
                    // read before the pop because the fragment is gone afterward, and is then
                    // handed to the fragment underneath, much like an activity result.
                    openRequestCode = f.getOpenFragmentWithRequestCode();
                }
                // Pops exactly one entry synchronously, so the lookup that follows already sees
                // the fragment underneath.
                result = fm.popBackStackImmediate();
                if (result)
                {
                    f = getCurrentNavigableFragment();
                    if (f != null)
                    {
                        f.onBackFromNextFragment(openRequestCode, objectData);
                    }
                }
                count = fm.getBackStackEntryCount();
                Logger.info(this.getClass().getSimpleName(), "backToPreviousFragment [END]--pop result=" + result + ", stack count=" + count);
            }
            else
            {
                Logger.info(this.getClass().getSimpleName(), "backToPreviousFragment [END]--pop result=" + result + ", stack count=" + count);
            }
        }
        catch (Exception ex)
        {
            Logger.printException(ex);
        }
        return result;
    }

    @Override
    public boolean backToRootFragment(Object objectData)
    {
        boolean result = false;
        try
        {
            if (isStopped())
            {
                Logger.warn(this.getClass().getSimpleName(), "backToRootFragment error, this fragment is Stopped");
                return false;
            }
            FragmentManager fm = this.getChildFragmentManager();
            int count = fm.getBackStackEntryCount();
            // With no entries the root is already shown, so the method returns false without
            // notifying anyone.
            if (count == 0)
            {
                Logger.warn(this.getClass().getSimpleName(), "backToRootFragment->we are on Top, don't need to back");
            }
            else
            {
                Logger.info(this.getClass().getSimpleName(), "backToRootFragment [START]--ObjectData=" + objectData + "--stack count=" + count);
                BaseFragment f = getCurrentNavigableFragment();
                if (f != null)
                {
                    f.onPrepareToBackPreviousFragment();
                }
                // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, leaving only what
                // was added without one.
                result = fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                if (result)
                {
                    f = getCurrentNavigableFragment();
                    if (f != null)
                    {
                        f.onBackFromNextFragment(85, objectData);
                    }
                }
                count = fm.getBackStackEntryCount();
                Logger.info(this.getClass().getSimpleName(), "backToRootFragment [END]--pop result=" + result + ", stack count=" + count);
            }
        }
        catch (Exception ex)
        {
            Logger.printException(ex);
        }
        return result;
    }

    @Override
    public void openNextFragment(Fragment fragment)
    {
        // Uses -1 as the request code, which backToPreviousFragment later hands to the fragment
        // underneath when this one is popped.
        openNextFragment(-1, fragment);
    }

    @Override
    public void openNextFragment(int requestCode, Fragment fragment)
    {
        // Animation ids of -1 fail the all-positive check, so the default open transition applies.
        openNextFragment(requestCode, fragment, -1, -1, -1, -1);
    }

    @Override
    public void openNextFragment(Fragment fragment, int enterAnimationResId, int exitAnimationResId, int popEnterAnimationResId, int popExitAnimationResId)
    {
        openNextFragment(-1, fragment, enterAnimationResId, exitAnimationResId, popEnterAnimationResId, popExitAnimationResId);
    }

    @Override
    public void openNextFragment(int requestCode, Fragment fragment, int enterAnimationResId, int exitAnimationResId, int popEnterAnimationResId, int popExitAnimationResId)
    {
        try
        {
            if (isStopped())
            {
                Logger.warn(ContainerFragment.this.getClass().getSimpleName(), "openNextFragment error, this fragment is Stopped");
                return;
            }
            if (BaseFragment.class.isInstance(fragment))
            {
                BaseFragment f = (BaseFragment) fragment;
                // Stored on the new fragment so that backToPreviousFragment can return it to the
                // predecessor on pop; a plain Fragment loses the code.
                f.setOpenFragmentWithRequestCode(requestCode);
            }
            FragmentManager fm = this.getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // Custom animations are used only when all four ids are positive; a partial set falls
            // back entirely to setOpenTransition.
            if (enterAnimationResId > 0 && exitAnimationResId > 0 && popEnterAnimationResId > 0 && popExitAnimationResId > 0)
            {
                ft.setCustomAnimations(enterAnimationResId, exitAnimationResId, popEnterAnimationResId, popExitAnimationResId);
            }
            else
            {
                setOpenTransition(ft);
            }
            // replace removes the current child, but addToBackStack records the change so that
            // popping restores it; the class name serves as both the tag and the entry name that
            // backToFragment matches.
            ft.replace(this.getContainerId(), fragment, fragment.getClass().getName());
            ft.addToBackStack(fragment.getClass().getName());
            // commit is asynchronous, so the new fragment is not yet current when this method
            // returns.
            ft.commit();
        }
        catch (Exception ex)
        {
            Logger.printException(ex);
        }
    }

    public void clearBackStack()
    {
        // Pops every back-stack entry synchronously, without notifying any fragment and without
        // the stop check; whatever was added without an entry stays.
        FragmentManager fm = this.getChildFragmentManager();
        fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void replaceFragment(Fragment fragment)
    {
        replaceFragment(fragment, -1, -1, -1, -1);
    }

    @Override
    public void replaceFragment(Fragment fragment, int enterAnimationResId, int exitAnimationResId, int popEnterAnimationResId, int popExitAnimationResId)
    {
        try
        {
            if (isStopped())
            {
                Logger.warn(ContainerFragment.this.getClass().getSimpleName(), "replaceFragment error, this fragment is Stopped");
                return;
            }
            BaseFragment f = getCurrentNavigableFragment();
            if (f != null)
            {
                // The outgoing top fragment is asked to skip its stack animation before the stack
                // is cleared beneath it.
                f.requestDisallowStackTransitionAnimation(true);
            }
            // Emptied first so that the new fragment becomes the single, entry-less bottom of the
            // stack.
            clearBackStack();
            FragmentManager fm = this.getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            if (enterAnimationResId > 0 && exitAnimationResId > 0 && popEnterAnimationResId > 0 && popExitAnimationResId > 0)
            {
                ft.setCustomAnimations(enterAnimationResId, exitAnimationResId, popEnterAnimationResId, popExitAnimationResId);
            }
            else
            {
                setReplaceTransition(ft);
            }
            // No addToBackStack: the new fragment takes the root's place, and back navigation
            // cannot go below it.
            ft.replace(this.getContainerId(), fragment, fragment.getClass().getName());
            ft.commit();
            // Updating the field keeps backToFragment's root shortcut pointed at the new
            // fragment's class.
            rootFragment = fragment;
        }
        catch (Exception ex)
        {
            Logger.printException(ex);
        }

    }

    /**
     * 将当前最前面的 Fragment换成新的 Fragment，外界调用此方法时， 不用判断当前 Stack 中是否有可用的 BackStackEntry ，因为该方法会
     * 自动进行判断
     */
    @Override
    public void replaceTopFragment(Fragment fragment)
    {
        replaceTopFragment(fragment, -1, -1, -1, -1);
    }

    /**
     * 将当前最前面的 Fragment换成新的 Fragment，外界调用此方法时， 不用判断当前 Stack 中是否有可用的 BackStackEntry ，因为该方法会
     * 自动进行判断
     */
    @Override
    public void replaceTopFragment(Fragment fragment, int enterAnimationResId, int exitAnimationResId, int popEnterAnimationResId, int popExitAnimationResId)
    {
        try
        {
            if (isStopped())
            {
                return;
            }
            // Pops the current top without animation and without result data; on an empty stack
            // nothing is popped, so the new fragment is simply pushed over the root.
            this.backToPreviousFragment(null, false);
        }
        catch (Exception ex)
        {
            Logger.printException(ex);
        }
        // Runs after the catch, so the push still happens if the pop threw, and it is pushed with
        // request code -1.
        openNextFragment(fragment, enterAnimationResId, exitAnimationResId, popEnterAnimationResId, popExitAnimationResId);
    }

    @Override
    public boolean onKeyBackPressed()
    {
        Fragment f = getCurrentChildFragmentOnStack();
        // The current child handles back first; only if it declines does the stack pop one entry,
        // and false from an empty stack lets the caller handle the key.
        if (BaseFragment.class.isInstance(f) && ((BaseFragment) f).onKeyBackPressed())
        {
            return true;
        }
        else
        {
            return backToPreviousFragment(null, true);
        }

    }

    @Override
    public boolean onClickOnView(View clickedView)
    {
        Fragment f = getCurrentChildFragmentOnStack();
        // Clicks are forwarded only to a BaseFragment child; otherwise they are reported as
        // unhandled.
        if (BaseFragment.class.isInstance(f))
        {
            return ((BaseFragment) f).onClickOnView(clickedView);
        }
        return false;
    }

    public Fragment getRootFragment()
    {
        // Falls back to the tag lookup when the field is null, as after a state restore where
        // onCreate skipped attachRootFragment.
        if (rootFragment == null)
        {
            rootFragment = getChildFragmentManager().findFragmentByTag(rootFragmentTag);
        }
        return rootFragment;
    }

}
