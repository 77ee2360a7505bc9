/*
 * A themed dialog with cancel, confirm and close controls whose clicks all arrive in
 * onViewClicked. Cancel notifies the listener and closes, and close only closes. Confirm notifies
 * the listener but leaves the dialog open, so closing after confirm is up to the listener.
 */
package com.velridex.my.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velridex.my.R;

public class CancelDialog extends Dialog {
    private Context context;
    private CancelListener listener;//接口

    public interface CancelListener {//自定义接口
        void onCancel();
        void onConfirm();
    }

    public CancelDialog(Context context, int themeResId, CancelListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cancel);//加载布局
        // Binding after setContentView attaches the click handlers to the three views of the
        // inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.cancel, R.id.tv_confirm, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_confirm:
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
        }
    }
}
