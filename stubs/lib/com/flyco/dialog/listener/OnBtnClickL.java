/* Stand-in for com.flyco.dialog (not served by any registry): only what this app uses, written from its callers. */
package com.flyco.dialog.listener;

/** Told that a dialog button was tapped. */
public interface OnBtnClickL {
    void onBtnClick();
}
