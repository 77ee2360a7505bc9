/* Stand-in for com.flyco.dialog (not served by any registry): only what this app uses, written from its callers. */
package com.flyco.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.flyco.animation.BaseAnimatorSet;

/**
 * A dialog whose subclass gives its content in onCreateView(), sized as a share of the screen,
 * with chained setters that return the subclass. The show animation plays on the content when the
 * dialog shows; dismiss() closes the window at once (so isShowing() is false right after it),
 * the exit animation is taken for the chain only.
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {

    private BaseAnimatorSet showAnim;
    private float widthScale = 0.88f;
    private float heightScale;
    private View content;

    public BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** The dialog's content; called once, when the dialog is first shown. */
    protected abstract View onCreateView();

    /** Played on the content each time the dialog shows; null for none. */
    public T showAnim(BaseAnimatorSet animation) {
        showAnim = animation;
        return self();
    }

    /** Accepted for the chain (null too): the stand-in closes without an exit animation. */
    public T dismissAnim(BaseAnimatorSet animation) {
        return self();
    }

    /** Width as a share of the screen width. */
    public T widthScale(float scale) {
        widthScale = scale;
        return self();
    }

    /** Height as a share of the screen height; by default the content's own height. */
    public T heightScale(float scale) {
        heightScale = scale;
        return self();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content = onCreateView();
        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout((int) (metrics.widthPixels * widthScale),
                    heightScale > 0 ? (int) (metrics.heightPixels * heightScale) : ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void show() {
        super.show();
        if (showAnim != null && content != null) {
            showAnim.playOn(content);
        }
    }

    /** dp to px on this dialog's screen. */
    protected int dp2px(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }
}
