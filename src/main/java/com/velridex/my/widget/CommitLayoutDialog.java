/*
 * A two-button confirmation dialog whose title, content and button labels come from its
 * constructor. onCreate inflates and binds the layout, then copies the stored strings into the
 * views. Both buttons call the listener when there is one, then dismiss. The cancel label is
 * optional, and the six-argument constructor leaves it unset.
 */
package com.velridex.my.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velridex.my.R;

public class CommitLayoutDialog extends Dialog {
    private Context context;
    private CommitLayoutListener listener;//接口
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    private String title;
    private String content;
    private String okText;
    private String cancelText;

    public interface CommitLayoutListener {//自定义接口
        void onConfirm();
        void onCancel();
    }

    /**
     * Leaves cancelText null, so onCreate keeps whatever label the layout gives tv_cancel.
     */
    public CommitLayoutDialog(Context context, int themeResId, String title, String content, String okText, CommitLayoutListener listener) {
        super(context, themeResId);
        this.context = context;
        this.title = title;
        this.content = content;
        this.okText = okText;
        this.listener = listener;
    }

    public CommitLayoutDialog(Context context, int themeResId, String title, String content, String okText, String cancelText, CommitLayoutListener listener) {
        super(context, themeResId);
        this.context = context;
        this.title = title;
        this.content = content;
        this.okText = okText;
        this.cancelText = cancelText;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commit_layout);//加载布局

        ButterKnife.bind(this);

        // These three are set unconditionally, so a null title, content or okText leaves that view
        // empty rather than keeping its layout text.
        tvTitle.setText(title);
        tvContent.setText(content);
        tvOk.setText(okText);
        // Only a non-empty cancelText replaces the layout's label; null or an empty string keeps
        // it.
        if (!TextUtils.isEmpty(cancelText)) {
            tvCancel.setText(cancelText);
        }

    }

    @OnClick({R.id.tv_ok, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // On both paths the listener runs before dismiss, so it is called while the dialog is
        // still showing.
        switch (view.getId()) {
            case R.id.tv_ok:
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;
        }
    }
}
