/*
 * Tests the favourites screen, CollectionActivity, against the test server after a login through
 * RecordActivityTest.logIn. One test holds the recordList reply until the screen has been
 * destroyed, recording through RxJava's global error handler any error the late reply raises. The
 * other reaches the screen from MainActivity's mine tab, opens a favourite, and deletes all three
 * after first cancelling once. press clicks the view in a dialog that shows the given text.
 */
package com.velridex.my.ui.aty;

import static com.velridex.my.ui.aty.RecordActivityTest.logIn;
import static com.velridex.my.ui.frag.RecordFragmentTest.rowName;
import static com.velridex.my.ui.frag.RecordFragmentTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velridex.my.R;
import com.velridex.my.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class CollectionActivityTest extends StandInTest {

    private static void press(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The last match is clicked; if nothing matches, the empty list makes get throw.
        found.get(found.size() - 1).performClick();
    }

    /** A reply that comes after the screen closed reaches no view (on a device, an error here crashes the app). */
    @Test
    public void aReplyAfterTheScreenClosedGoesNowhere() throws Exception {
        logIn();
        List<Throwable> crashes = new ArrayList<>();
        // Errors that RxJava cannot deliver go to this handler instead of crashing the thread, so
        // each one becomes an entry in crashes.
        RxJavaPlugins.setErrorHandler(crashes::add);
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch answer = new CountDownLatch(1);
        hold("/appManage/app/record/u/recordList", asked, answer);
        ActivityController<CollectionActivity> screen = Robolectric.buildActivity(CollectionActivity.class).setup();
        // Waits until the request reaches the server, so the screen is destroyed while its reply
        // is still pending.
        asked.await(10, TimeUnit.SECONDS);
        screen.pause().stop().destroy();
        // The held reply is let go only now, after destroy.
        answer.countDown();
        // Gives the reply time to come back on its network thread before the main looper runs
        // whatever it posted.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // Restores RxJava's default handling before asserting, so a failure does not leave this
        // handler set for later tests.
        RxJavaPlugins.reset();
        assertEquals(new ArrayList<>(), crashes);
    }

    @Test
    public void favouritesListOpenAndDeleteAfterConfirming() throws Exception {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        waitUntil(() -> main.findViewById(R.id.ll_collection) != null);
        main.findViewById(R.id.ll_collection).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class, intent).setup().get();
        // Waits for the list reply to fill three rows.
        waitUntil(() -> rows(activity) == 3);
        assertEquals("化学", rowName(activity, 0));

        RecyclerView recycler = activity.findViewById(R.id.recycler);
        waitForPicture(recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ic_item_kb_img));
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking a row opens a screen with that favourite's id as pId.
        assertEquals("c5", shadowOf(activity).getNextStartedActivity().getStringExtra("pId"));

        recycler.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // Cancelling the confirm dialog deletes nothing; the loop below then removes the rows one
        // at a time from the top.
        press(ShadowDialog.getLatestDialog(), "取消");
        for (int left = 2; left >= 0; left--) {
            rowName(activity, 0);
            recycler.findViewHolderForAdapterPosition(0).itemView.performLongClick();
            press(ShadowDialog.getLatestDialog(), "确定");
            // A copy of the loop variable, because the lambda below needs an effectively final
            // value.
            int expected = left;
            waitUntil(() -> rows(activity) == expected);
            assertEquals("删除成功", latestToast());
        }
        // Once the list is empty, the screen shows its no-favourites message.
        assertEquals("您还没有收藏~", ((TextView) activity.findViewById(R.id.tv_mag)).getText().toString());
    }
}
