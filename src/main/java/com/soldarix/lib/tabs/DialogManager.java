/*
 * Dialog helper bound to one BaseActivity that adds action sheets, popovers and loading dialogs to
 * the inherited alert and progress handling. It tracks at most one action sheet and one popover:
 * each show method dismisses the tracked one before replacing it, and initialize and dispose close
 * both along with the inherited dialogs. Cancel and click listeners built here call back into this
 * helper or into a DialogController.
 */
package com.soldarix.lib.tabs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.soldarix.lib.dialog.DialogController;
import com.soldarix.lib.date.Logger;
import com.soldarix.lib.resources.StringIds;
import com.soldarix.lib.dialog2.LoadingDialog;
import com.soldarix.lib.dialog.actionsheet.ActionSheet;
import com.soldarix.lib.dialog.actionsheet.ActionSheetItem;
import com.soldarix.lib.popover.Popover;
import com.soldarix.lib.ui.BaseActivity;
import com.soldarix.lib.ui.DialogHelper;

import java.util.ArrayList;

/**
 * Řešení různých dialogů
 */
public class DialogManager extends DialogHelper {
    /**
     * Only the most recently shown sheet and popover are kept, so the dismiss calls affect just
     * those.
     */
    private ActionSheet actionSheet;
    private Popover popover;

    public DialogManager(BaseActivity activity) {
        super(activity);
    }

    /**
     * Resolves the string in the activity, then hands it to createDialog, which builds an alert
     * with an empty title.
     */
    public Dialog createDialogFromResource(int stringResId) {
        return createDialog(activity.getString(stringResId));
    }

    public ActionSheet showActionSheet(String title, String summary, ArrayList<ActionSheetItem> items) {
        try {
            // On an exception the error is logged and the field is returned anyway: null if
            // construction failed, or the new sheet if only the show step failed.
            this.dismissActionSheet();
            this.actionSheet = new ActionSheet(this.activity, title, summary, items);
            this.showDialog(this.actionSheet);
        } catch (Exception e) {
            Logger.logException(e);
        }
        return this.actionSheet;
    }

    /**
     * Vytvoří a vrátí pop-over se zadaným obsahem.
     *
     * @param content Obsah pop-overu.
     */
    public Popover createPopover(ViewGroup content) {
        // Builds a popover without showing or tracking it; attachPopover does both.
        Popover popover = new Popover(this.activity, content);
        popover.setAlignMode(3);
        return popover;
    }

    /**
     * Zobrazí nový pop-over se zadaným obsahem a ukotvený vůči danému view.
     *
     * @param content Obsah pop-overu.
     * @param anchor  View, ke kterému má být buňka pop-overu připevněna. (Text)
     */
    public Popover showPopoverAtAnchor(ViewGroup content, View anchor) {
        this.dismissPopover();
        this.popover = this.createPopover(content);
        this.attachPopover(this.popover, anchor);
        return this.popover;
    }

    /**
     * Připojí (zobrazí) daný pop-over.
     *
     * @param popover Pop-over k připojení.
     * @param anchor  Pop-over bude kotvit k danému view.
     */
    public void attachPopover(Popover popover, View anchor) {
        try {
            // The popover is tracked even when the activity is already destroyed and nothing is
            // shown, so a later dismissPopover still reaches it.
            this.popover = popover;

            if (!this.activity.isDestroyed()) {
                this.popover.show(anchor);
            }
        } catch (Exception e) {
            Logger.warn(getClass().getSimpleName(), "showPopoverAtAnchor Exception: " + e.getMessage());
        }
    }

    public Dialog createDialog(String message) {
        // Delegates to the inherited showAlert with an empty title.
        return showAlert("", message);
    }

    @Override
    public ProgressDialog createProgress(String message, boolean isCancelable, DialogInterface.OnCancelListener cancelListener) {
        LoadingDialog dialog = new LoadingDialog(getActivity());
        dialog.setCancelable(isCancelable);
        // Cancelling first dismisses this helper's progress, then calls the caller's listener if
        // one was given; touching outside never cancels.
        dialog.setOnCancelListener(new HelperCancelListener(this, cancelListener));
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public ActionSheet createActionSheetWithCallback(String title, String text, DialogController parent) {
        ArrayList<ActionSheetItem> items = new ArrayList<ActionSheetItem>();
        items.add(new ActionSheetItem(getActivity().getString(StringIds.label_comm_buttonOk)));
        ActionSheet sheet = showActionSheet(title, text, items);
        // Cancelling the sheet calls show() on the controller, while tapping its single OK item
        // calls dismiss() on it.
        sheet.setOnCancelListener(new DismissCallbackCancelListener(this, parent));
        sheet.setListener(new ItemClickDelegate(this, parent));
        sheet.setCancelable(true);
        sheet.setCanceledOnTouchOutside(true);
        return sheet;
    }

    public ProgressDialog createNonDismissibleProgressDialog(String message, boolean isCancelable, DialogInterface.OnCancelListener cancelListener) {
        // Same as createProgress except for the extra false passed to LoadingDialog and the use of
        // ProgressCancelListener, which acts like HelperCancelListener.
        LoadingDialog dialog = new LoadingDialog(getActivity(), false);
        dialog.setCancelable(isCancelable);
        dialog.setOnCancelListener(new ProgressCancelListener(this, cancelListener));
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Starts from a clean state: closes every dialog, sheet and popover still open. Unlike
     * dispose, the helper stays bound to its activity.
     */
    public void initialize() {
        dismissAlert();
        dismissConfirmAlert();
        dismissProgress();
        this.dismissActionSheet();
        this.dismissPopover();
    }

    @Override
    public void dispose() {
        // The inherited cleanup runs first, then the sheet and popover are dismissed and
        // forgotten.
        super.dispose();
        this.dismissActionSheet();
        this.dismissPopover();
        this.actionSheet = null;
        this.popover = null;
    }

    /**
     * Zahodí aktuálně zobrazený pop-over, pokud nějaký je.
     */
    public void dismissPopover() {
        // Null-checked, so calling it twice or with nothing shown does nothing.
        if (this.popover != null) {
            this.popover.dismiss();
            this.popover = null;
        }
    }

    /**
     * Zahodí aktuálně zobrazený dialog, pokud nějaký je.
     */
    public void dismissActionSheet() {
        if (this.actionSheet != null) {
            this.actionSheet.dismiss();
            this.actionSheet = null;
        }
    }
}
