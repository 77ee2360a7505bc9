/* Stand-in for com.aries.ui's TitleBarView (not served by any registry): only the members this app calls, written from its callers. */
package com.aries.ui.view.title;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title bar found by R.id.titleBar in activity layouts: a status-bar spacer, a row holding the
 * left "back" text and the main title, and a divider line under it. The main title can be given
 * in the layout with android:text.
 */
public class TitleBarView extends LinearLayout {

    private final View statusView;
    private final TextView leftText;
    private final TextView mainText;
    private final View divider;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;

        statusView = new View(context);
        statusView.setVisibility(GONE);
        addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, statusBarHeight()));

        FrameLayout bar = new FrameLayout(context);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (48 * density)));

        leftText = new TextView(context);
        leftText.setText("返回");
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        leftText.setGravity(Gravity.CENTER_VERTICAL);
        leftText.setPadding((int) (12 * density), 0, (int) (12 * density), 0);
        bar.addView(leftText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        mainText = new TextView(context);
        mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mainText.setTextColor(Color.BLACK);
        mainText.setSingleLine(true);
        bar.addView(mainText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        divider = new View(context);
        divider.setBackgroundColor(0xFFE5E5E5);
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * density))));

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence title = a.getText(0);
            a.recycle();
            if (title != null) {
                mainText.setText(title);
            }
        }
    }

    /** 1 when the system can draw dark status-bar icons (API 23 and up), 0 otherwise. */
    public int getStatusBarModeType() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 1 : 0;
    }

    /** Alpha (0-255) of the black background drawn behind the status bar. */
    public void setStatusAlpha(int alpha) {
        statusView.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
    }

    public void setOnLeftTextClickListener(View.OnClickListener listener) {
        leftText.setOnClickListener(listener);
    }

    /**
     * immersible: the title bar reaches up under the status bar; transStatusBar: the window's
     * status bar is made translucent so the content shows through; statusViewVisible: a spacer of
     * the status bar's height sits above the title row.
     */
    public void setImmersible(Activity activity, boolean immersible, boolean transStatusBar, boolean statusViewVisible) {
        if (immersible && transStatusBar && activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        statusView.setVisibility(immersible && statusViewVisible ? VISIBLE : GONE);
    }

    public void setDividerVisible(boolean visible) {
        divider.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTitleMainText(CharSequence text) {
        mainText.setText(text);
    }

    private int statusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }
}
