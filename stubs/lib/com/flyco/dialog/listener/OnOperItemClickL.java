/* Stand-in for com.flyco.dialog (not served by any registry): only what this app uses, written from its callers. */
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

/** Told which row of a list dialog was tapped. */
public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
