/*
 * Tests one-tap mobile login against the test server, with the number the sign-in reports set
 * through the standin.auth.phone system property. Each test builds LoginByMobileActivity and waits
 * on the main looper for one outcome: the activity finishing, a toast appearing, or a request
 * reaching a route the test has overridden. clearPhone removes the property after each test. The
 * one test that needs the posted UserEntity registers itself on EventBus only around the login.
 */
package com.velridex.my.alilogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.velridex.my.App;
import com.velridex.my.StandInTest;
import com.velridex.my.model.UserEntity;
import com.velridex.my.ui.aty.LoginActivity;
import com.velridex.standin.ApiServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LoginByMobileActivityTest extends StandInTest {
    /**
     * Set by onLoginEvent when a UserEntity is posted on EventBus while this test is registered.
     */
    private UserEntity posted;

    @Subscribe
    public void onLoginEvent(UserEntity user) {
        posted = user;
    }

    @After
    public void clearPhone() {
        // Without this, a number set by one test would carry into a later test that sets none,
        // such as noNumberOpensAccountLogin.
        System.clearProperty("standin.auth.phone");
    }

    @Test
    public void tokenOfTheNumberLogsItsAccountInAndCloses() throws Exception {
        System.setProperty("standin.auth.phone", "13900001111");
        // Registered before the activity is built, because the login may post its event during
        // setup or the wait; it is unregistered afterwards so later posts don't reach this field.
        EventBus.getDefault().register(this);
        LoginByMobileActivity activity = Robolectric.buildActivity(LoginByMobileActivity.class).setup().get();
        waitUntil(activity::isFinishing);
        EventBus.getDefault().unregister(this);

        // The server's account for this number has id m3, and it is now the app's current user.
        assertEquals("m3", App.getmUser().getId());
        assertEquals("13900001111", posted.getAccount());
        // Logging in closes the screen without opening another one.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void noNumberOpensAccountLogin() throws Exception {
        LoginByMobileActivity activity = Robolectric.buildActivity(LoginByMobileActivity.class).setup().get();
        // Without a number, the screen hands over to LoginActivity and leaves no user signed in.
        waitUntil(activity::isFinishing);

        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(App.getmUser().getId());
    }

    @Test
    public void tokenTheServerNeverIssuedIsRefused() throws Exception {
        // not a phone number: its token is none the server takes as issued by the sign-in service
        System.setProperty("standin.auth.phone", "12345");
        LoginByMobileActivity activity = Robolectric.buildActivity(LoginByMobileActivity.class).setup().get();
        // The screen stays open after the refusal, so the test waits for the toast rather than for
        // finishing.
        waitUntil(() -> latestToast() != null);

        assertEquals("一键登录失败，token无效", latestToast());
        assertFalse(activity.isFinishing());
        assertNull(App.getmUser().getId());
    }

    @Test
    public void loginSendsTheDeviceId() throws Exception {
        System.setProperty("standin.auth.phone", "13900001111");
        Map<String, String> sent = new ConcurrentHashMap<>();
        // Captures the login request's parameters and then fails the request, so no login takes
        // effect.
        server.route("/appManage/app/member/u/login", params -> {
            sent.putAll(params);
            throw new ApiServer.ApiException("stop");
        });
        Robolectric.buildActivity(LoginByMobileActivity.class).setup();
        waitUntil(() -> sent.containsKey("account"));

        // facilityId must carry the device id that the app holds.
        assertEquals(App.deviceInfo.getDeviceId(), sent.get("facilityId"));
    }

    @Test
    public void refusedOrUnreadableLoginIsToasted() throws Exception {
        System.setProperty("standin.auth.phone", "13900001111");
        server.route("/appManage/app/member/u/login", params -> {
            // The server's refusal message is what the user sees as a toast.
            throw new ApiServer.ApiException("账号已停用");
        });
        LoginByMobileActivity refused = Robolectric.buildActivity(LoginByMobileActivity.class).setup().get();
        waitUntil(() -> latestToast() != null);
        assertEquals("账号已停用", latestToast());
        assertFalse(refused.isFinishing());

        // a reply whose data is no member
        server.route("/appManage/app/member/u/login", params -> "13900001111");
        LoginByMobileActivity unreadable = Robolectric.buildActivity(LoginByMobileActivity.class).setup().get();
        // The toast from the first half is still the latest one, so this waits for the exact
        // unreadable-data text rather than for any toast.
        waitUntil(() -> "返回数据有误！".equals(latestToast()));
        assertFalse(unreadable.isFinishing());
        // Neither failure leaves a user signed in.
        assertNull(App.getmUser().getId());
    }
}
