/* Stand-in for com.weavey.loading.lib (not served by any registry): only what this app uses, written from its callers. */
package com.weavey.loading.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A FrameLayout type that a layout names; the app uses nothing beyond FrameLayout on it. */
public class LoadingLayout extends FrameLayout {

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
