/*
 * Keeps one main view per fragment across view re-creation. The final onCreateView returns the
 * stored view after detaching it from any old parent, and builds a new one through
 * onCreateMainView only when none is stored or it stays attached. Each new view passes through
 * onMainViewCreated, whose super call is enforced, and then to an optional InitFragmentCallback;
 * the view is released in onDestroy.
 */
package com.soldarix.lib.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.soldarix.lib.date.Logger;
import com.soldarix.lib.date.RecycleUtils;

/**
 * 本类规定每个Fragment类都拥有自已的一个主View，再次创建视图时会重用该主View
 * <br>
 * <b>特别注意：</b>当重写{@link #onMainViewCreated(Bundle, View)} 时，需要调用
 * super.onMainViewCreated() 方法
 *
 */
public abstract class MainViewFragment extends BaseFragment
{

    private View mMainView;

    protected abstract View onCreateMainView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Set by the base onMainViewCreated; onCreateView throws if an override skipped the super
     * call.
     */
    private boolean mIsCalledSuperOnMainViewCreated = false;

    /**
     * Must be set before the view is built in order to be notified; it fires for each newly built
     * main view, not when a stored view is reused.
     */
    private InitFragmentCallback mInitFragmentCallback;

    public View getMainView()
    {
        return mMainView;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        //unbind from parent before show
        if (mMainView != null)
        {
            ViewParent viewParent = mMainView.getParent();
            if (viewParent != null)
            {
                // Detaching is needed because a view can have only one parent, and the new
                // container would otherwise reject it.
                if ((viewParent instanceof ViewGroup))
                {
                    ((ViewGroup) viewParent).removeView(mMainView);
                }
            }
            // A container whose exit animation never ran (its own parent left the window first)
            // keeps the view as a child in transition: build a new main view instead.
            if (mMainView.getParent() != null)
            {
                mMainView = null;
            }
        }
        if (mMainView == null)
        {
            Logger.debug(this.getClass().getSimpleName(), "onCreateView container=" + container);
            mMainView = this.onCreateMainView(inflater, container, savedInstanceState);
            this.onMainViewCreated(savedInstanceState, mMainView);
            if (!mIsCalledSuperOnMainViewCreated)
            {
                throw new IllegalStateException("When you override [onMainViewCreated()], you have to call [super.onMainViewCreated()] in that method.");
            }
        }
        return mMainView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Released with the fragment rather than in onDestroyView, because the view is kept for
        // reuse across view re-creation until then.
        RecycleUtils.releaseView(mMainView, false);
        mMainView = null;
    }

    protected void onMainViewCreated(Bundle savedInstanceState, View mainView)
    {
        mIsCalledSuperOnMainViewCreated = true;
        if (mInitFragmentCallback != null)
        {
            mInitFragmentCallback.onFragmentInit(savedInstanceState, mainView);
        }
    }

    public void setOnInitFragmentCallback(InitFragmentCallback initFragmentCallback)
    {
        mInitFragmentCallback = initFragmentCallback;
    }

}
