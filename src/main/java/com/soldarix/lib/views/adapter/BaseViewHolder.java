package com.soldarix.lib.views.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base view holder for adapter. It defines:
 * <li>what view of layout layout list adapter will be set at each position of it
 * <br/>
 * This class is used by all {@link ViewHolderListAdapter ViewHolderListAdapter} and {@link ExpandableViewHolderAdapter ExpandableViewHolderAdapter}
 *
 * @see ItemViewHolder
 * @see ChildViewHolder
 */
public class BaseViewHolder {
    protected View rootView;
    private int value;
    /**
     * Both stay at -1 until a setter runs. They record the last value passed in and are not read
     * back from the view.
     */
    private int backgroundRes = -1;
    private int backgroundColor = -1;
    protected Context context;

    public BaseViewHolder(Context context) {
        this.context = context;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Sets root view of the view holder and tags the view with this view holder.<br/>
     * The calling is supposed to be at
     * {@link ViewHolderListAdapter#createViewHolder(int) createViewHolder()} or {@link ExpandableViewHolderAdapter#createChildViewHolder(int, int, boolean, View, ViewGroup) createChildViewHolder()}
     * or {@link ExpandableViewHolderAdapter#createGroupViewHolder(int, boolean, View, ViewGroup) createGroupViewHolder()}
     * <br/>
     *
     * @param rootView The root view to be set
     */
    public void setRootView(View rootView) {
        this.rootView = rootView;
        // The tag is what the adapters cast back to a holder. Overwriting it with setTag()
        // elsewhere breaks view reuse.
        if (this.rootView != null) {
            this.rootView.setTag(this);
        }
    }

    /**
     * Inflates a layout to use as root view in the view holder
     *
     * @param layoutRes the layout resource to inflate
     */
    public void inflate(int layoutRes) {
        // With a null parent, the layout_ attributes on the root element of the layout are not
        // applied.
        setRootView(LayoutInflater.from(context).inflate(layoutRes, null, false));
    }

    /**
     * Finds view only from root view owned by the view holder
     *
     * @return View
     */
    public View findViewById(int id) {
        // Requires a root view. Before setRootView() or inflate(), this and the other root view
        // helpers throw NullPointerException.
        return rootView.findViewById(id);
    }

    /**
     * Gets root view is being set for the view holder.
     *
     * @return The root view of the view holder
     */
    public View getRootView() {
        return rootView;
    }

    public ViewGroup getRootViewGroup() {
        // Returns null rather than throwing when the root is a plain View.
        return rootView instanceof ViewGroup ? (ViewGroup) rootView : null;
    }

    /**
     * Gets context which has been set to the view holder.<br/>
     * Get values of strings resources, dimens res, drawable, etc
     *
     * @return The context used by adapter list view
     */
    public Context getContext() {
        return context;
    }

    protected String getString(int res) {
        return context.getString(res);
    }

    public Resources getResources() {
        return context.getResources();
    }

    public void setSelected(boolean value) {
        rootView.setSelected(value);
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
        this.rootView.setBackgroundColor(color);
    }

    public void setBackgroundRes(int res) {
        this.backgroundRes = res;
        this.rootView.setBackgroundResource(res);
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    protected void addChildView(View childView, ViewGroup.LayoutParams layoutParams) {
        // Throws ClassCastException if the root view is not a ViewGroup.
        ViewGroup group = (ViewGroup) rootView;
        group.addView(childView, layoutParams);
    }

    public boolean isSelected() {
        return rootView.isSelected();
    }

    public void setClickListener(OnViewHolderClickListener listener) {
        // Each call installs a new wrapper that replaces the view's previous click listener.
        rootView.setOnClickListener(new ViewHolderClickWrapper(this, listener));
    }
}
