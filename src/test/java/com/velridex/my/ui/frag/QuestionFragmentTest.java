/*
 * Tests the paper list page of the question bank. start opens MainActivity and waits for the first
 * page of papers, and titles reads the adapter's items after idling. choose works the four
 * drop-down filters, and pull sends a made-up drag to the refresh layout srl to refresh or load
 * more. Together they cover paging, filters, search, opening a paper behind the login check, error
 * and empty states with retry, and a reply that comes after the screen is destroyed. The fields
 * set by start are shared by all helpers.
 */
package com.velridex.my.ui.frag;

import static com.velridex.my.ui.frag.QuestionBankFragmentTest.bank;
import static com.velridex.my.ui.frag.QuestionBankFragmentTest.child;
import static com.velridex.my.ui.frag.QuestionBankFragmentTest.idle;
import static com.velridex.my.ui.frag.QuestionBankFragmentTest.logIn;
import static com.velridex.my.ui.frag.QuestionBankFragmentTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velridex.my.R;
import com.velridex.my.StandInTest;
import com.velridex.my.adapter.PaperListAdapter;
import com.velridex.my.alilogin.LoginByMobileActivity;
import com.velridex.my.model.PaperListModel;
import com.velridex.my.ui.aty.MainActivity;
import com.velridex.my.ui.aty.QuestionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

public class QuestionFragmentTest extends StandInTest {
    /**
     * Kept so a test can destroy the screen while a request is still open.
     */
    private ActivityController<MainActivity> screen;
    private MainActivity main;
    private QuestionFragment papers;

    @Test
    public void papersLoadFilterSearchPageAndOpen() throws Exception {
        start();
        // A page holds 20 papers; loading more adds the other 4.
        assertEquals(20, titles().size());
        pull(-200);
        waitUntil(() -> titles().size() == 24);

        // Filters combine: 北京 leaves 8, and adding 2023 leaves 2.
        choose(0, "北京");
        waitUntil(() -> titles().size() == 8);
        choose(1, "2023");
        waitUntil(() -> titles().size() == 2);
        choose(2, "期末");
        waitUntil(() -> titles().equals(Collections.singletonList("2023年北京化学期末试卷")));
        // 全部 clears only that one filter.
        choose(2, "全部");
        waitUntil(() -> titles().size() == 2);
        choose(3, "数学");
        waitUntil(() -> titles().equals(Collections.singletonList("2023年北京数学月考试卷")));
        choose(3, "全部");
        waitUntil(() -> titles().size() == 2);

        // Search applies with the other filters still set.
        papers.edtSearch.setText("化学");
        papers.tvSearch.performClick();
        waitUntil(() -> titles().equals(Collections.singletonList("2023年北京化学期末试卷")));
        tapRow(papers.recyclerView, 0);
        // Logged out, opening a paper goes to mobile login.
        assertEquals(LoginByMobileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        logIn();
        tapRow(papers.recyclerView, 0);
        Intent question = shadowOf(main).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), question.getComponent().getClassName());
        assertEquals("p18", question.getStringExtra("id"));

        // Clearing the search text reloads with the filters alone; an empty search is refused with
        // a toast.
        papers.ivClear.performClick();
        waitUntil(() -> titles().size() == 2);
        papers.tvSearch.performClick();
        assertEquals("请输入搜索关键字", latestToast());
    }

    @Test
    public void lastPageEmptyFilterAndStoppedServer() throws Exception {
        start();
        pull(-200);
        waitUntil(() -> titles().size() == 24);
        // A load-more after all 24 have loaded ends without adding rows and without showing the
        // status view.
        pull(-200);
        waitUntil(() -> !papers.srl.isLoading());
        assertEquals(24, titles().size());
        assertEquals(View.GONE, papers.emptyView.getVisibility());

        // The port is read before stopping so the server can return on the same one.
        int port = Integer.parseInt(System.getProperty("http.proxyPort"));
        server.stop();
        // With the server down, a failed load-more keeps the rows, while a failed refresh empties
        // the list and shows the error status.
        pull(-200);
        waitUntil(() -> !papers.srl.isLoading());
        assertEquals(24, titles().size());
        pull(200);
        waitUntil(() -> papers.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(0, titles().size());
        assertStatus(R.string.value_status_error);
        server.start(port);
        // The status view's action retries and brings back the first page.
        papers.emptyView.findViewById(R.id.tv_action).performClick();
        waitUntil(() -> titles().size() == 20);
        assertEquals(View.GONE, papers.emptyView.getVisibility());

        // A filter with no papers shows the empty hint, not the error.
        choose(0, "江苏");
        waitUntil(() -> papers.emptyView.getVisibility() == View.VISIBLE);
        assertStatus(R.string.hint_data_empty);
        choose(0, "全部");
        waitUntil(() -> titles().size() == 20);
    }

    /** A reply that comes after the main screen closed reaches no screen (on a device, an error here crashes the app). */
    @Test
    public void aReplyAfterLeavingGoesNowhere() throws Exception {
        start();
        // Uncaught exceptions from any thread are collected instead of ending the run; the
        // previous handler is restored afterwards.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch answer = new CountDownLatch(1);
        // hold gets two latches: the test waits on asked, destroys the screen, then releases
        // answer, so the reply comes only after the destroy.
        hold("/appManage/app/exam/u/paperList", asked, answer);
        pull(-200);
        // The await result is ignored, so after 10 seconds the test goes on either way.
        asked.await(10, TimeUnit.SECONDS);
        screen.pause().stop().destroy();
        answer.countDown();
        // Half a second gives the late reply time to be handled before the handler is restored.
        Thread.sleep(500);
        Thread.setDefaultUncaughtExceptionHandler(before);
        assertEquals(new ArrayList<>(), crashes);
    }

    /** The status view shows the hint and offers its action. */
    private void assertStatus(int hint) {
        assertEquals(main.getString(hint), ((TextView) papers.emptyView.findViewById(R.id.tv_hint)).getText().toString());
        assertEquals(View.VISIBLE, papers.emptyView.findViewById(R.id.tv_action).getVisibility());
    }

    private void start() throws Exception {
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        papers = child(bank(main), QuestionFragment.class);
        // Tests begin from a loaded first page.
        waitUntil(() -> !titles().isEmpty());
    }

    private List<String> titles() {
        idle();
        return ((PaperListAdapter) papers.recyclerView.getAdapter()).getItems().stream()
                .map(PaperListModel::getPaperTitle).collect(Collectors.toList());
    }

    /** Opens filter menu index (地区, 年份, 试卷类型, 科目) and taps its entry label. */
    private void choose(int menu, String label) {
        // Tabs sit at even indices of the menu's first child, so menu N is child 2N.
        ViewGroup tabRow = (ViewGroup) papers.dropDownMenu.getChildAt(0);
        tabRow.getChildAt(menu * 2).performClick();
        // The menu's third child, then its third child, holds one popup list per menu, in menu
        // order.
        ViewGroup popups = (ViewGroup) ((ViewGroup) papers.dropDownMenu.getChildAt(2)).getChildAt(2);
        tapRow((RecyclerView) popups.getChildAt(menu), R.id.txt, label);
    }

    /** Drags a finger by dy over the list (down refreshes at the top, up loads more at the end). */
    private void pull(float dy) {
        RecyclerView list = papers.recyclerView;
        // Scrolls to the last row for a load-more drag and to the top for a refresh, the end where
        // each gesture acts.
        list.scrollToPosition(dy < 0 ? list.getAdapter().getItemCount() - 1 : 0);
        idle();
        long now = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Offsets reach half and then all of dy before the lift at dy: with dy -200, y goes 150,
        // 50, -50, -50.
        float[] moved = {0, dy / 2, dy, dy};
        for (int i = 0; i < actions.length; i++) {
            // The events are 20 ms apart at x 100, and all go to the refresh layout.
            papers.srl.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, actions[i], 100, 150 + moved[i], 0));
        }
    }
}
