/* Stand-in for com.aries.ui's RadiusTextView (not served by any registry): only what this app uses, written from its callers. */
package com.aries.ui.view.radius;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView type that layouts name; the app only uses TextView's own members on it. */
public class RadiusTextView extends TextView {

    public RadiusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
