/*
 * Drives VipActivity under Robolectric. Each test either saves a login through SPTool and
 * App.setmUser or leaves the user logged out, then opens the screen and waits for its four plan
 * rows. It then checks the pay button, plan selection, or what happens after a WeChat pay
 * response. Pay responses go through the WeChat SDK's own message channel, so WXPayEntryActivity
 * receives them the way it would from WeChat. User updates arrive as UserEntity posts on the
 * default EventBus. The controller field holds the open screen so that closeVip can tear it down
 * after each test.
 */
package com.velridex.my.ui.aty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.velridex.my.App;
import com.velridex.my.R;
import com.velridex.my.StandInTest;
import com.velridex.my.model.UserEntity;
import com.velridex.my.utils.SPTool;
import com.velridex.my.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class VipActivityTest extends StandInTest {
    /**
     * Set by every test that opens the screen; closeVip needs it to take the screen down after the
     * test.
     */
    private ActivityController<VipActivity> controller;
    /**
     * The last UserEntity received while this test object was registered on EventBus; only the
     * success test registers, so it stays null in the others.
     */
    private UserEntity posted;

    /**
     * EventBus finds this method through the annotation once the test object is registered; it
     * records each user posted during that time.
     */
    @Subscribe
    public void onLoginEvent(UserEntity user) {
        posted = user;
    }

    /** Destroyed, so that it leaves EventBus before the next test posts. */
    @After
    public void closeVip() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** The user saved by an earlier login, as the app finds it when it starts. */
    private static void savedLogin(String json) {
        // Gson parses the JSON into an entity that SPTool stores, and App.setmUser is called
        // afterwards so that App.getmUser follows the saved entity, as the success test shows by
        // re-reading it.
        SPTool.putUserEntity(App.instances, new Gson().fromJson(json, UserEntity.class));
        App.setmUser();
    }

    private VipActivity openVip() throws Exception {
        // setup runs create, start and resume, so the plan request is already under way during the
        // wait below.
        controller = Robolectric.buildActivity(VipActivity.class).setup();
        RecyclerView plans = controller.get().findViewById(R.id.recyclerView);
        // Four rows is the full plan list in these tests; waiting for them means the reply arrived
        // and the adapter laid the rows out.
        waitUntil(() -> plans.getChildCount() == 4);
        return controller.get();
    }

    /** Delivers a pay response to WXPayEntryActivity the way WeChat does, through the SDK's channel. */
    private static void weChatResponds(int errCode) {
        // Only errCode is set; the tests below show the entry activity turning it into a toast or
        // into a user refresh.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = App.instances.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.launchMode = ConstantsAPI.LaunchApplication.LAUNCH_MODE_USING_START_ACTIVITY;
        args.bundle = new Bundle();
        // toBundle writes the response's fields into the bundle, which the SDK reads back into a
        // PayResp inside WXPayEntryActivity.
        resp.toBundle(args.bundle);
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        // send starts an activity, which Robolectric only records; the next line takes that intent
        // and builds the activity from it.
        MMessageActV2.send(App.instances, args);
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // In every case used here the entry activity finishes once it has handled the response.
        assertTrue(entry.isFinishing());
    }

    private static int typeColor(RecyclerView plans, int position) {
        // Selection shows only in the text color of a plan's type label: the selected row uses
        // color_l_y.
        return ((TextView) plans.getChildAt(position).findViewById(R.id.tv_vip_type)).getCurrentTextColor();
    }

    @Test
    public void vipRowListsPlansSelectsOneAndHandsTheOrderToWeChat() throws Exception {
        savedLogin("{\"id\":\"m1\",\"account\":\"13812345678\"}");
        // Reaches the screen the way a user does, through the 我的 tab and its VIP row; the intent
        // that click records is then built into the activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.rg_tab)).check(R.id.rb_mine);
        // Idling lets the tab switch show its fragment, so ll_vip exists before the click.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_vip).performClick();
        controller = Robolectric.buildActivity(VipActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        VipActivity vip = controller.get();
        RecyclerView plans = vip.findViewById(R.id.recyclerView);
        waitUntil(() -> plans.getChildCount() == 4);
        // Row 2 is the 198元 yearly plan, and row 0 starts out selected.
        assertEquals("年度VIP", ((TextView) plans.getChildAt(2).findViewById(R.id.tv_vip_type)).getText().toString());
        assertEquals("198元", ((TextView) plans.getChildAt(2).findViewById(R.id.tv_vip_price)).getText().toString());
        int selected = vip.getResources().getColor(R.color.color_l_y);
        assertEquals(selected, typeColor(plans, 0));

        plans.getChildAt(2).performClick();
        // Idling lets the adapter rebind the rows before their colors are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(selected, typeColor(plans, 2));
        assertFalse(selected == typeColor(plans, 0));

        // the real SDK gets the order and, with no WeChat here, sends nothing on
        vip.findViewById(R.id.tvPay).performClick();
        // The pay click fetches an order asynchronously, so the test waits for the SDK's log line
        // of a failed send instead of a return value.
        waitUntil(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.startsWith("sendReq failed")));
        // the order it got: a complete WeChat pay request made by the stand-in
        Field field = VipActivity.class.getDeclaredField("api");
        field.setAccessible(true);
        IWXAPI sdk = (IWXAPI) field.get(vip);
        List<Object> sent = new ArrayList<>();
        field.set(vip, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (p, m, a) -> {
            Object result = m.invoke(sdk, a);
            if (m.getName().equals("sendReq")) {
                sent.add(a[0]);
                sent.add(result);
            }
            return result;
        }));
        vip.findViewById(R.id.tvPay).performClick();
        waitUntil(() -> !sent.isEmpty());
        PayReq req = (PayReq) sent.get(0);
        // checkArgs is the SDK's own check that a pay request has its fields filled.
        assertTrue(req.checkArgs());
        assertEquals("Sign=WXPay", req.packageValue);
        // sendReq returns false here; after that the screen must neither close nor mark the user
        // as VIP.
        assertEquals(false, sent.get(1));
        assertFalse(vip.isFinishing());
        assertFalse(App.getmUser().isVip());
    }

    @Test
    public void payWhenLoggedOutOpensLogin() throws Exception {
        VipActivity vip = openVip();
        // Logged out, the button shows the open label, and its click starts LoginActivity.
        assertEquals("立即开通", ((TextView) vip.findViewById(R.id.tvPay)).getText().toString());
        vip.findViewById(R.id.tvPay).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedPaymentIsToastedAndTheScreenStays() throws Exception {
        savedLogin("{\"id\":\"m1\",\"account\":\"13812345678\"}");
        VipActivity vip = openVip();
        // Cancel and a general error both leave the screen open, each with its own toast.
        weChatResponds(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("支付取消", latestToast());
        weChatResponds(BaseResp.ErrCode.ERR_COMM);
        assertEquals("支付失败", latestToast());
        assertFalse(vip.isFinishing());
    }

    @Test
    public void successRefreshesTheUserFromTheServerPostsItAndCloses() throws Exception {
        // For m2 the refresh after success returns a VIP end date of 2027-06-30, which both the
        // posted user and the re-read saved user must carry.
        savedLogin("{\"id\":\"m2\",\"account\":\"xiaoming\"}");
        VipActivity vip = openVip();
        // Registered before the response so the post is not missed; the finally block unregisters
        // even if the wait times out, so later tests never deliver to this object.
        EventBus.getDefault().register(this);
        try {
            weChatResponds(BaseResp.ErrCode.ERR_OK);
            waitUntil(vip::isFinishing);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals("2027-06-30", posted.getVipEndTime());
        // Reloading from storage shows that the refreshed user was saved as well as posted.
        App.setmUser();
        assertTrue(App.getmUser().isVip());
        assertEquals("2027-06-30", App.getmUser().getVipEndTime());
    }

    @Test
    public void emptyPlanListIsToasted() throws Exception {
        // With the plan list routed to an empty list the screen toasts instead of showing rows,
        // which is why openVip, which waits for four rows, is not used.
        server.route("/appManage/app/vip/u/vipList", params -> new ArrayList<>());
        controller = Robolectric.buildActivity(VipActivity.class).setup();
        waitUntil(() -> "VIP信息无法获取".equals(latestToast()));
    }

    @Test
    public void onlyAPermanentVipLoginClosesTheScreen() throws Exception {
        // With vip 1 and isVip true the button shows the renew label.
        savedLogin("{\"id\":\"m2\",\"account\":\"xiaoming\",\"isVip\":true,\"vip\":1}");
        VipActivity vip = openVip();
        assertEquals("立即续期", ((TextView) vip.findViewById(R.id.tvPay)).getText().toString());
        // Neither the current vip 1 user nor an empty logged-out user closes the screen; only the
        // vip 2 user posted next does.
        EventBus.getDefault().post(App.getmUser());
        EventBus.getDefault().post(new UserEntity());
        assertFalse(vip.isFinishing());
        EventBus.getDefault().post(new Gson().fromJson("{\"id\":\"m3\",\"isVip\":true,\"vip\":2}", UserEntity.class));
        assertTrue(vip.isFinishing());
    }
}
