/*
 * Tests the record tab of MainActivity, whose list shows the courses studied on the day picked in
 * a week calendar. Public static helpers pick a day with the calendar's arrows and day cells, drag
 * the refresh layout up to load more, and read the row count and a row's name. The tests cover
 * logging in from the tab and paging through a day with twelve records. They also cover starting
 * study on an empty day, and how load-more and day loads fail while the server is stopped.
 */
package com.velridex.my.ui.frag;

import static com.velridex.my.ui.aty.RecordActivityTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velridex.my.R;
import com.velridex.my.StandInTest;
import com.velridex.my.ui.aty.KcDetailsActivity;
import com.velridex.my.ui.aty.LoginActivity;
import com.velridex.my.ui.aty.MainActivity;
import com.velridex.standin.ApiServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;

public class RecordFragmentTest extends StandInTest {

    /**
     * Clicks the day daysAgo days before today on a WeekCalendarView (children: the back arrow,
     * Monday to Sunday, the forward arrow): forward to this week (the arrows stop at the range's
     * end), then back as needed.
     */
    public static void clickDay(View view, int daysAgo) {
        ViewGroup week = (ViewGroup) view;
        // Three forward taps are taken as enough to reach this week from wherever the calendar
        // opens.
        for (int i = 0; i < 3; i++) {
            week.getChildAt(8).performClick();
        }
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, and adding 5 mod 7 maps it to Monday 0
        // through Sunday 6; on a Tuesday (3), (3+5)%7 = 1, so daysAgo 2 gives -1 and one back tap
        // turns it into 6, last Sunday.
        int index = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 - daysAgo;
        for (; index < 0; index += 7) {
            week.getChildAt(0).performClick();
        }
        // Child 0 is the back arrow, so day index i is child 1 + i.
        week.getChildAt(1 + index).performClick();
    }

    /** Scrolls the list to its end and drags the refresh layout up, as a finger asks for more. */
    public static void dragUp(Activity activity) throws Exception {
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
        // The list must be unable to scroll further down before the drag, so the layout reads it
        // as load-more at the end.
        waitUntil(() -> !recycler.canScrollVertically(1));
        View layout = activity.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        // The drag starts at 80% of the height and rises 50 px every 10 ms, 200 px in all, before
        // the finger lifts.
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() * 0.8f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 50, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y - 200, 0));
    }

    public static int rows(Activity activity) {
        // This is the adapter's count, not the number of rows laid out.
        return ((RecyclerView) activity.findViewById(R.id.recycler)).getAdapter().getItemCount();
    }

    public static String rowName(Activity activity, int position) throws Exception {
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        recycler.scrollToPosition(position);
        // A view holder exists only after layout, hence the wait after scrolling.
        waitUntil(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        View row = recycler.findViewHolderForAdapterPosition(position).itemView;
        TextView name = row.findViewById(R.id.tv_item_kbmc);
        // Rows come in two layouts; the name is read from tv_item_kbmc when that view exists, else
        // from tv_name.
        return (name != null ? name : (TextView) row.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void recordTabLogsInListsDaysPagesAndStartsStudy() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_record).performClick();
        waitUntil(() -> main.findViewById(R.id.tv_create) != null);
        TextView button = main.findViewById(R.id.tv_create);
        // Logged out, the tab's button reads 去登录 and starts LoginActivity.
        waitUntil(() -> "去登录".equals(button.getText().toString()));
        button.performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The recorded login intent is built into a real LoginActivity, and logging in there
        // updates the tab without restarting MainActivity.
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) loginActivity.findViewById(R.id.et_account)).setText("13812345678");
        loginActivity.findViewById(R.id.tv_login).performClick();

        // today: two records, the last studied first
        waitUntil(() -> rows(main) == 2);
        assertEquals(View.GONE, main.findViewById(R.id.ll_null).getVisibility());
        assertEquals("物理", rowName(main, 0));
        RecyclerView today = main.findViewById(R.id.recycler);
        // Waits for the image of row 0 to load.
        waitForPicture(today.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ic_item_kb_img));

        // yesterday: twelve records, ten a page; load more appends the other two
        clickDay(main.findViewById(R.id.weekCalendarView), 1);
        waitUntil(() -> rows(main) == 10);
        // The first ten arrived on the day change; the drag asks for the next page.
        dragUp(main);
        waitUntil(() -> rows(main) == 12);
        assertEquals("语文", rowName(main, 11));
        ((RecyclerView) main.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(11).itemView.performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(KcDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Tapping a row opens KcDetailsActivity with the row's pId, here c1.
        assertEquals("c1", details.getStringExtra("pId"));

        // a day without records offers to start studying, which selects the question bank
        clickDay(main.findViewById(R.id.weekCalendarView), 2);
        waitUntil(() -> "开始学习".equals(button.getText().toString()));
        assertEquals(0, rows(main));
        button.performClick();
        // The start-study button checks the question bank tab.
        assertTrue(((RadioButton) main.findViewById(R.id.rb_bank)).isChecked());
    }

    @Test
    public void loadMoreStopsAtTheCountAndErrorsKeepRowsOrOfferRetry() throws Exception {
        // The login is saved before the activity starts, so the tab loads today's two records at
        // once.
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_record).performClick();
        waitUntil(() -> main.findViewById(R.id.recycler) != null && rows(main) == 2);
        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        // all of the count is held: load-more ends at once without asking
        dragUp(main);
        // isLoading is already false right after the drag, so no request was made.
        assertFalse(refresh.isLoading());

        clickDay(main.findViewById(R.id.weekCalendarView), 1);
        waitUntil(() -> rows(main) == 10);
        // With the server stopped, a failed load-more keeps the ten rows and keeps the list shown.
        server.stop();
        dragUp(main);
        waitUntil(() -> !refresh.isLoading());
        assertEquals(10, rows(main));
        assertEquals(View.GONE, main.findViewById(R.id.ll_null).getVisibility());

        clickDay(main.findViewById(R.id.weekCalendarView), 0);
        TextView button = main.findViewById(R.id.tv_create);
        // A day change with the server down shows the retry button, an empty list and a message
        // that is not empty.
        waitUntil(() -> "再试一次".equals(button.getText().toString()));
        assertEquals(0, rows(main));
        assertFalse(((TextView) main.findViewById(R.id.tv_mag)).getText().toString().isEmpty());
        // The server field is replaced by a new ApiServer on the port in http.proxyPort, where the
        // app's requests go.
        server = new ApiServer();
        server.start(Integer.parseInt(System.getProperty("http.proxyPort")));
        // Retry loads today again, back to two rows.
        button.performClick();
        waitUntil(() -> rows(main) == 2);
        assertEquals(View.GONE, main.findViewById(R.id.ll_null).getVisibility());
    }
}
