/*
 * Offers four customer-contact actions through one click handler: opening a QQ chat through its
 * URL scheme, placing a phone call, copying an official account name to the clipboard, and opening
 * a website. The call path runs from a confirm dialog to a permission check. It then either calls
 * at once or requests CALL_PHONE under request code 1. The result callback for that code places
 * the call only when every requested permission was granted. The BaseActivity hooks stay empty
 * because all behavior is wired through the click bindings.
 */
package com.velridex.my.ui.aty;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.velridex.my.R;
import com.velridex.my.base.BaseActivity;
import com.velridex.my.util.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 客服服务
 */
public class CustomerServiceActivity extends BaseActivity {

    @BindView(R.id.tv_qq)
    TextView tvQQ;
    @BindView(R.id.goto_q_q)
    TextView gotoQQ;
    @BindView(R.id.scroll)
    ScrollView scroll;


    @Override
    protected int getLayout() {
        return R.layout.jq_activity_customer_service;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void setTitleBar() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @OnClick({R.id.goto_q_q, R.id.copyOfficialAccount, R.id.website, R.id.callService})
    public void onViewClicked(View view) {
        // Dispatches on the four ids registered in @OnClick. Any other id falls through the switch
        // and does nothing.
        switch (view.getId()) {
            case R.id.goto_q_q:
                //使用qq客服类型
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=100000000";
                // When no installed app handles the mqqwpa scheme, startActivity throws. Any
                // exception here ends in the same "QQ not installed" toast.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(CustomerServiceActivity.this, "您还没有安装QQ，请先安装软件", Toast
                            .LENGTH_LONG).show();
                }
                break;
            case R.id.callService:
                showCallConfirmDialog();
                break;
            case R.id.copyOfficialAccount:
                copyOfficialAccount();
                break;
            case R.id.website:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // ACTION_VIEW with an http URI lets the system pick a browser to open the page.
                Uri appuri=Uri.parse("http://app.service.example/");
                intent.setData(appuri);
                startActivity(intent);
                break;
        }
    }

    //==============================================拨打电话======================================//


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void showCallConfirmDialog() {

        // Returns early rather than attaching a dialog to a destroyed window. isDestroyed needs
        // API 17, hence the RequiresApi annotation on this method.
        if (isDestroyed()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否确定拨打客服电话？");

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The confirm dialog is dismissed first, then the permission check runs and may
                // open the system permission prompt.
                checkPermissionAndCall();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }


    private void checkPermissionAndCall() {
        // Runtime permissions exist only from API 23. On older versions CALL_PHONE is granted at
        // install time, so the call goes straight ahead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionList = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.CALL_PHONE) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.CALL_PHONE);
            }

            // An empty list means every needed permission is already held.
            if (!permissionList.isEmpty()) {  //未授予的权限为empty则表示 已授权
                String[] permissions = permissionList.toArray(new String[permissionList.size()]);
                // Request code 1 must match the case handled in onRequestPermissionsResult; any
                // other code is ignored there.
                requestPermissions(permissions, 1);
            } else {
                callService();
            }
        } else {
            callService();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // Permissions are checked by index against grantResults. The first one that is not
                // granted shows a toast and returns, so no call is placed.
                for (int i = 0; i < permissions.length; i++) {
                    //获取结果为 允许 则跳过 执行下一步
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(this, "未允许拨打电话！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                callService();
                break;
        }
    }

    private void callService() {
        try {
            // ACTION_CALL dials immediately with no dialer confirmation, which is why the dialog
            // and permission check come first. Any failure, such as a SecurityException, is only
            // printed.
            Uri uri = Uri.parse("tel:13000000000");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //===============================复制公众号===========================================//

    private void copyOfficialAccount() {
        String official_account = "示例服务号";
        try {
            // getSystemService returns Object, so it must be cast. Any exception during the copy
            // shows the failure toast instead of the success one.
            ClipboardManager clipboard = (ClipboardManager)
                    getSystemService(CLIPBOARD_SERVICE);
            // The first argument is the clip's label and the second is the text actually copied.
            ClipData clip = ClipData.newPlainText("gzh", official_account);
            clipboard.setPrimaryClip(clip);
            ToastUtil.show("公众号复制完成");
        } catch (Exception e) {
            ToastUtil.show("公众号复制失败请重试~");
        }
    }
}
