package com.velridex.my;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.velridex.standin.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * Runs each test against a fresh server stand-in, which the app reaches as its HTTP and HTTPS
 * proxy.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        // a fresh Glide: a load whose reply Robolectric dropped with the last test's looper would
        // otherwise stay open in Glide's engine and hold every later load of its picture
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        server = new ApiServer();
        String port = String.valueOf(server.start(0));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
    }

    @After
    public void stopServer() throws Exception {
        // runs what the test left posted, such as ButterKnife's re-enabling of clicks, which
        // Robolectric would otherwise drop before the next test
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * From now on path answers with no data, and only once release is counted down; asked is
     * counted down when a request arrives.
     */
    protected void hold(String path, CountDownLatch asked, CountDownLatch release) {
        server.route(path, params -> {
            asked.countDown();
            try {
                release.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return null;
        });
    }

    /**
     * Runs the main looper until condition holds, as replies arrive from other threads.
     */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Waits until view shows a picture that Glide fetched (cross-faded in or not). */
    public static void waitForPicture(ImageView view) throws Exception {
        waitUntil(() -> {
            Drawable shown = view.getDrawable();
            if (shown instanceof TransitionDrawable) {
                TransitionDrawable fade = (TransitionDrawable) shown;
                shown = fade.getDrawable(fade.getNumberOfLayers() - 1);
            }
            return shown instanceof GlideBitmapDrawable;
        });
    }

    /**
     * The text of the last toast, whether made by Toast.makeText or by BaseActivity's own view.
     */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() instanceof TextView ? ((TextView) toast.getView()).getText().toString()
                : ShadowToast.getTextOfLatestToast();
    }
}
