/* Stand-in for com.flyco.dialog (not served by any registry): only what this app uses, written from its callers. */
package com.flyco.dialog.entity;

/** One row of a list dialog: its text and an icon resource (0 for none). */
public class DialogMenuItem {

    public final String operName;
    public final int resId;

    public DialogMenuItem(String operName, int resId) {
        this.operName = operName;
        this.resId = resId;
    }
}
