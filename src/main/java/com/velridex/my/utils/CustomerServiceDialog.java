/*
 * Dialog form of the customer-service screen. onCreateView inflates its layout and points all four
 * rows at one listener, which dispatches on the clicked view's id. The QQ row hands on the digits
 * of the shown number, and the account row copies a fixed name. The website row opens a fixed
 * address, and the phone row asks first, then calls or opens the dialer. Both the title bar's left
 * text and back go through cancel, which reaches the cancel listener set in the constructor.
 */
package com.velridex.my.utils;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.aries.ui.view.title.TitleBarView;
import com.flyco.dialog.widget.base.BaseDialog;
import com.velridex.my.R;
import com.velridex.my.util.toast.ToastUtil;

/**
 * The customer-service screen (the rows of CustomerServiceActivity) as a dialog. The QQ row hands
 * the QQ number shown to OnClickListener.onCallQQ; the official-account row copies it to the
 * clipboard, the website row opens the site, the phone row calls after a confirmation. The title
 * bar's left text closes the dialog; closing it, by that or by back, reports onClickCancel.
 */
public class CustomerServiceDialog extends BaseDialog<CustomerServiceDialog> {

    /**
     * The text placed on the clipboard by the official-account row.
     */
    private static final String OFFICIAL_ACCOUNT = "示例服务号";
    private static final String WEBSITE = "http://app.service.example/";
    /**
     * A tel: URI, so both the call and the dial intents receive a phone number.
     */
    private static final String SERVICE_PHONE = "tel:13000000000";

    public interface OnClickListener {
        void onClickCancel();

        /**
         * qqNum is the number shown on the QQ row, digits only.
         */
        void onCallQQ(String qqNum);
    }

    /**
     * May stay null; each use checks it first, so the dialog works without a listener.
     */
    private OnClickListener onClickListener;
    private TextView tvQQ;

    public CustomerServiceDialog(Context context) {
        super(context);
        // Android calls OnCancelListener on cancel, not on dismiss, so only the cancel paths
        // report onClickCancel.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (onClickListener != null) {
                    onClickListener.onClickCancel();
                }
            }
        });
    }

    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }

    @Override
    protected View onCreateView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.jq_activity_customer_service, null);
        TitleBarView titleBar = view.findViewById(R.id.titleBar);
        titleBar.setTitleMainText("联系客服");
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel rather than dismiss, so the cancel listener runs and onClickCancel is
                // reported.
                cancel();
            }
        });
        // Kept so that a click reads the number shown at that moment.
        tvQQ = view.findViewById(R.id.tv_qq);
        View.OnClickListener rowListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRowClicked(v);
            }
        };
        view.findViewById(R.id.goto_q_q).setOnClickListener(rowListener);
        view.findViewById(R.id.copyOfficialAccount).setOnClickListener(rowListener);
        view.findViewById(R.id.website).setOnClickListener(rowListener);
        view.findViewById(R.id.callService).setOnClickListener(rowListener);
        return view;
    }

    private void onRowClicked(View view) {
        switch (view.getId()) {
            case R.id.goto_q_q:
                if (onClickListener != null) {
                    // Everything but digits is stripped: a row reading "QQ: 123 456" hands over
                    // "123456".
                    onClickListener.onCallQQ(tvQQ.getText().toString().replaceAll("\\D", ""));
                }
                break;
            case R.id.copyOfficialAccount:
                copyOfficialAccount();
                break;
            case R.id.website:
                // Opens the fixed address in whatever app handles the link.
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(WEBSITE)));
                break;
            case R.id.callService:
                showCallConfirmDialog();
                break;
        }
    }

    private void copyOfficialAccount() {
        try {
            // Any failure, including a missing clipboard service, ends in the retry toast instead
            // of an exception.
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("gzh", OFFICIAL_ACCOUNT));
            ToastUtil.show("公众号复制完成");
        } catch (Exception e) {
            ToastUtil.show("公众号复制失败请重试~");
        }
    }

    private void showCallConfirmDialog() {
        new AlertDialog.Builder(getContext())
                .setMessage("是否确定拨打客服电话？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The confirmation is dismissed before the call so it does not stay behind
                        // the dialer.
                        dialog.dismiss();
                        callService();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Calls straight away when CALL_PHONE is granted. A dialog cannot receive a permission result,
     * so without it the dialer opens with the number filled in (ACTION_DIAL needs no permission).
     */
    private void callService() {
        // Checked at each call, so a permission granted later takes effect without reopening the
        // dialog.
        boolean granted = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
        // ACTION_CALL dials at once and needs the permission; ACTION_DIAL only fills the number in
        // the dialer.
        Intent intent = new Intent(granted ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse(SERVICE_PHONE));
        getContext().startActivity(intent);
    }
}
