/*
 * Tab indicator made of an icon and a label. The constructor inflates the indicator layout into
 * this frame and hides whichever part has no value. onTouchEvent copies the frame's pressed state
 * onto both children.
 */
package com.soldarix.lib.resources;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class TabIndicatorView extends FrameLayout {

    private ImageView iconView;
    private TextView textView;

    public TabIndicatorView(Context context, int imgId, String tabName) {
        super(context);
        LayoutInflater.from(context).inflate(
                LayoutIds.comm_tab_bottom_indicator, this,
                true);
        textView = (TextView) findViewById(ViewIds.mainTab_tabIndicator_textview);
        textView.setText(tabName);

        iconView = (ImageView) findViewById(ViewIds.mainTab_tabIndicator_imageView);
        // Only a positive image id is set; 0 or a negative id hides and disables the icon.
        if (imgId > 0) {
            iconView.setImageResource(imgId);
        }
        else {
            iconView.setVisibility(View.GONE);
            iconView.setEnabled(false);
        }

        if (TextUtils.isEmpty(tabName)) {
            textView.setEnabled(false);
            textView.setVisibility(View.GONE);
        }
        // The whole tab is disabled only when the image id is negative and the name is empty; an
        // id of 0 with no name leaves it enabled.
        if (imgId < 0 && TextUtils.isEmpty(tabName)) {
            setEnabled(false);
        }
    }

    public TabIndicatorView(Context context, int imgId, String tabName, int id) {
        this(context, imgId, tabName);
        setId(id);
    }

    /**
     * Looks up the string resource as text and delegates to the String version.
     */
    public static TabIndicatorView createIndicator(Context context, int imgId, int tabNameResId) {
        return TabIndicatorView.createIndicator(context, imgId, context
                .getString(tabNameResId));
    }

    public static TabIndicatorView createIndicator(Context context, int imgId, String tabName) {
        return new TabIndicatorView(context, imgId, tabName);
    }

    /**
     * Set pressed state for tab item
     *
     * @param ev The event
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN both children are pressed directly, because super has not yet updated the
        // frame's pressed state. Later events copy the frame's state as it stands before super
        // handles that event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            textView.setPressed(true);
            iconView.setPressed(true);
        }
        else {
            textView.setPressed(isPressed());
            iconView.setPressed(isPressed());
        }
        return super.onTouchEvent(ev);
    }

}
