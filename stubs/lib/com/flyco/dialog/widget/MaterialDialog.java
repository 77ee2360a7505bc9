/* Stand-in for com.flyco.dialog (not served by any registry): only the members this app calls, written from its callers. */
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * A centred message with a row of buttons, one per btnText text. The n-th button calls the n-th
 * OnBtnClickL given to setOnBtnClickL; a button without one just closes the dialog.
 */
public class MaterialDialog extends BaseDialog<MaterialDialog> {

    private String content;
    private String[] btnTexts;
    private OnBtnClickL[] btnClickLs = new OnBtnClickL[0];

    public MaterialDialog(Context context) {
        super(context);
    }

    public MaterialDialog content(String content) {
        this.content = content;
        return this;
    }

    public MaterialDialog btnText(String... texts) {
        btnTexts = texts;
        return this;
    }

    /** One listener per button, in the buttons' order. */
    public void setOnBtnClickL(OnBtnClickL... listeners) {
        // Any number of listeners is kept here, with null taken as none, so there may be more or
        // fewer listeners than buttons. FlycoDialog's own MaterialDialog throws
        // IllegalStateException unless one to three are given.
        btnClickLs = listeners == null ? new OnBtnClickL[0] : listeners;
    }

    @Override
    protected View onCreateView() {
        Context context = getContext();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp2px(3));
        root.setBackground(bg);

        TextView contentView = new TextView(context);
        contentView.setText(content);
        contentView.setTextColor(0xFF383838);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        contentView.setPadding(dp2px(20), dp2px(20), dp2px(20), dp2px(10));
        root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        buttons.setPadding(dp2px(10), 0, dp2px(10), dp2px(6));
        for (int i = 0; i < btnTexts.length; i++) {
            final int index = i;
            TextView button = new TextView(context);
            button.setText(btnTexts[i]);
            button.setTextColor(0xFF468ED0);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            button.setGravity(Gravity.CENTER);
            button.setPadding(dp2px(14), dp2px(12), dp2px(14), dp2px(12));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index < btnClickLs.length && btnClickLs[index] != null) {
                        btnClickLs[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            buttons.addView(button);
        }
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }
}
