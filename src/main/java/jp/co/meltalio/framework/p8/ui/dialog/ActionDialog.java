/*
 * Shows a frameless popup with a title and up to two buttons, built from fields that callers set
 * before showing it. onCreate captures the host activity and applies the style. onCreateView then
 * copies the title, texts, size, centring, cancel visibility and cancelability into the inflated
 * layout, so setters called after the view exists change nothing on screen. Button clicks go to
 * OkClickListener2 and CancelClickListener2, which dismiss the window and report index 0 or 1 to
 * the IntCallback. A static flag, shared by every instance, records whether a dialog is showing
 * and is cleared on cancel.
 */
package jp.co.meltalio.framework.p8.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.soldarix.lib.resources.LayoutIds;
import com.soldarix.lib.resources.StyleIds;
import com.soldarix.lib.resources.ViewIds;
import jp.co.meltalio.framework.p8.ui.screen.P8DialogFragment;
import jp.co.meltalio.framework.p8.utils.IntCallback;

public class ActionDialog extends P8DialogFragment {

    /**
     * Static, so there is one value for all instances in the process; this class writes it only
     * through setShowing and clears it in onCancel, and a dismiss from a button click does not
     * reach onCancel.
     */
    private static boolean dialogShowing = false;
    /**
     * Package-visible so the click listeners can read it at click time; a callback set after
     * show() still receives the click.
     */
    IntCallback callback;
    private Context context;
    private View view;
    private String title;
    private String okText = "";
    private String cancelText = "";
    /**
     * The cancel button is hidden unless this is true when the view is created.
     */
    private boolean showCancel = false;
    private TextView titleView;
    private Button okButton;
    private Button cancelButton;
    private boolean centerTitle = false;

    /**
     * Passed to TextView.setTextSize, which reads it as scaled pixels.
     */
    private int titleSize = 18;
    /**
     * Applied through setCancelable in onCreateView; while false, the back key cannot cancel the
     * dialog, so onCancel is not reached that way.
     */
    private boolean cancelable = false;

    /**
     * Shortcut for createFull with no OK text and singleButton false; both build a ConfirmDialog
     * rather than an ActionDialog and set only its title and texts.
     */
    public static ConfirmDialog create(final String title, final String cancelText) {
        return createFull(title, null, cancelText, false);
    }

    public static ConfirmDialog createFull(final String title, final String okText, final String cancelText,
                                           final boolean singleButton) {
        ConfirmDialog dlg = new ConfirmDialog();
        dlg.setTitle(title);
        dlg.setOkText(okText);
        dlg.setCancelText(cancelText);
        dlg.setSingleButton(singleButton);
        return dlg;
    }

    public static boolean isShowing() {
        return dialogShowing;
    }

    public static void setShowing(final boolean showing) {
        ActionDialog.dialogShowing = showing;
    }

    public void setTitleSize(final int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setCallback(final IntCallback callback) {
        this.callback = callback;
    }

    public void setShowCancel(final boolean showCancel) {
        this.showCancel = showCancel;
    }

    public boolean isCancelableByUser() {
        return this.cancelable;
    }

    public void setOkText(final String okText) {
        this.okText = okText;
    }

    public void setTexts(final String title, final String okText, final String cancelText, final boolean showCancel) {
        this.title = title;
        this.okText = okText;
        this.cancelText = cancelText;
        this.showCancel = showCancel;
    }

    public void setCenterTitle(final boolean centerTitle) {
        this.centerTitle = centerTitle;
    }

    public void setCancelText(final String cancelText) {
        this.cancelText = cancelText;
    }

    public void setCancelableByUser(final boolean cancelable) {
        this.cancelable = cancelable;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        super.onCancel(dialog);
        ActionDialog.setShowing(false);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this.getActivity();
        this.setStyle(DialogFragment.STYLE_NO_FRAME, StyleIds.Theme_ProgressDialog);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Back-key cancelling follows the cancelable field, while touches outside the window never
        // cancel.
        this.setCancelable(this.cancelable);
        this.getDialog().setCanceledOnTouchOutside(false);
        // Inflates with the activity captured in onCreate instead of the passed inflater, and
        // without a parent.
        this.view = LayoutInflater.from(this.context).inflate(LayoutIds.custom_dialog, null);
        this.titleView = (TextView) this.view.findViewById(ViewIds.common_dialog_title);
        this.okButton = (Button) this.view.findViewById(ViewIds.common_dialog_ok_btn);
        this.cancelButton = (Button) this.view.findViewById(ViewIds.common_dialog_cancel_btn);

        this.titleView.setText(this.title);
        this.titleView.setTextSize(this.titleSize);
        this.okButton.setText(this.okText);
        this.cancelButton.setText(this.cancelText);

        if (this.centerTitle) {
            this.titleView.setGravity(Gravity.CENTER);
        }

        if (!this.showCancel) {
            this.cancelButton.setVisibility(View.GONE);
        }
        // OK reports index 0 and cancel reports index 1 to the callback.
        this.okButton.setOnClickListener(new OkClickListener2(this));
        this.cancelButton.setOnClickListener(new CancelClickListener2(this));
        return this.view;
    }

    @Override
    public int show(final FragmentTransaction transaction, final String tag) {
        // Any exception from the superclass is printed and 0 is returned instead of its id.
        int id = 0;
        try {

            id = super.show(transaction, tag);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return id;
    }

}
