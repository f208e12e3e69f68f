package com.soldarix.lib.navigation;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.soldarix.lib.res.DimenRes;
import com.soldarix.lib.res.IdRes;
import com.soldarix.lib.res.LayoutRes;
import com.soldarix.lib.views.adapter.BaseViewHolder;

/**
 * Bar that places added views at the left, centre or right of one RelativeLayout.
 */
public class BottomBar extends BaseViewHolder {

    private RelativeLayout bar;

    public BottomBar(final Context context) {
        super(context);
        inflate(LayoutRes.bottom_bar_layout);
        findBar();
    }

    /**
     * Uses the same dimension as NavigationBar.getHeaderHeight.
     */
    public static int getHeaderHeight(final Context context) {
        return context.getResources().getDimensionPixelSize(DimenRes.menu_header_height);
    }

    private void findBar() {
        bar = (RelativeLayout) findViewById(IdRes.bottombar_main_layout);
    }

    /**
     * Add a view to be shown at the center of the bottom bar
     *
     * @param view to be added
     */
    public void addCenter(final View view) {
        addCenter(view, 0);
    }

    /**
     * The margin is in pixels and applies to all four sides. Views added at the same position
     * overlap rather than stack.
     */
    public void addCenter(final View view, final int margin) {
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        params.rightMargin = margin;
        params.topMargin = margin;
        params.bottomMargin = margin;
        params.leftMargin = margin;
        bar.addView(view, params);
    }

    /**
     * Add a view to be shown at the left of the bottom bar
     *
     * @param view to be added
     */
    public void addLeft(final View view) {
        addLeft(view, 0);
    }

    /**
     * Pinned to the left edge and centred vertically.
     */
    public void addLeft(final View view, final int margin) {
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.rightMargin = margin;
        params.topMargin = margin;
        params.bottomMargin = margin;
        params.leftMargin = margin;
        bar.addView(view, params);
    }

    /**
     * Add a view to be shown at the right of the bottom bar
     *
     * @param view to be added
     */
    public void addRight(final View view) {
        addRight(view, 0);
    }

    /**
     * Pinned to the right edge and centred vertically.
     */
    public void addRight(final View view, final int margin) {
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.rightMargin = margin;
        params.topMargin = margin;
        params.bottomMargin = margin;
        params.leftMargin = margin;
        bar.addView(view, params);
    }
}
