/*
 * Checks the settings screen. The cache size is shown and cleared after a confirm dialog. The
 * version row offers a list of app markets, where an installed one opens and another only toasts.
 * Logout goes through a list dialog and clears the stored member. The privacy and agreement rows
 * open WebActivity on protocol pages fetched through the test server. Views in dialogs are found
 * by walking the latest dialog's view tree, and the agreement dialog's callbacks and the private
 * update check are also driven.
 */
package com.velridex.my.ui.aty;

import static com.velridex.my.ui.frag.MineFragmentTest.M1;
import static com.velridex.my.ui.frag.MineFragmentTest.click;
import static com.velridex.my.ui.frag.MineFragmentTest.logIn;
import static com.velridex.my.ui.frag.MineFragmentTest.mineTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.velridex.my.App;
import com.velridex.my.R;
import com.velridex.my.StandInTest;
import com.velridex.my.utils.SPTool;
import com.velridex.my.widget.AgreementDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Scanner;

public class SettingActivityTest extends StandInTest {
    /**
     * The shared prefix of the protocol page URLs; each page appends its own protocolId.
     */
    private static final String PROTOCOL = "http://api.vendor.example/appManage/app/article/u/protocolInfo?protocolId=";

    private static String text(SettingActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first view of type in the latest dialog whose text is text (any text when null). */
    private static <T extends View> T inLatestDialog(Class<T> type, String text) {
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), type, text);
    }

    /**
     * Depth-first search that checks a parent before its children in child order. The text is only
     * read through a TextView cast when text is given, so a type that is not a TextView must be
     * searched with null.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        // The instanceof check in the loop condition ends the loop at once for a leaf view.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void cacheMarketsAndLogout() throws Exception {
        logIn(M1);
        // A 2048-byte file in the cache directory is what shows as 2.0KB once the size is
        // computed.
        try (FileOutputStream out = new FileOutputStream(new File(App.instances.getCacheDir(), "img.cache"))) {
            out.write(new byte[2048]);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView header = mineTab(main).findViewById(R.id.tv_user_name);
        click(main.findViewById(R.id.ll_setting));
        // The settings screen is built from the intent that main started when the setting row was
        // clicked.
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitUntil(() -> "2.0KB".equals(text(activity, R.id.tv_cache_size)));
        click(activity.findViewById(R.id.tv_clear));
        click(inLatestDialog(TextView.class, "确定"));
        waitUntil(() -> "0B".equals(text(activity, R.id.tv_cache_size)));
        assertEquals("清除成功！", latestToast());
        // Clearing empties the whole cache directory, not only the file written above.
        assertEquals(0, App.instances.getCacheDir().list().length);

        // Xiaomi is listed only when installed; a market not installed is toasted, one installed opens
        shadowOf(App.instances.getPackageManager()).installPackage(installed("com.xiaomi.market"));
        click(activity.findViewById(R.id.tv_version));
        ListView markets = inLatestDialog(ListView.class, null);
        // The list has 8 entries. Entry 4 is not installed and only toasts. Entry 3 is the package
        // installed above and starts an intent to it, carrying this app's market details URI.
        assertEquals(8, markets.getAdapter().getCount());
        shadowOf(markets).performItemClick(4);
        assertEquals("您还没有安装豌豆荚应用市场", latestToast());
        click(activity.findViewById(R.id.tv_version));
        shadowOf(inLatestDialog(ListView.class, null)).performItemClick(3);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.xiaomi.market market://details?id=com.velridex.my", market.getPackage() + " " + market.getDataString());

        click(activity.findViewById(R.id.rtv_out_login));
        shadowOf(inLatestDialog(ListView.class, null)).performItemClick(0);
        // Right after logout is chosen the header still shows the masked account; it turns to the
        // login prompt only once the request ends and the screen closes.
        assertEquals("138****5678", header.getText().toString());
        waitUntil(activity::isFinishing);
        assertEquals("登录", header.getText().toString());
        // The stored entity, the App user id and isLogin are all cleared by the logout.
        assertEquals(null, SPTool.getUserEntity(activity));
        assertEquals(null, App.getmUser().getId());
        assertFalse(activity.isLogin());
    }

    private static PackageInfo installed(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        return info;
    }

    @Test
    public void logoutOfAnUnknownMemberIsRefused() throws Exception {
        // Here logIn takes the member as JSON; m404 is a member the server does not know.
        logIn("{id:'m404',account:'13000000000'}");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(activity.findViewById(R.id.tv_cancel));
        shadowOf(inLatestDialog(ListView.class, null)).performItemClick(0);
        // The refusal is shown in a dialog with that text, while the screen stays open and the
        // user stays logged in.
        waitUntil(() -> inLatestDialog(TextView.class, "用户不存在") != null);
        assertFalse(activity.isFinishing());
        assertEquals("m404", App.getmUser().getId());
    }

    @Test
    public void protocolPagesOpenInWebActivity() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // With no logged-in member the logout button is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.rtv_out_login).getVisibility());
        click(activity.findViewById(R.id.tv_privacy));
        // getNextStartedActivity consumes each intent, so the privacy and agreement intents are
        // taken one after the other.
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        click(activity.findViewById(R.id.tv_agreement));
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(PROTOCOL + "d12475db93c8487e98a859642a7c46af", agreement.getStringExtra("url"));

        WebActivity web = Robolectric.buildActivity(WebActivity.class, privacy).setup().get();
        // The WebView is taken as the container's first child, not looked up by id.
        WebView page = (WebView) ((ViewGroup) web.findViewById(R.id.ll_web_container)).getChildAt(0);
        assertEquals(PROTOCOL + "51dfd117da214d21bd31568398702575", shadowOf(page).getLastLoadedUrl());
        // Both pages are really fetched, so their headings can be checked.
        assertTrue(fetch(shadowOf(page).getLastLoadedUrl()).contains("<h3>隐私政策</h3>"));
        assertTrue(fetch(agreement.getStringExtra("url")).contains("<h3>用户协议</h3>"));
    }

    /** The page as a browser gets it through the proxy. */
    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter makes Scanner return the whole stream as one token.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void agreementDialogReportsItsClicks() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        StringBuilder reported = new StringBuilder();
        // The listener appends each call, so the order of all calls can be compared at the end.
        AgreementDialog dialog = new AgreementDialog(activity, R.style.img_dialog, new AgreementDialog.OnDialogEventListener() {
            @Override
            public void onKonw() {
                reported.append("know ");
            }

            @Override
            public void onCancel() {
                reported.append("cancel ");
            }

            @Override
            public void onClicked(int type) {
                reported.append(type).append(' ');
            }
        });
        dialog.show();
        // xieyi and yinsi report types 1 and 2 and leave the dialog open; btnKnow and btnCancel
        // each close it.
        click(dialog.findViewById(R.id.xieyi));
        click(dialog.findViewById(R.id.yinsi));
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.btnKnow));
        assertFalse(dialog.isShowing());
        dialog.show();
        click(dialog.findViewById(R.id.btnCancel));
        assertFalse(dialog.isShowing());
        assertEquals("1 2 know cancel ", reported.toString());
    }

    @Test
    public void updateCheckEndsInNoNewVersion() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // nothing calls initCheckNewApp: it runs here as SettingActivity has it (empty update URL)
        Method check = SettingActivity.class.getDeclaredMethod("initCheckNewApp");
        check.setAccessible(true);
        check.invoke(activity);
        waitUntil(() -> !activity.findViewById(R.id.tv_version).isEnabled());
        assertEquals("当前已是最新版本(v" + activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName + ")",
                text(activity, R.id.tv_version));
    }
}
