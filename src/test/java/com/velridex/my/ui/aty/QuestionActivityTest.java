/*
 * Exercises the answering screens against papers and knowledge points served by the test server.
 * Answers are picked by clicking rows inside the paged RecyclerView, and the answer card dialog
 * jumps between questions. Committing goes through a confirmation dialog and then an intent to
 * AnswerActivity that carries the answers as JSON. The static helpers are package-visible so other
 * tests can replay the same flow, and each test here starts logged in as member m1.
 */
package com.velridex.my.ui.aty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velridex.my.App;
import com.velridex.my.R;
import com.velridex.my.StandInTest;
import com.velridex.my.adapter.StartQuestionAdapter;
import com.velridex.my.base.BaseViewHolder;
import com.velridex.my.model.SelectBean;
import com.velridex.my.model.SelectOptionsListBean;
import com.velridex.my.model.UserEntity;
import com.velridex.my.utils.SPTool;
import com.velridex.my.widget.AnswerDialog;
import com.velridex.my.widget.CancelDialog;
import com.velridex.my.widget.CommitLayoutDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class QuestionActivityTest extends StandInTest {

    /** Saves a logged-in user as the login screens do. */
    static void logIn() {
        // Saves member m1 with SPTool first and then calls App.setmUser, so App.getmUser holds m1
        // before any screen is built.
        SPTool.putUserEntity(App.instances, new Gson().fromJson("{\"id\":\"m1\",\"account\":\"13812345678\"}", UserEntity.class));
        App.setmUser();
    }

    @Before
    public void loggedIn() {
        logIn();
    }

    /** Builds the answering screen from the intent its caller sends and waits for the questions. */
    static <T extends QuestionActivity> T open(Class<T> screen, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Returns once the adapter has at least one question or a toast has appeared, so an
        // unknown paper id, which only toasts, does not block the wait.
        waitUntil(() -> questions(activity).size() > 0 || latestToast() != null);
        return activity;
    }

    static List<SelectOptionsListBean> questions(QuestionActivity activity) {
        RecyclerView pages = activity.findViewById(R.id.rv_question);
        // These are the items the adapter holds; the tests read chosen answers back from them
        // after clicking on the pages.
        return ((StartQuestionAdapter) pages.getAdapter()).getItems2();
    }

    /** The page of question i, scrolled to. */
    static View page(QuestionActivity activity, int i) throws Exception {
        RecyclerView pages = activity.findViewById(R.id.rv_question);
        // Scrolling does not lay out the page at once, so the wait covers the layout pass until a
        // holder exists for position i.
        pages.scrollToPosition(i);
        waitUntil(() -> pages.findViewHolderForAdapterPosition(i) != null);
        return pages.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Row i of an option list. */
    static View row(View options, int i) {
        // findViewByPosition gives null for a row that is not laid out, so a row is only asked for
        // on a page already returned by page.
        return ((RecyclerView) options).getLayoutManager().findViewByPosition(i);
    }

    static Dialog latestDialog() {
        // Running pending main-looper work first lets a dialog shown from a posted task exist
        // before the latest one is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** 交卷 on the answer card, confirmed; returns the answer sheet's intent once the commit is taken. */
    static Intent commit(QuestionActivity activity, String confirmText) throws Exception {
        // The answer card opens, its commit button opens a CommitLayoutDialog that states the
        // unanswered count, and OK starts AnswerActivity; peek waits without consuming, and get
        // then consumes that intent.
        activity.findViewById(R.id.tv_answer_card).performClick();
        latestDialog().findViewById(R.id.tv_commit_paper).performClick();
        Dialog confirm = latestDialog();
        assertTrue(confirm instanceof CommitLayoutDialog);
        assertEquals(confirmText, ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        confirm.findViewById(R.id.tv_ok).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent sheet = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), sheet.getComponent().getClassName());
        return sheet;
    }

    static List<SelectOptionsListBean> answered(Intent sheet) {
        // The sheet gets the questions as a JSON list in the data extra, and the type token lets
        // Gson rebuild that generic list.
        return new Gson().fromJson(sheet.getStringExtra("data"), new TypeToken<List<SelectOptionsListBean>>() {
        }.getType());
    }

    /** Opens paper p1 as QuestionFragment does, picks A (wrong) on question 1 and commits. */
    static Intent sheetOfP1() throws Exception {
        logIn();
        QuestionActivity activity = open(QuestionActivity.class, new Intent().putExtra("id", "p1"));
        // Only question 1 is answered, so 5 of p1's 6 questions are left, which is what the
        // confirmation must say.
        row(page(activity, 0).findViewById(R.id.items_rv), 0).performClick();
        return commit(activity, "还有5道题未作答，确定交卷吗？");
    }

    @Test
    public void paperIsAnsweredThroughTheCardAndCommitted() throws Exception {
        QuestionActivity activity = open(QuestionActivity.class, new Intent().putExtra("id", "p1"));
        TextView index = activity.findViewById(R.id.tv_index);
        // The index shows the current page over the total, and paper p1 has 6 questions.
        assertEquals("1/6", index.getText().toString());
        // Row 1 on the single-choice page 0 stores B.
        row(page(activity, 0).findViewById(R.id.items_rv), 1).performClick();
        View mc = page(activity, 1).findViewById(R.id.items_rv);
        // On the multiple-choice page the content view of each option is clicked: A, then C,
        // stored as the JSON array checked below.
        row(mc, 0).findViewById(R.id.tv_content).performClick();
        row(mc, 2).findViewById(R.id.tv_content).performClick();
        // Page 4 keeps its sub-questions as children of layout_custom_service; the picks in
        // children 2 and 5 (rows 1 and 0) are joined as B,A.
        ViewGroup subs = page(activity, 4).findViewById(R.id.layout_custom_service);
        row(subs.getChildAt(2), 1).performClick();
        row(subs.getChildAt(5), 0).performClick();

        activity.findViewById(R.id.tv_answer_card).performClick();
        Dialog card = latestDialog();
        assertTrue(card instanceof AnswerDialog);
        // Questions 1, 2 and 5 are answered, which gives 3 of 6.
        assertEquals("3/6", ((TextView) card.findViewById(R.id.tv_num)).getText().toString());
        // Tapping entry 5 on the card closes it and jumps to the last question, hence 6/6.
        row(card.findViewById(R.id.bottom_pop_ry), 5).performClick();
        assertFalse(card.isShowing());
        assertEquals("6/6", index.getText().toString());

        // While questions are open, back asks through a CancelDialog, and cancel keeps the screen.
        activity.onBackPressed();
        Dialog leave = latestDialog();
        assertTrue(leave instanceof CancelDialog);
        leave.findViewById(R.id.cancel).performClick();
        assertFalse(activity.isFinishing());

        // With 3 of 6 answered, 3 are reported as unanswered.
        List<SelectOptionsListBean> sent = answered(commit(activity, "还有3道题未作答，确定交卷吗？"));
        assertEquals("B", sent.get(0).getMyAnswer());
        assertEquals("[\"A\",\"C\"]", sent.get(1).getMyAnswer());
        assertEquals("B,A", sent.get(4).getMyAnswer());
        assertEquals(Arrays.asList("6", "5"), sent.get(4).getSelectOptionsList().stream().map(SelectBean::getValue).collect(Collectors.toList()));
        // 完成 on the answer sheet comes back here: the committed paper closes
        shadowOf(activity).receiveResult(new Intent(activity, AnswerActivity.class), Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void knowledgePointIsPractisedTheSameWay() throws Exception {
        // A plain Activity is the caller; the intent that start fires is taken from it and used to
        // build the practice screen.
        Activity practiceTree = Robolectric.buildActivity(Activity.class).setup().get();
        StartPracticeActivity.start(practiceTree, "kp1");
        StartPracticeActivity activity = open(StartPracticeActivity.class, shadowOf(practiceTree).getNextStartedActivity());
        assertEquals("1/3", ((TextView) activity.findViewById(R.id.tv_index)).getText().toString());
        // Knowledge point kp1 has 3 questions, so answering only the third leaves 2 unanswered.
        row(page(activity, 2).findViewById(R.id.items_rv), 1).performClick();
        List<SelectOptionsListBean> sent = answered(commit(activity, "还有2道题未作答，确定交卷吗？"));
        assertEquals("k103", sent.get(2).getId());
        assertEquals("B", sent.get(2).getMyAnswer());
    }

    @Test
    public void leavingAsksOnlyWhileQuestionsAreOpen() throws Exception {
        // An unknown paper only toasts, and back then finishes at once because no questions are
        // open.
        QuestionActivity missing = open(QuestionActivity.class, new Intent().putExtra("id", "p99"));
        assertEquals("试卷不存在", latestToast());
        missing.onBackPressed();
        assertTrue(missing.isFinishing());

        QuestionActivity activity = open(QuestionActivity.class, new Intent().putExtra("id", "p2"));
        // With questions loaded, back asks first, and tv_confirm in that dialog finishes the
        // screen.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        latestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(activity.isFinishing());
        // ButterKnife takes clicks again once the looper has run (a later test's dialogs need it)
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A page bound again, or a page's views taken for another question, show that question alone. */
    @Test
    public void reboundAndRecycledPagesShowOnlyTheirOwnQuestion() throws Exception {
        QuestionActivity activity = open(QuestionActivity.class, new Intent().putExtra("id", "p1"));
        RecyclerView pages = activity.findViewById(R.id.rv_question);
        StartQuestionAdapter adapter = (StartQuestionAdapter) pages.getAdapter();
        // Picking A, rebinding page 1 and then picking C must give A and C, so a rebound page
        // keeps adding to the same answer.
        row(page(activity, 1).findViewById(R.id.items_rv), 0).findViewById(R.id.tv_content).performClick();
        adapter.notifyItemChanged(1);
        // idleFor lets the posted change and rebind run before page 1 is looked up again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        row(page(activity, 1).findViewById(R.id.items_rv), 2).findViewById(R.id.tv_content).performClick();
        assertEquals("[\"A\",\"C\"]", questions(activity).get(1).getMyAnswer());

        // A fresh holder bound to question 0 and then twice to question 4 must end with only
        // question 4's six sub-question views, and the single option list hidden.
        BaseViewHolder holder = adapter.onCreateViewHolder(pages, 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 4);
        adapter.onBindViewHolder(holder, 4);
        ViewGroup subs = holder.itemView.findViewById(R.id.layout_custom_service);
        assertEquals(6, subs.getChildCount());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.items_rv).getVisibility());
        // a last sub-question without a title leaves the earlier ones shown
        questions(activity).get(5).getCustomList().get(1).setSubTitle("");
        adapter.onBindViewHolder(holder, 5);
        assertEquals(View.VISIBLE, subs.getVisibility());
        assertEquals(3, subs.getChildCount());
    }

    /** mc keys are joined in the order tapped; several mc pages keep their own choices. */
    @Test
    public void mcAnswersAreJoinedAsTheAdapterJoinsThem() throws Exception {
        // In p3, pages 1 and 3 are multiple choice. Tapping C and A on page 1, A on page 3, then D
        // back on page 1 gives C, A, D in tap order.
        QuestionActivity activity = open(QuestionActivity.class, new Intent().putExtra("id", "p3"));
        View first = page(activity, 1).findViewById(R.id.items_rv);
        row(first, 2).findViewById(R.id.tv_content).performClick();
        row(first, 0).findViewById(R.id.tv_content).performClick();
        View second = page(activity, 3).findViewById(R.id.items_rv);
        row(second, 0).findViewById(R.id.tv_content).performClick();
        row(page(activity, 1).findViewById(R.id.items_rv), 3).findViewById(R.id.tv_content).performClick();

        // Idling settles any posted rebinds before the answers and selected states are read.
        shadowOf(Looper.getMainLooper()).idle();
        SelectOptionsListBean mc = questions(activity).get(1);
        assertEquals("[\"C\",\"A\",\"D\"]", mc.getMyAnswer());
        // The option texts are stored in the same tap order as the keys.
        assertEquals("[\"blue\",\"red\",\"green\"]", mc.getMyOptionContent());
        assertEquals("[\"A\"]", questions(activity).get(3).getMyAnswer());
        // Page 1's D row stays selected while page 3's C row does not, so selection is kept for
        // each page even where views could be reused.
        assertTrue(row(first, 3).findViewById(R.id.tv_content).isSelected());
        assertFalse(row(second, 2).findViewById(R.id.tv_content).isSelected());
    }
}
