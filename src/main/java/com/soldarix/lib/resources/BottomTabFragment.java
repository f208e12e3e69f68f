/*
 * Tab fragment whose tabs sit at the bottom. getTabsConfig supplies the bottom-tab layout with its
 * tab host and content ids. The body view's bottom padding is either 0 or the tab item height.
 * setBottomPaddingHidden stores the flag before touching any view, so onBodyViewCreated can apply
 * it again once the body view exists.
 */
package com.soldarix.lib.resources;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.soldarix.lib.tabs.BaseTabsFragment;
import com.soldarix.lib.tabs.TabsConfig;

public abstract class BottomTabFragment extends BaseTabsFragment {

    /**
     * Defaults to false, so a new body view gets bottom padding equal to one tab item height.
     */
    private boolean bottomPaddingHidden = false;

    public static int getTabItemHeight(Context ctx) {
        return ctx.getResources().getDimensionPixelSize(DimenRes.comm_main_tab_item_height);
    }

    /**
     * Set whether content view's padding bottom is 0 or
     * {@link DimenRes#comm_main_tab_item_height}.
     *
     * @param hidden Set true if you want to make bottom padding of content view 0; otherwise set
     *               padding to be height of tab item
     */
    public void setBottomPaddingHidden(boolean hidden) {
        bottomPaddingHidden = hidden;
        // Before the body view exists only the flag is saved; onBodyViewCreated applies it later.
        if (getBodyView() != null) {
            int paddingLeft = getBodyView().getPaddingLeft();
            int paddingTop = getBodyView().getPaddingTop();
            int paddingRight = getBodyView().getPaddingRight();
            int tabItemHeight = getTabItemHeight(getActivity());
            // Left, top and right padding keep their values; only the bottom switches between 0
            // and the tab item height in pixels.
            int paddingBottom = hidden ? 0 : tabItemHeight;
            getBodyView().setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    @Override
    protected TabsConfig getTabsConfig() {
        int tabHostId = ViewIds.comm_tabBottom_tabHost;
        int contentViewId = ViewIds.comm_tabBottom_realTabContent;
        return new TabsConfig(this,
                LayoutIds.comm_tabs_fragment_bottom,
                tabHostId, contentViewId);
    }

    @Override
    protected void onBodyViewCreated(Bundle savedInstanceState, View bodyView) {
        super.onBodyViewCreated(savedInstanceState, bodyView);

        setBottomPaddingHidden(bottomPaddingHidden);
    }
}
