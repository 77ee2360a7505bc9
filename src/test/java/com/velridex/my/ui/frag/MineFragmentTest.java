/*
 * Tests the 我的 tab of MainActivity. Static helpers log a user in or out the way the app does,
 * switch to the tab, and tap with a looper pass after each tap. The tests check which activity
 * each row starts and how the header shows the account, nickname and VIP state. They also check
 * the share and customer-service dialogs, which end in toasts because neither WeChat nor QQ is
 * present under Robolectric.
 */
package com.velridex.my.ui.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velridex.my.App;
import com.velridex.my.R;
import com.velridex.my.StandInTest;
import com.velridex.my.model.UserEntity;
import com.velridex.my.ui.aty.CollectionActivity;
import com.velridex.my.ui.aty.LoginActivity;
import com.velridex.my.ui.aty.MainActivity;
import com.velridex.my.ui.aty.SettingActivity;
import com.velridex.my.ui.aty.VipActivity;
import com.velridex.my.utils.SPTool;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MineFragmentTest extends StandInTest {
    /** Member m1 of the stand-in's users.json. */
    public static final String M1 = "{id:'m1',nickname:'',account:'13812345678',loginType:1,vip:0,isVip:false,vipEndTime:''}";

    /** Saves the user as a login does (null: logged out) and posts it, as the app does. */
    public static void logIn(String json) {
        // Logged out is an empty UserEntity rather than null, so subscribers always receive an
        // object.
        UserEntity user = json == null ? new UserEntity() : new Gson().fromJson(json, UserEntity.class);
        // The saved login is cleared first, so a logout (json null) leaves nothing for setmUser to
        // read back.
        SPTool.clearPreference(App.instances, "LOGIN_ENTITY", null);
        if (json != null) {
            SPTool.putUserEntity(App.instances, user);
        }
        App.setmUser();
        // The header is asserted straight after this post, so the tab must update on it rather
        // than on storage.
        EventBus.getDefault().post(user);
    }

    /** MainActivity on its 我的 tab. */
    public static View mineTab(MainActivity main) {
        ((RadioGroup) main.findViewById(R.id.rg_tab)).check(R.id.rb_mine);
        // Idling lets the tab switch show the fragment; ll_head_name lies inside it, and its root
        // view is used for every later lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.ll_head_name).getRootView();
    }

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String next(MainActivity main) {
        // Pops the recorded intent, so each started activity is seen once, and the call gives null
        // when nothing new was started.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void mineTabHeaderAndRows() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = mineTab(main);
        // Logged out, the header reads 登录, and each row starts its own activity, including the VIP
        // row.
        assertEquals("登录", text(tab, R.id.tv_user_name));
        click(tab.findViewById(R.id.ll_head_name));
        assertEquals(LoginActivity.class.getName(), next(main));
        click(tab.findViewById(R.id.ll_setting));
        assertEquals(SettingActivity.class.getName(), next(main));
        click(tab.findViewById(R.id.ll_collection));
        assertEquals(CollectionActivity.class.getName(), next(main));
        click(tab.findViewById(R.id.ll_vip));
        assertEquals(VipActivity.class.getName(), next(main));

        logIn(M1);
        // With an empty nickname, an 11-digit account is masked to its first three and last four
        // digits.
        assertEquals("138****5678", text(tab, R.id.tv_user_name));
        assertEquals("VIP会员能享受更多特权", text(tab, R.id.tvDesc));
        click(tab.findViewById(R.id.ll_head_name));
        // Once logged in, a header tap starts nothing.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void headerTextsFollowVipAndAccount() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = mineTab(main);
        // A nickname is shown instead of the account; vip 1 shows the end date and keeps the VIP
        // row.
        logIn("{id:'m2',nickname:'小明',account:'xiaoming',loginType:2,vip:1,isVip:true,vipEndTime:'2027-06-30'}");
        assertEquals("小明", text(tab, R.id.tv_user_name));
        assertEquals("VIP到期时间:2027-06-30", text(tab, R.id.tvDesc));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_vip).getVisibility());

        // vip 2 shows the lifetime text and hides the VIP row.
        logIn("{id:'m3',nickname:'',account:'13900001111',loginType:1,vip:2,isVip:true,vipEndTime:'永久'}");
        assertEquals("139****1111", text(tab, R.id.tv_user_name));
        assertEquals("最尊贵VIP永久免费使用", text(tab, R.id.tvDesc));
        assertEquals(View.GONE, tab.findViewById(R.id.ll_vip).getVisibility());

        // other login types; other lengths than 11 are shown as they are
        logIn("{id:'m8',nickname:'',account:'1381234567',loginType:3,vip:1,isVip:true,vipEndTime:'2026-01-01'}");
        assertEquals("1381234567", text(tab, R.id.tv_user_name));
        assertEquals("VIP到期时间:2026-01-01", text(tab, R.id.tvDesc));
        logIn("{id:'m9',nickname:'',account:'138123456789',loginType:2,vip:0,isVip:false}");
        assertEquals("138123456789", text(tab, R.id.tv_user_name));
        assertEquals("VIP会员能享受更多特权", text(tab, R.id.tvDesc));

        // Logging out hides the VIP line and brings the VIP row back.
        logIn(null);
        assertEquals("登录", text(tab, R.id.tv_user_name));
        assertEquals(View.GONE, tab.findViewById(R.id.tvDesc).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_vip).getVisibility());
    }

    @Test
    public void shareGoesToWeChatWhichIsNotInstalled() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(mineTab(main).findViewById(R.id.ll_share));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The share sheet's grid is reached by position from its content view (first child, then
        // its first child); the first cell is the WeChat entry.
        ViewGroup grid = (ViewGroup) ((ViewGroup) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        click(((ViewGroup) grid.getChildAt(0)).getChildAt(0));
        // The sheet closes before the toast about the missing app.
        assertFalse(sheet.isShowing());
        assertEquals("您的设备未安装微信客户端", latestToast());
    }

    @Test
    public void customerServiceDialogQqWithoutQq() {
        // checkActivities(true) makes Robolectric throw on an intent that no activity matches, so
        // the QQ start fails as it would on a device without QQ.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(mineTab(main).findViewById(R.id.ll_server));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.goto_q_q));
        assertEquals("您还没有安装QQ，请先安装软件", latestToast());
    }
}
