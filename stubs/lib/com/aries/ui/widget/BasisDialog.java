/* Stand-in for com.aries.ui's BasisDialog (not served by any registry): only what this app uses, written from its callers. */
package com.aries.ui.widget;

import android.app.Dialog;
import android.content.Context;

/** The dialog base type handed to UIActionSheetDialog's item-click callback. */
public class BasisDialog extends Dialog {

    public BasisDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
