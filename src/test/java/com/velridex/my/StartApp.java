/*
 * Drives the app from its splash to the next screen under Robolectric. start may first store a
 * grade taken from the start.nj system property. It then builds SplashActivity, moves the main
 * looper's clock on by 2.1 seconds, and builds whatever activity the splash started, from that
 * same intent. After three seconds of idling to let server replies arrive, printTexts walks the
 * screen's view tree and prints the texts it finds.
 */
package com.velridex.my;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velridex.my.model.NjInfo;
import com.velridex.my.ui.aty.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The README's start command (not part of the test run): starts the app as the launcher does,
 * lets the splash finish and prints the screen it reached and its visible texts. -Dstart.nj=N
 * saves grade N first.
 */
public class StartApp extends StandInTest {

    @Test
    public void start() throws Exception {
        String nj = System.getProperty("start.nj");
        if (nj != null) {
            String[] names = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.nj_names);
            // Grades are numbered from 1 while the array index starts at 0, so start.nj=3 pairs
            // "3" with the third name; a non-number or a value outside the array throws.
            App.setNjInfo(new NjInfo(nj, names[Integer.parseInt(nj) - 1]));
        }
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // The splash must have started an activity by now, or next is null and the following line
        // throws.
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Robolectric does not launch the started activity itself, so it is built here from the
        // same intent, extras included.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        long end = System.currentTimeMillis() + 3000;
        // Idles the looper over and over for three seconds of wall time, so replies arriving on
        // other threads get their posted work run.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is hidden, so a hidden view's whole
        // subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
