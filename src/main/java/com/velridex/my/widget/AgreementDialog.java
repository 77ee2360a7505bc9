/*
 * Shows a non-cancelable agreement dialog whose two links and two buttons report to an
 * OnDialogEventListener. The links pass type 1 or 2 and leave the dialog open. The know and cancel
 * buttons call onKonw or onCancel and then dismiss it. destroy drops the listener and context
 * before closing, so later clicks report nothing.
 */
package com.velridex.my.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velridex.my.R;

public class AgreementDialog  extends Dialog {

    private Context context;

    @BindView(R.id.btnKnow)
    TextView btnKnow;

    private OnDialogEventListener onDialogEventListener;

    public AgreementDialog(Context context, int themeResId, OnDialogEventListener onDialogEventListener) {
        super(context, themeResId);
        this.context = context;
        this.onDialogEventListener = onDialogEventListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement);
        // Binding must follow setContentView, otherwise btnKnow and the click targets cannot be
        // found in the layout.
        ButterKnife.bind(this);
        btnKnow.setSelected(true);
        // Back presses and outside touches no longer close the dialog, so only the two buttons or
        // destroy can.
        setCancelable(false);

    }


    @OnClick({R.id.xieyi, R.id.yinsi, R.id.btnKnow,R.id.btnCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.xieyi:
                if(onDialogEventListener!=null){
                    onDialogEventListener.onClicked(1);
                }
                break;
            case R.id.yinsi:
                if(onDialogEventListener!=null){
                    onDialogEventListener.onClicked(2);
                }
                break;
            case R.id.btnKnow:
                if(onDialogEventListener!=null){
                    onDialogEventListener.onKonw();
                }
                dismiss();
                break;
            case R.id.btnCancel:
                if(onDialogEventListener!=null){
                    onDialogEventListener.onCancel();
                }
                dismiss();
                break;
        }
    }

    public interface OnDialogEventListener {
        void onKonw();

        void onCancel();

        void onClicked(int type);//1-用户协议  2.隐私政策
    }


    /**
     * Clears the listener first, so any click after this is ignored by the null checks.
     */
    public void destroy(){
        onDialogEventListener=null;
        context=null;
        dismiss();
        cancel();
    }
}
