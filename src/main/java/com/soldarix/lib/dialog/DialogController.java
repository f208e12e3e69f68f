package com.soldarix.lib.dialog;

/**
 * Controls showing and dismissing a dialog.
 */
public interface DialogController {
    /**
     * Shows the dialog.
     */
    void show();

    /**
     * Dismisses the dialog.
     */
    void dismiss();
}
