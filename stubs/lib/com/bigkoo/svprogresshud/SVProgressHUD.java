/* Stand-in for com.bigkoo.svprogresshud (not served by any registry): only the members this app calls, written from its callers. */
package com.bigkoo.svprogresshud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small modal box over a dimmed screen: a spinner or a progress bar, and a status text. Loading
 * and progress stay until dismiss(); info, success and error messages close by themselves after
 * a moment.
 */
public class SVProgressHUD {

    public enum SVProgressHUDMaskType {
        /** The screen behind the box is dimmed and does not take touches. */
        Black
    }

    private static final long MESSAGE_TIME = 1500;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismissNow();
        }
    };
    private Dialog dialog;
    private ProgressBar spinner;
    private ProgressBar progressBar;
    private TextView statusView;

    public SVProgressHUD(Context context) {
        this.context = context;
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
    }

    public void showWithMaskType(SVProgressHUDMaskType maskType) {
        show(true, false, null, maskType, false);
    }

    public void showWithStatus(String status, SVProgressHUDMaskType maskType) {
        show(true, false, status, maskType, false);
    }

    public void showInfoWithStatus(String status, SVProgressHUDMaskType maskType) {
        show(false, false, status, maskType, true);
    }

    public void showSuccessWithStatus(String status, SVProgressHUDMaskType maskType) {
        show(false, false, status, maskType, true);
    }

    public void showErrorWithStatus(String status, SVProgressHUDMaskType maskType) {
        show(false, false, status, maskType, true);
    }

    public void showWithProgress(String status, SVProgressHUDMaskType maskType) {
        show(false, true, status, maskType, false);
    }

    /** The bar shown by showWithProgress; its maximum is 100. */
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public void setText(String text) {
        if (statusView != null) {
            statusView.setText(text);
            statusView.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Closes the box. A non-empty text replaces the status first; a positive delayTime (ms) keeps
     * the box up that long before it closes, otherwise it closes at once.
     */
    public void dismiss(int delayTime, String text) {
        if (text != null && !text.isEmpty()) {
            setText(text);
        }
        handler.removeCallbacks(dismissRunnable);
        if (delayTime > 0) {
            handler.postDelayed(dismissRunnable, delayTime);
        } else {
            dismissNow();
        }
    }

    private void show(boolean spinning, boolean progress, String status, SVProgressHUDMaskType maskType, boolean autoDismiss) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        handler.removeCallbacks(dismissRunnable);
        if (dialog == null) {
            build();
        }
        spinner.setVisibility(spinning ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(progress ? View.VISIBLE : View.GONE);
        setText(status);
        dialog.getWindow().setDimAmount(maskType == SVProgressHUDMaskType.Black ? 0.5f : 0f);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        if (autoDismiss) {
            handler.postDelayed(dismissRunnable, MESSAGE_TIME);
        }
    }

    private void dismissNow() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (RuntimeException ignored) {
                // the window may already be gone with its activity
            }
        }
    }

    private void build() {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setMinimumWidth((int) (100 * density));
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xDD000000);
        bg.setCornerRadius(8 * density);
        box.setBackground(bg);

        spinner = new ProgressBar(context);
        box.addView(spinner, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));
        box.addView(progressBar, new LinearLayout.LayoutParams((int) (120 * density), ViewGroup.LayoutParams.WRAP_CONTENT));

        statusView = new TextView(context);
        statusView.setTextColor(Color.WHITE);
        statusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        statusView.setGravity(Gravity.CENTER);
        statusView.setPadding(0, pad / 2, 0, 0);
        box.addView(statusView);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }
}
