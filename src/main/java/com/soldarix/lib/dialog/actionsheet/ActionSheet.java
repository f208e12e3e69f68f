/*
 * Shows a dialog anchored to the bottom of the screen, with an optional title and message, one
 * button per ActionSheetItem and a cancel button. Both constructors call setupView, which installs
 * the layout and then calls populate to fill it. Each item button gets an ItemClickListener, which
 * dismisses the sheet and reports the item's index to the listener field. The cancel button
 * cancels the sheet, which runs any OnCancelListener passed to the second constructor. The
 * listener is read only at click time, so setListener can be called after construction.
 */
package com.soldarix.lib.dialog.actionsheet;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldarix.lib.dialog2.BottomDialog;
import com.soldarix.lib.date.DensityUtil;
import com.soldarix.lib.res.DimenRes;
import com.soldarix.lib.res.IdRes;
import com.soldarix.lib.res.LayoutRes;

import java.util.ArrayList;

public class ActionSheet extends BottomDialog {
    /**
     * Package-visible so ItemClickListener can read it at click time; when it is null, a click
     * only dismisses the sheet.
     */
    OnItemClickListener listener;
    private LinearLayout mainView;
    private LinearLayout baseLayout;
    private Context context;

    public ActionSheet(final Context context, final String title, final String message, final ArrayList<ActionSheetItem> actionItems) {
        super(context);
        setupView(context, title, message, actionItems);
    }

    public ActionSheet(final Context context, final String title, final String message, final ArrayList<ActionSheetItem> items, final OnItemClickListener listener, final DialogInterface.OnCancelListener onCancelListener) {
        super(context);
        setupView(context, title, message, items);
        this.setOnCancelListener(onCancelListener);
        this.listener = listener;

    }

    private void setupView(final Context context, final String title, final String message, final ArrayList<ActionSheetItem> items) {
        // Must be assigned before populate runs, because populate reads this field to get the
        // window service and to convert dp.
        this.context = context;
        setContentView(LayoutRes.action_sheet_layout);
        populate(title, message, items);
    }

    private void populate(final String title, final String message, final ArrayList<ActionSheetItem> items) {
        mainView = (LinearLayout) findViewById(IdRes.action_sheet_main_view);

        final TextView titleTv = (TextView) findViewById(IdRes.action_sheet_title);
        titleTv.setText(title);
        // A null or empty title hides the view entirely, so it takes no space; the message below
        // follows the same rule.
        if (TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setVisibility(View.VISIBLE);
        }

        final TextView messageTv = (TextView) findViewById(IdRes.action_sheet_message);
        messageTv.setText(message);
        if (TextUtils.isEmpty(message)) {
            messageTv.setVisibility(View.GONE);
        } else {
            messageTv.setVisibility(View.VISIBLE);
        }

        baseLayout = (LinearLayout) findViewById(IdRes.action_sheet_base_layout);
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // The width is read once from the default display and fixed in pixels, for example 1080 on
        // a display 1080 pixels wide; the height wraps the content.
        baseLayout.setLayoutParams(new FrameLayout.LayoutParams(displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));

        final View ok = findViewById(IdRes.action_sheet_cancel_btn1);
        final View.OnClickListener cancelClickListener = new CancelClickListener(this);
        ok.setOnClickListener(cancelClickListener);

        final int buttonHeight = getContext().getResources().getDimensionPixelSize(DimenRes.button_height);
        final LayoutInflater inflater = LayoutInflater.from(getContext());

        // The items list must not be null, and an empty list leaves only the title, the message
        // and the cancel button. Each item's index is overwritten with its list position, so the
        // first item reports 0.
        for (int i = 0; i < items.size(); i++) {
            // Inflating with a null parent gives the button no layout params, so the full-width
            // fallback below normally applies.
            final Button aux = (Button) inflater.inflate(LayoutRes.action_sheet_button, null);
            final ActionSheetItem item = items.get(i);
            item.setIndex(i);
            aux.setText(item.getText());
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) aux.getLayoutParams();
            if (params == null) {
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonHeight);
            }

            params.bottomMargin = DensityUtil.dpToPx(this.context, 5);
            aux.setOnClickListener(new ItemClickListener(this, item));
            mainView.addView(aux, params);

        }

    }

    public void setListener(final OnItemClickListener listener) {
        this.listener = listener;
    }

}
