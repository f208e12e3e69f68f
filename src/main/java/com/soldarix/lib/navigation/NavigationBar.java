/*
 * Header bar inflated from a layout, holding a title, a back button with a label, and left, right
 * and center LinearLayouts that are created the first time each is needed. addTextButton and
 * addIconButton inflate buttons into the side containers. Adding a right view hides the back
 * button, and adding a center view clears the title. The bar registers itself as a global layout
 * listener when it is built. On the first layout pass it unregisters, then pads the title on both
 * sides by the widest of the back button plus 5 dp and the two side containers.
 */
package com.soldarix.lib.navigation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldarix.lib.date.DensityUtil;
import com.soldarix.lib.date.Logger;
import com.soldarix.lib.res.DimenRes;
import com.soldarix.lib.res.IdRes;
import com.soldarix.lib.res.LayoutRes;
import com.soldarix.lib.views.adapter.BaseViewHolder;

public class NavigationBar extends BaseViewHolder implements ViewTreeObserver.OnGlobalLayoutListener {
    // navigation bar
    protected RelativeLayout mainLayout;
    protected TextView title;
    protected View backButton;
    protected TextView backLabel;
    /**
     * Created on first use by getContainer or addRightView and anchored to the parent's left edge,
     * centred vertically; it stays null until then, and getRightLayout returns it as it is.
     */
    protected LinearLayout rightLayout;
    /**
     * Created on first use by getContainer or addLeftView and anchored to the parent's right edge;
     * null until then.
     */
    protected LinearLayout leftLayout;
    /**
     * Created by the first addCenterView call and centred in the parent.
     */
    protected LinearLayout centerLayout;

    public NavigationBar(final Context context) {
        super(context);
        inflate(LayoutRes.navigation_bar_layout);
        initViews();
    }

    public static int getHeaderHeight(final Context context) {
        return context.getResources().getDimensionPixelSize(DimenRes.menu_header_height);
    }

    /**
     * Returns the container for the chosen side, creating it if it does not exist yet; the
     * add-button methods use it as the inflation parent.
     */
    private ViewGroup getContainer(final boolean right) {
        LinearLayout container;
        if (right) {
            if (rightLayout == null) {
                rightLayout = createLayout(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            container = rightLayout;
        } else {
            if (leftLayout == null) {
                leftLayout = createLayout(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            container = leftLayout;
        }
        return container;
    }

    /**
     * Each call adds a new child to mainLayout straight away, so callers store the result and
     * create each container only once.
     */
    private LinearLayout createLayout(final int rule) {
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(rule);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        final LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        mainLayout.addView(layout, params);
        return layout;
    }

    private void initViews() {
        mainLayout = (RelativeLayout) findViewById(IdRes.navibar_main_layout);
        title = (TextView) findViewById(IdRes.title);
        backButton = findViewById(IdRes.btn_back);
        backButton.setOnTouchListener(new NavBarTouchListener(this));
        backLabel = (TextView) findViewById(IdRes.txt_back_label);

        // Registered here and removed again inside updateTitlePadding, so the title padding is
        // computed only on the first layout pass.
        getRootView().getViewTreeObserver().addOnGlobalLayoutListener(this);

    }

    public View getBackButton() {
        return backButton;
    }

    // add a text button
    public Button addTextButton(final String text, final int id, final boolean isRight) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating against the container without attaching gives the button LinearLayout params
        // from its XML; addRightView or addLeftView then adds it with those params.
        final Button button = (Button) inflater.inflate(LayoutRes.comm_navigation_button, getContainer(isRight), false);
        button.setText(text);
        button.setId(id);
        // Adding to the right side also hides the back button.
        if (isRight) {
            addRightView(button);
        } else {
            addLeftView(button);
        }
        return button;
    }

    // add a icon button
    public ImageView addIconButton(final int icon, final int id, final boolean isRight) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final ImageView button = (ImageView) inflater.inflate(LayoutRes.comm_navigation_button_icon, getContainer(isRight), false);
        button.setId(id);
        button.setImageResource(icon);
        if (isRight) {
            addRightView(button);
        } else {
            addLeftView(button);
        }
        return button;
    }

    public void setTitle(final int resId) {
        // Any positive id shows the title; zero or a negative value clears it and hides it.
        if (resId > 0) {
            title.setText(resId);
            title.setVisibility(View.VISIBLE);
        } else {
            title.setText("");
            title.setVisibility(View.GONE);
        }
    }

    public void setTitleTextSize(final int unit, final int size) {
        title.setTextSize(unit, size);
    }

    public void setBackLabelColor(ColorStateList color) {
        backLabel.setTextColor(color);
    }

    public void setBackLabel(final String backlabel) {
        if (TextUtils.isEmpty(backlabel)) {
            backLabel.setText("");
            backLabel.setVisibility(View.GONE);
        } else {
            backLabel.setText(backlabel);
            backLabel.setVisibility(View.VISIBLE);
        }
    }

    public void setBackClickListener(final View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void addCenterView(final View view) {
        // The cast selects the String overload, which clears and hides the title, so a center view
        // takes the title's place.
        setTitle((String) null);
        if (centerLayout == null) {
            centerLayout = createLayout(RelativeLayout.CENTER_IN_PARENT);
        }
        // Params the view already has are kept; only a view without params gets wrap-content in
        // both directions.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        centerLayout.addView(view, params);
    }

    public void setTitle(final String xtitle) {
        if (TextUtils.isEmpty(xtitle)) {
            title.setText("");
            title.setVisibility(View.GONE);
        } else {
            title.setText(xtitle);
            title.setVisibility(View.VISIBLE);
        }
    }

    public LinearLayout getRightLayout() {
        return rightLayout;
    }

    public void setBackVisibility(final int visible) {
        backButton.setVisibility(visible);
    }

    /**
     * Unlike addRightView, this method leaves the back button's visibility unchanged.
     */
    public void addLeftView(final View view) {
        if (leftLayout == null) {
            leftLayout = createLayout(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        leftLayout.addView(view, params);
    }

    public LinearLayout getLeftLayout() {
        return leftLayout;
    }

    public void setBackIcon(final int back) {
        final ImageView backImg = (ImageView) findViewById(IdRes.img_back);
        backImg.setImageResource(back);
    }

    public void addRightView(final View view) {
        // Any right view hides the back button; call setBackVisibility with View.VISIBLE
        // afterwards if it should stay visible.
        setBackVisibility(View.GONE);
        if (rightLayout == null) {
            rightLayout = createLayout(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        rightLayout.addView(view, params);
    }

    public LinearLayout getCenterLayout() {
        return centerLayout;
    }

    public void setBackLabelColor(final int color) {
        backLabel.setTextColor(color);
    }

    public String getTitle() {
        return (String) title.getText();
    }

    public TextView getTitleView() {
        return title;
    }

    @SuppressLint("NewApi")
    protected void updateTitlePadding() {
        // removeOnGlobalLayoutListener exists only from API 16, so older versions use the older
        // method name; both remove this bar as a listener.
        if (Build.VERSION.SDK_INT < 16) {
            getRootView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        // Worked example: a back button 40 px wide plus a 10 px margin gives 50; with a left
        // container 60 px wide and a right one 30 px wide the result is 60. Using the same padding
        // on both sides keeps the title text centred in the bar.
        int size = backButton.getWidth() + DensityUtil.dpToPx(getContext(), 5);
        if (leftLayout != null) {
            size = Math.max(size, leftLayout.getWidth());
        }
        if (rightLayout != null) {
            size = Math.max(size, rightLayout.getWidth());
        }
        // Only the horizontal padding changes; the title's existing top and bottom padding are
        // kept.
        final int topPadding = title.getPaddingTop();
        final int bottomPadding = title.getPaddingBottom();

        title.setPadding(size, topPadding, size, bottomPadding);
    }

    @Override
    public void onGlobalLayout() {
        Logger.debug(getClass().getSimpleName(), "onGlobalLayout->update title bar");
        // The widths are read after layout so they reflect measured sizes; this runs once, because
        // the listener removes itself.
        updateTitlePadding();
    }
}
