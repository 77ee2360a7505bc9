/*
 * Tests the practice pages inside the question bank tab. start opens MainActivity, selects the
 * bank's second segment and waits for the PracticeFragment pager. Each test then finds a page by
 * the position argument it was made with. Tree rows open by tapping, nested lists are found inside
 * the tapped row, and the page's picker is a dialog whose ListView is found by walking its views.
 * Bank lookup, idling, tapping and login come from QuestionBankFragmentTest.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velridex.my.R;
import com.velridex.my.StandInTest;
import com.velridex.my.adapter.PracticeListAdapter;
import com.velridex.my.alilogin.LoginByMobileActivity;
import com.velridex.my.model.PracticeTabModel;
import com.velridex.my.ui.aty.MainActivity;
import com.velridex.my.ui.aty.StartPracticeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class PracticeFragmentTest extends StandInTest {
    /**
     * Set by start so tests can read the activities the fragments start.
     */
    private MainActivity main;

    @Test
    public void typeTabsKnowledgeTreePickerAndStart() throws Exception {
        PracticeFragment practice = start();
        assertEquals(Arrays.asList("同步练习", "专项练习", "综合测评"), Arrays.asList(tabTitle(practice, 0), tabTitle(practice, 1), tabTitle(practice, 2)));
        PracticeChildFragment page = page(practice, 0);
        // The first page loads the tree for the default subject and edition, which tvMenu and
        // tvValue show.
        waitUntil(() -> titles(page).equals(Arrays.asList("第一单元 准备课", "第二单元 位置")));
        assertEquals("数学", page.tvMenu.getText().toString());
        assertEquals("人教版", page.tvValue.getText().toString());

        // Tapping a row shows its nested list.
        tapRow(page.recyclerView, 0);
        // a row bound again without a tap stays open
        page.recyclerView.getAdapter().notifyItemChanged(0);
        RecyclerView second = nested(page.recyclerView, 0);
        tapRow(second, 0);
        second.getAdapter().notifyItemChanged(0);
        RecyclerView leaves = nested(second, 0);
        // The first second-level row holds two leaves, each with its own start button.
        assertEquals(2, leaves.getAdapter().getItemCount());
        View start = leaves.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_start_practice);
        start.performClick();
        // Logged out, start goes to mobile login instead of practice.
        assertEquals(LoginByMobileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        logIn();
        start.performClick();
        Intent practise = shadowOf(main).getNextStartedActivity();
        assertEquals(StartPracticeActivity.class.getName(), practise.getComponent().getClassName());
        // The practice intent carries the tapped leaf's id.
        assertEquals("kp1", practise.getStringExtra("id"));

        // Picking entry 1 in the edition picker reloads the tree for that edition.
        pick(page, 1);
        waitUntil(() -> titles(page).equals(Arrays.asList("第一单元 生活中的数")));
        assertEquals("北师大版", page.tvValue.getText().toString());
    }

    @Test
    public void selectedIdIsFirstGrandchildElseFirstChildElseThePick() throws Exception {
        PracticeFragment practice = start();
        PracticeChildFragment first = page(practice, 0);
        waitUntil(() -> titles(first).size() == 2);
        // Entry 2 of the first page's picker gives a tree with a single top-level row.
        pick(first, 2);
        waitUntil(() -> titles(first).equals(Arrays.asList("识字（一）")));

        // Page 2 is made only after its tab is selected; it shows 全部 and has no value picker.
        tab(practice, 2).performClick();
        PracticeChildFragment third = page(practice, 2);
        waitUntil(() -> titles(third).equals(Arrays.asList("期末综合")));
        assertEquals("全部", third.tvMenu.getText().toString());
        assertEquals(View.GONE, third.tvValue.getVisibility());
    }

    private PracticeFragment start() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        QuestionBankFragment bank = bank(main);
        ((ViewGroup) ((ViewGroup) bank.getView().findViewById(R.id.quetionSuspension)).getChildAt(0)).getChildAt(1).performClick();
        PracticeFragment practice = child(bank, PracticeFragment.class);
        // No page can exist until the pager has its adapter, so start returns only after that.
        waitUntil(() -> practice.viewPager.getAdapter() != null);
        return practice;
    }

    /** The page of tab position, once the pager has made it. */
    private static PracticeChildFragment page(PracticeFragment practice, int position) throws Exception {
        // Pages are made lazily, so this waits for one that has a view; every child fragment must
        // carry arguments, since getArguments is read without a null check.
        waitUntil(() -> practice.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getView() != null && f.getArguments().getInt("PARAM_POSITION") == position));
        // The wait above ensures a match exists, so the first one with that position is returned.
        return (PracticeChildFragment) practice.getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments().getInt("PARAM_POSITION") == position).findFirst().get();
    }

    private static View tab(PracticeFragment practice, int position) {
        // Two levels of wrapper groups, each reached through its first child, lie between
        // tabLayout and its tab views.
        return ((ViewGroup) ((ViewGroup) practice.tabLayout.getChildAt(0)).getChildAt(0)).getChildAt(position);
    }

    private static String tabTitle(PracticeFragment practice, int position) {
        // The tab's title is its first child view.
        return ((TextView) ((ViewGroup) tab(practice, position)).getChildAt(0)).getText().toString();
    }

    private static List<String> titles(PracticeChildFragment page) {
        // Idling first lets pending adapter updates land before the items are read.
        idle();
        return ((PracticeListAdapter) page.recyclerView.getAdapter()).getItems().stream()
                .map(PracticeTabModel::getTitle).collect(Collectors.toList());
    }

    /** The list nested in the row at position of list, shown by tapping it. */
    private static RecyclerView nested(RecyclerView list, int position) {
        idle();
        RecyclerView nested = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.recyclerView);
        // A row's nested list must be visible after the tap; the assert fails otherwise.
        assertEquals(View.VISIBLE, nested.getVisibility());
        return nested;
    }

    /** Opens the page's picker and taps its row at position. */
    private static void pick(PracticeChildFragment page, int position) {
        page.tvValue.performClick();
        idle();
        // The picker's ListView is found by type, starting from the latest dialog's decor view.
        ListView rows = find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // performItemClick fires the list's item listener as a tap at that position would.
        shadowOf(rows).performItemClick(position);
    }

    /**
     * Depth-first search: the loop stops at once on a view that is not a group, the first ListView
     * in child order is returned, and null means there is none.
     */
    private static ListView find(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
