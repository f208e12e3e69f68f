/*
 * Holds one action sheet entry: the button label, an optional string value and the list position
 * that ActionSheet assigns when it builds its buttons.
 */
package com.soldarix.lib.dialog.actionsheet;

public class ActionSheetItem {

    private String text;
    private int index;
    private String value;

    public ActionSheetItem(final String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setIndex(final int index) {
        this.index = index;
    }

    public void setValue(final String value) {
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public void setText(final String text) {
        this.text = text;
    }

    public int getIndex() {
        return index;
    }
}
