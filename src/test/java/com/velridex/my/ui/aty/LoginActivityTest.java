/*
 * Drives the login screen by typing an account and clicking the login view, then checks the
 * outcome. A known or new account is stored as the app user, the user is posted on the default
 * EventBus, and the screen finishes. An unreachable server or an empty account leaves the screen
 * open with no user id. A custom server route captures the request parameters.
 */
package com.velridex.my.ui.aty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.velridex.my.App;
import com.velridex.my.R;
import com.velridex.my.StandInTest;
import com.velridex.my.model.UserEntity;
import com.velridex.standin.ApiServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LoginActivityTest extends StandInTest {
    /**
     * The last UserEntity received through onLoginEvent; it is only set while this test is
     * registered on the default EventBus.
     */
    private UserEntity posted;

    @Subscribe
    public void onLoginEvent(UserEntity user) {
        posted = user;
    }

    /** LoginActivity as Android starts it, with account typed in and 登录 tapped. */
    private static LoginActivity logIn(String account) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_account)).setText(account);
        activity.findViewById(R.id.tv_login).performClick();
        return activity;
    }

    @Test
    public void accountLogsInSavesPostsAndCloses() throws Exception {
        // Registering before the first login is needed to catch the posted user; it is
        // unregistered before the static App user is read back.
        EventBus.getDefault().register(this);
        LoginActivity activity = logIn("13812345678");
        waitUntil(activity::isFinishing);
        assertEquals("m1", App.getmUser().getId());
        assertEquals("13812345678", posted.getAccount());

        // a new account becomes a member; the saved user is the one that comes back
        LoginActivity second = logIn("newcomer");
        waitUntil(second::isFinishing);
        EventBus.getDefault().unregister(this);
        assertEquals("newcomer", posted.getAccount());
        // Calls App.setmUser again so getmUser reflects what the login stored, and compares that
        // id with the posted one.
        App.setmUser();
        assertEquals(posted.getId(), App.getmUser().getId());
        assertFalse("m1".equals(posted.getId()));
    }

    @Test
    public void unreachableServerIsToastedAndTheScreenStays() throws Exception {
        // Stopping the shared server makes the request fail; any toast ends the wait, and its text
        // is not checked.
        server.stop();
        LoginActivity activity = logIn("13812345678");
        waitUntil(() -> latestToast() != null);
        assertFalse(activity.isFinishing());
        assertTrue(App.getmUser().getId() == null);
    }

    @Test
    public void emptyAccountSendsNothing() {
        LoginActivity activity = logIn("");
        // No wait is needed here: the empty account is rejected inside the click, before any
        // request is sent.
        assertEquals("请输入账号", latestToast());
        assertFalse(activity.isFinishing());
        assertTrue(App.getmUser().getId() == null);
    }

    @Test
    public void loginSendsTheDeviceId() throws Exception {
        Map<String, String> sent = new ConcurrentHashMap<>();
        // The route records the sent parameters and then throws, so the login never completes;
        // only facilityId is compared with the device id.
        server.route("/appManage/app/member/u/login", params -> {
            sent.putAll(params);
            throw new ApiServer.ApiException("stop");
        });
        logIn("13812345678");
        waitUntil(() -> sent.containsKey("account"));
        assertEquals(App.deviceInfo.getDeviceId(), sent.get("facilityId"));
    }
}
