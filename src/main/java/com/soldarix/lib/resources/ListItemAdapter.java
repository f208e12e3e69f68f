/*
 * View holder for a list row with a label, a check-box image and an arrow. The constructor
 * inflates the row layout and finds the three views, and onBindItem fills the label from the item.
 * The visibility and check-state methods let subclasses show a checkbox in place of the arrow and
 * paint the checked state.
 */
package com.soldarix.lib.resources;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldarix.lib.views.adapter.ItemViewHolder;

public class ListItemAdapter<T> extends ItemViewHolder<T> {

    protected View arrowView;
    protected ImageView checkBox;
    protected TextView labelView;
    /**
     * Remembers whether the arrow is wanted, so showing or hiding the checkbox only changes the
     * arrow while it is enabled.
     */
    private boolean showArrow = true;

    public ListItemAdapter(Context context) {
        super(context);
        inflate(LayoutIds.comm_listview_item_textview);
        labelView = (TextView) findViewById(ViewIds.commListViewItem_textView_label);
        checkBox = (ImageView) findViewById(ViewIds.commListViewItem_checkBox);
        arrowView = (ImageView) findViewById(ViewIds.commListViewItem_arrow);
    }

    /**
     * Items that do not implement Checkable leave the row's check image and background as they
     * were.
     */
    public void updateCheckState(Object object) {
        if (Checkable.class.isInstance(object)) {
            applyCheckState(((Checkable) object).isChecked());
        }
    }

    @Override
    public void onBindItem(T object, int position) {
        // A null item clears the label instead of failing on toString.
        if (object == null) {
            labelView.setText("");
        }
        else if (object instanceof String) {
            labelView.setText((String) object);
        }
        else {
            labelView.setText(object.toString());
        }
    }

    public void setArrowVisible(boolean isVisible) {
        showArrow = isVisible;
        if (showArrow) {
            arrowView.setVisibility(View.VISIBLE);
        }
        else {
            arrowView.setVisibility(View.GONE);
        }
    }

    /**
     * Checkbox and arrow share a slot: showing the checkbox hides the arrow and hiding it restores
     * the arrow, but only while setArrowVisible left the arrow on.
     */
    public void setCheckBoxVisible(boolean isVisible) {
        if (isVisible) {
            checkBox.setVisibility(View.VISIBLE);
            if (showArrow) {
                arrowView.setVisibility(View.GONE);
            }
        }
        else {
            checkBox.setVisibility(View.GONE);
            if (showArrow) {
                arrowView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Checked rows get the check image and a light grey background; unchecked rows get the empty
     * image and white. Every call sets both the image and the background.
     */
    public void applyCheckState(boolean checked) {
        if (checked) {
            checkBox.setImageResource(DrawableRes.ic_bt_check);
            setBackgroundColor(getResources().getColor(
                    ColorRes.grey_superlight_color));
        }
        else {
            checkBox.setImageResource(DrawableRes.ic_bt_uncheck);
            setBackgroundColor(Color.WHITE);
        }
    }

}
