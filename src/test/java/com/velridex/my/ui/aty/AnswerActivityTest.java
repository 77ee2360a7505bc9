/*
 * Tests the answer sheet, AnswerActivity, and the explanation screen, ParsingActivity, that it
 * opens, reusing QuestionActivityTest's sample sheet and view helpers. The first two tests go
 * through the activities: the sheet's grid of question cells, clicks that open explanations at a
 * position, and an explanation page's inline picture, image dialog and option marks. The others
 * bind ParsingAdapter and ParsingAnswerSingleAdapter directly on questions parsed from Gson text.
 * marks reduces one single-choice answer to a short string, and drawnFrom tells which drawable
 * resource a view's background came from.
 */
package com.velridex.my.ui.aty;

import static com.velridex.my.ui.aty.QuestionActivityTest.latestDialog;
import static com.velridex.my.ui.aty.QuestionActivityTest.row;
import static com.velridex.my.ui.aty.QuestionActivityTest.sheetOfP1;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velridex.my.App;
import com.velridex.my.R;
import com.velridex.my.StandInTest;
import com.velridex.my.adapter.ParsingAdapter;
import com.velridex.my.adapter.ParsingAnswerSingleAdapter;
import com.velridex.my.base.BaseViewHolder;
import com.velridex.my.model.SelectBean;
import com.velridex.my.model.SelectOptionsListBean;
import com.velridex.my.widget.ImgDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class AnswerActivityTest extends StandInTest {

    private static int drawnFrom(View view) {
        // 0 stands for no background; otherwise Robolectric's shadow reports the resource id the
        // drawable was loaded from, so assertions can compare it with R ids.
        return view.getBackground() == null ? 0 : shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void answerSheetOpensTheExplanationsAtTheTappedQuestion() throws Exception {
        AnswerActivity sheet = Robolectric.buildActivity(AnswerActivity.class, sheetOfP1()).setup().get();
        RecyclerView cells = sheet.findViewById(R.id.recyclerView);
        // Idling lets the RecyclerView lay out its cells before any row is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, ((GridLayoutManager) cells.getLayoutManager()).getSpanCount());
        // Six cells in a five-column grid, so the sixth cell starts a second row.
        assertEquals(6, cells.getAdapter().getItemCount());
        assertEquals(R.drawable.name_questioner, drawnFrom(row(cells, 0).findViewById(R.id.txt)));
        assertEquals(R.drawable.name_question, drawnFrom(row(cells, 1).findViewById(R.id.txt)));

        // Clicking a cell opens ParsingActivity with POSITION set to that cell's index.
        row(cells, 2).performClick();
        Intent parsing = shadowOf(sheet).getNextStartedActivity();
        assertEquals(ParsingActivity.class.getName(), parsing.getComponent().getClassName());
        assertEquals(2, parsing.getIntExtra("POSITION", -1));
        // tv_look opens the explanations from the start, at POSITION 0.
        sheet.findViewById(R.id.tv_look).performClick();
        assertEquals(0, shadowOf(sheet).getNextStartedActivity().getIntExtra("POSITION", -1));
        sheet.findViewById(R.id.tv_complete).performClick();
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void explanationsMarkTheAnswersAndOpenTappedImages() throws Exception {
        AnswerActivity sheet = Robolectric.buildActivity(AnswerActivity.class, sheetOfP1()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        row(sheet.findViewById(R.id.recyclerView), 2).performClick();
        // The recorded intent is built into a real ParsingActivity, so POSITION 2 carries over.
        ParsingActivity parsing = Robolectric.buildActivity(ParsingActivity.class, shadowOf(sheet).getNextStartedActivity()).setup().get();
        RecyclerView pages = parsing.findViewById(R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idle();
        // The explanation list opens already scrolled, so that page 2 is fully visible.
        assertEquals(2, ((LinearLayoutManager) pages.getLayoutManager()).findFirstCompletelyVisibleItemPosition());

        TextView title = row(pages, 2).findViewById(R.id.tv_subject_title);
        // The title's first ImageSpan holds the picture fetched from the server; the wait lasts
        // until its drawable has turned into a bitmap.
        ImageSpan picture = ((Spanned) title.getText()).getSpans(0, title.length(), ImageSpan.class)[0];
        waitUntil(() -> picture.getDrawable().getCurrent() instanceof BitmapDrawable);
        ClickableSpan[] images = ((Spanned) title.getText()).getSpans(0, title.length(), ClickableSpan.class);
        // Clicking the span over the picture opens it in an ImgDialog.
        images[0].onClick(title);
        Dialog image = latestDialog();
        assertTrue(image instanceof ImgDialog && image.isShowing());
        waitForPicture(image.findViewById(R.id.img));
        image.findViewById(R.id.iv_close).performClick();
        assertFalse(image.isShowing());
        shadowOf(Looper.getMainLooper()).idle();

        pages.scrollToPosition(0);
        // Page 0 gets a view holder only once the scroll has been laid out, so the test waits for
        // it instead of reading it at once.
        waitUntil(() -> row(pages, 0) != null);
        View page = row(pages, 0);
        assertTrue(((TextView) page.findViewById(R.id.tv_analysis)).getText().toString().contains("1 加 2 等于 3"));
        View options = page.findViewById(R.id.rv_answer);
        // Option A carries the wrong mark and the wrong-answer row background, B carries the right
        // mark, and C keeps its plain letter.
        assertEquals(R.mipmap.option_false, drawnFrom(row(options, 0).findViewById(R.id.tv_key)));
        assertEquals(R.drawable.answer_false_bg, drawnFrom(row(options, 0)));
        assertEquals(R.mipmap.option_true, drawnFrom(row(options, 1).findViewById(R.id.tv_key)));
        assertEquals("C", ((TextView) row(options, 2).findViewById(R.id.tv_key)).getText().toString());
    }

    /** Keys of options the marking leaves plain, or "+"/"-" for a right/wrong mark, for one answer. */
    private static String marks(String myAnswer, String myOptionContent) {
        // Three options, A, B and C, with values 2, 3 and 4; the adapter below is told that B is
        // right.
        List<SelectBean> options = new Gson().fromJson("[{key:A,value:'2'},{key:B,value:'3'},{key:C,value:'4'}]",
                new TypeToken<List<SelectBean>>() {
                }.getType());
        // myAnswer and myOptionContent are passed as a key and its value, for example A with 2.
        ParsingAnswerSingleAdapter adapter = new ParsingAnswerSingleAdapter(options, "B", myAnswer, myOptionContent);
        FrameLayout parent = new FrameLayout(App.instances);
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < options.size(); i++) {
            // Each option gets its own holder, so no mark left by one bind can carry into the
            // next.
            BaseViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, i);
            int key = drawnFrom(holder.itemView.findViewById(R.id.tv_key));
            // Unmarked options add their key's text, for example C.
            marks.append(key == R.mipmap.option_true ? "+" : key == R.mipmap.option_false ? "-"
                    : ((TextView) holder.itemView.findViewById(R.id.tv_key)).getText());
        }
        return marks.toString();
    }

    /** An explanation page's views taken again show that question alone, brackets in answers as text. */
    @Test
    public void reboundExplanationShowsItsOwnSubQuestionsAndPlainBrackets() {
        // A multi question with two sub-questions of types sc and qa, an sc question whose answer
        // is JSON holding the value x ∈ [1,3), and a bk question whose answer is the bare text
        // [1,3).
        List<SelectOptionsListBean> questions = new Gson().fromJson("[{topicType:multi,title:'t',customList:["
                        + "{subType:sc,subTitle:'(1)',subOpList:[{key:A,value:'1'}],subAnswer:A},{subType:qa,subAnswer:'x'}]},"
                        + "{topicType:sc,title:'s',selectOptionsList:[{key:A,value:'1'}],answer:\"[{key:A,value:'x ∈ [1,3)'}]\"},{topicType:bk,title:'b',answer:'[1,3)'}]",
                new TypeToken<List<SelectOptionsListBean>>() {
                }.getType());
        ParsingAdapter adapter = new ParsingAdapter(questions, App.instances);
        BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(App.instances), 0);
        adapter.onBindViewHolder(holder, 0);
        // Rebinding the same position, as a RecyclerView does when it reuses a holder, must leave
        // the sub-question views as one bind builds them, which the count below checks.
        adapter.onBindViewHolder(holder, 0);
        ViewGroup subs = holder.itemView.findViewById(R.id.ll_subject);
        assertEquals(View.VISIBLE, subs.getVisibility());
        assertEquals(4, subs.getChildCount());
        TextView answer = holder.itemView.findViewById(R.id.tv_answer);
        // The same holder is rebound to the other two questions, and the brackets in their answers
        // must reach the text unchanged.
        adapter.onBindViewHolder(holder, 1);
        assertEquals("答案：x ∈ [1,3)", answer.getText().toString());
        adapter.onBindViewHolder(holder, 2);
        assertEquals("[1,3)", answer.getText().toString());
    }

    @Test
    public void singleChoiceMarksTheRightAndTheChosenOption() {
        // Answer A with content 2 is wrong: A gets -, the right option B gets +, and C stays
        // plain.
        assertEquals("-+C", marks("A", "2"));
        // Answer B is right, so only B is marked.
        assertEquals("A+C", marks("B", "3"));
        // unanswered: the right option is not given away
        assertEquals("ABC", marks("", ""));
    }
}
