/*
 * Runs through the customer service screen's four actions in one test, each triggered through
 * MineFragmentTest.click: opening QQ, copying the official account name, opening the website and
 * calling the service number. Results are read from toasts, the clipboard, the intents Robolectric
 * records and the permission request. The permission answer is fed back by calling
 * onRequestPermissionsResult directly.
 */
package com.velridex.my.ui.aty;

import static com.velridex.my.ui.frag.MineFragmentTest.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.velridex.my.R;
import com.velridex.my.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class CustomerServiceActivityTest extends StandInTest {

    @Test
    public void qqCopyWebsiteAndCall() {
        CustomerServiceActivity activity = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        // With activity checking on, Robolectric fails a start whose intent no installed activity
        // handles, as with QQ here, so the screen falls back to its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(activity.findViewById(R.id.goto_q_q));
        assertEquals("您还没有安装QQ，请先安装软件", latestToast());
        // Turned off again so that the website and call intents can be recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        click(activity.findViewById(R.id.copyOfficialAccount));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("示例服务号", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("公众号复制完成", latestToast());

        click(activity.findViewById(R.id.website));
        Intent site = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " http://app.service.example/", site.getAction() + " " + site.getDataString());

        // the call is placed once confirmed and CALL_PHONE is granted
        click(activity.findViewById(R.id.callService));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        // Confirming does not place the call yet; it first asks for CALL_PHONE with request code
        // 1.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity).getNextStartedActivity(); // the permission request
        // A denial is fed in directly, and it must toast and start nothing.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("未允许拨打电话！", latestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // Granting the same request places the call to the service number as ACTION_CALL.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:13000000000", call.getAction() + " " + call.getDataString());
    }
}
