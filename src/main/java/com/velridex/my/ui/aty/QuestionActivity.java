/*
 * Answering screen for the questions fetched by the "id" extra. loadTopics posts that id to
 * BASE_URL plus topicPath and decodes the reply with ResponseDecoder2 and Gson. On the UI thread
 * it fills the adapter, which shares the topics list with this activity. Questions show one a page
 * in a horizontal RecyclerView snapped by PagerSnapHelper, and answers live on the
 * SelectOptionsListBean items. The answer card jumps to a question or starts a commit; a
 * successful commit opens AnswerActivity, and its return finishes this screen. Subclasses change
 * only topicPath.
 */
package com.velridex.my.ui.aty;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velridex.my.R;
import com.velridex.my.adapter.StartQuestionAdapter;
import com.velridex.my.base.BaseActivity;
import com.velridex.my.base.ResponseDecoder2;
import com.velridex.my.model.BaseModel;
import com.velridex.my.model.CommitAnswerModel;
import com.velridex.my.model.MultiItem;
import com.velridex.my.model.QuestionModel;
import com.velridex.my.model.SelectOptionsListBean;
import com.velridex.my.widget.AnswerDialog;
import com.velridex.my.widget.CancelDialog;
import com.velridex.my.widget.CommitLayoutDialog;
import com.velridex.my.widget.ImgDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 答题: the questions of the paper whose id comes as "id", one a page. The answers are kept on
 * the questions themselves; the answer card jumps to a question and commits, and a committed
 * paper opens the answer sheet (AnswerActivity).
 */
public class QuestionActivity extends BaseActivity {
    private static final String BASE_URL = "http://api.quiz.example/appManage/app/exam/u/";
    /**
     * Request code for AnswerActivity; onActivityResult finishes on it whatever the result code.
     */
    private static final int REQUEST_ANSWER = 1;

    private RecyclerView rvQuestion;
    private TextView tvIndex;
    private LinearLayoutManager layoutManager;
    private StartQuestionAdapter adapter;
    /**
     * The same list instance the adapter is built with; adapter.setItems fills it, so
     * topics.size() is the question count.
     */
    private final List<SelectOptionsListBean> topics = new ArrayList<>();
    private String id;
    /**
     * Stays empty until a reply carries a non-empty paper title; it is also passed to the answer
     * card.
     */
    private String paperTitle = "";
    /**
     * Set only after a successful commit; from then on back leaves without asking.
     */
    private boolean committed;
    /**
     * A field so that the confirm callback, created before the assignment, can reach and dismiss
     * it.
     */
    private CancelDialog cancelDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_question;
    }

    @Override
    protected void setTitleBar() {
    }

    /**
     * The endpoint that gives the questions of id: a paper's here.
     */
    protected String topicPath() {
        return "paperTopic";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // May be null; both requests then send an empty id instead of passing null to FormBody.
        id = getIntent().getStringExtra("id");
        rvQuestion = findViewById(R.id.rv_question);
        tvIndex = findViewById(R.id.tv_index);
        layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rvQuestion.setLayoutManager(layoutManager);
        adapter = new StartQuestionAdapter(topics, this);
        rvQuestion.setAdapter(adapter);
        // Scrolling snaps to whole items, so each question fills one page.
        new PagerSnapHelper().attachToRecyclerView(rvQuestion);
        adapter.setAnswerListener(new StartQuestionAdapter.OnAnswerChangedListener() {
            @Override
            public void onAnswerChanged(String answer, String content, int i, String kpId, String topicId) {
                // Only the row index is used; the adapter has already stored the answer on the
                // row.
                recordAnswer(i);
            }
        });
        adapter.setImageClickListener(new StartQuestionAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(String url, int index) {
                new ImgDialog(QuestionActivity.this, R.style.img_dialog, url).show();
            }
        });
        rvQuestion.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The counter updates only when scrolling stops; a -1 position, when no page
                    // is fully visible, is ignored by showIndex.
                    showIndex(layoutManager.findFirstCompletelyVisibleItemPosition());
                }
            }
        });
        findViewById(R.id.tv_answer_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAnswerCard();
            }
        });
        loadTopics();
    }

    private void showIndex(int position) {
        // A -1 position or an empty list leaves the text unchanged; position 2 of 10 questions
        // shows "3/10".
        if (position >= 0 && !topics.isEmpty()) {
            tvIndex.setText((position + 1) + "/" + topics.size());
        }
    }

    /**
     * An answer the adapter reports for row i. sc and bk answers are already on the row (mc
     * answers too, which the adapter does not report); a question of sub-questions takes the
     * answers of its choice sub-questions, in order, joined by "," (the form of its right answer).
     */
    private void recordAnswer(int i) {
        SelectOptionsListBean item = topics.get(i);
        // Rows without sub-questions keep the answer the adapter already stored on them.
        if (item.getCustomList() != null && item.getCustomList().size() > 0) {
            StringBuilder answer = new StringBuilder();
            for (MultiItem sub : item.getCustomList()) {
                // Non-choice sub-questions add nothing, not even a separator. An sc sub answered A
                // and an mc sub answered BC give "A,BC".
                if ("sc".equals(sub.getSubType()) || "mc".equals(sub.getSubType())) {
                    answer.append(answer.length() > 0 ? "," : "").append(sub.getMyAnswer());
                }
            }
            item.setMyAnswer(answer.toString());
        }
    }

    private void loadTopics() {
        FormBody formBody = new FormBody.Builder().add("id", id == null ? "" : id).build();
        Request request = new Request.Builder().url(BASE_URL + topicPath()).post(formBody).build();
        // A new client per request. Its callbacks run on an OkHttp background thread, so all UI
        // work is posted with runOnUiThread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showFailure("数据获取失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Any exception from reading, decoding or parsing the body falls to the catch
                    // below and shows the same toast as a network failure.
                    BaseModel<QuestionModel> result = new Gson().fromJson(ResponseDecoder2.decode(response.body().string()),
                            new TypeToken<BaseModel<QuestionModel>>() {
                            }.getType());
                    if (result == null) {
                        throw new IOException("no reply");
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Questions show only when isSuccess holds, the status code is 1 and a
                            // topic list is present; otherwise the server's message is toasted.
                            if (result.isSuccess() && result.getStatusCode() == 1 && result.getData().getTopicList() != null) {
                                showTopics(result.getData());
                            } else {
                                showToast(result.getMessage());
                            }
                        }
                    });
                } catch (Exception e) {
                    showFailure("数据获取失败");
                }
            }
        });
    }

    private void showTopics(QuestionModel model) {
        // The reply can arrive after the screen has closed; then nothing is touched.
        if (isFinish()) {
            return;
        }
        if (model.getPaper() != null && !TextUtils.isEmpty(model.getPaper().getPaperTitle())) {
            paperTitle = model.getPaper().getPaperTitle();
            if (titleBar != null) {
                titleBar.setTitleMainText(paperTitle);
            }
        }
        // setItems fills topics (the adapter's own list) and the sub-question options it indexes.
        adapter.setItems(model.getTopicList());
        // Every page keeps its views: a rebound page would lose the choices it shows.
        rvQuestion.setItemViewCacheSize(topics.size());
        adapter.notifyDataSetChanged();
        // Starts the counter at "1/n" for the new list; an empty list leaves it unchanged.
        showIndex(0);
    }

    private void showFailure(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A failure that arrives after the screen has finished shows nothing.
                if (!isFinish()) {
                    showToast(message);
                }
            }
        });
    }

    /**
     * A question counts once its stored answer is non-empty; for a question with sub-questions,
     * that answer is the joined string from recordAnswer.
     */
    private int answeredCount() {
        int count = 0;
        for (SelectOptionsListBean item : adapter.getItems2()) {
            if (!TextUtils.isEmpty(item.getMyAnswer())) {
                count++;
            }
        }
        return count;
    }

    private void showAnswerCard() {
        // No answer card before questions have loaded.
        if (topics.isEmpty()) {
            return;
        }
        // The count text reads answered over total, e.g. "7/10".
        new AnswerDialog(this, R.style.answer_dialog, adapter.getItems2(), answeredCount() + "/" + topics.size(), paperTitle,
                new AnswerDialog.AnswerListener() {
                    @Override
                    public void onOptionSelected(int position) {
                        // The counter is set directly here instead of waiting on the scroll
                        // listener.
                        rvQuestion.scrollToPosition(position);
                        showIndex(position);
                    }

                    @Override
                    public void onCommit(List<SelectOptionsListBean> options) {
                        // The list the dialog passes back is not used; commitAnswers reads the
                        // adapter's items again.
                        confirmCommit();
                    }
                }).show();
    }

    private void confirmCommit() {
        // With 10 questions and 7 answered, left is 3 and the prompt names 3 unanswered questions;
        // with 0 left the plain prompt is used.
        int left = topics.size() - answeredCount();
        String content = left > 0 ? "还有" + left + "道题未作答，确定交卷吗？" : "确定交卷吗？";
        new CommitLayoutDialog(this, R.style.answer_dialog, "交卷", content, "交卷", new CommitLayoutDialog.CommitLayoutListener() {
            @Override
            public void onConfirm() {
                commitAnswers();
            }

            @Override
            public void onCancel() {
            }
        }).show();
    }

    /**
     * Sends every question's id and answer (empty when unanswered); the server scores them and
     * keeps the attempt. Then the answer sheet opens with the answered questions.
     */
    private void commitAnswers() {
        // Every question goes in, unanswered ones included, so the server receives the whole
        // paper.
        List<CommitAnswerModel> answers = new ArrayList<>();
        for (SelectOptionsListBean item : adapter.getItems2()) {
            answers.add(new CommitAnswerModel(item.getId(), item.getMyAnswer()));
        }
        // answer carries the list as a JSON array of CommitAnswerModel, one entry per question id.
        FormBody formBody = new FormBody.Builder()
                .add("memberId", getUid())
                .add("id", id == null ? "" : id)
                .add("answer", new Gson().toJson(answers))
                .build();
        Request request = new Request.Builder().url(BASE_URL + "commitAnswer").post(formBody).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showFailure("提交失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    BaseModel<Object> result = new Gson().fromJson(ResponseDecoder2.decode(response.body().string()),
                            new TypeToken<BaseModel<Object>>() {
                            }.getType());
                    if (result == null) {
                        throw new IOException("no reply");
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The reply may come after the screen has closed; then no activity is
                            // started.
                            if (isFinish()) {
                                return;
                            }
                            if (result.isSuccess() && result.getStatusCode() == 1) {
                                // Set before AnswerActivity starts, so back is no longer
                                // intercepted from here on.
                                committed = true;
                                // AnswerActivity receives the full question list as JSON, with the
                                // answers stored on it.
                                AnswerActivity.start(QuestionActivity.this, REQUEST_ANSWER, new Gson().toJson(adapter.getItems2()));
                            } else {
                                showToast(result.getMessage());
                            }
                        }
                    });
                } catch (Exception e) {
                    showFailure("提交失败");
                }
            }
        });
    }

    /**
     * The answer sheet closed: the committed paper is done.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, a cancel included, closes this screen, because the paper is already
        // committed.
        if (requestCode == REQUEST_ANSWER) {
            finish();
        }
    }

    /**
     * Leaving with questions shown and not committed asks first.
     */
    @Override
    public void onBackPressed() {
        // With nothing loaded or the paper already committed there is nothing to lose, so back
        // behaves normally.
        if (topics.isEmpty() || committed) {
            super.onBackPressed();
            return;
        }
        cancelDialog = new CancelDialog(this, R.style.answer_dialog, new CancelDialog.CancelListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                // The dialog is dismissed before finish so its window does not outlive the
                // activity.
                cancelDialog.dismiss();
                finish();
            }
        });
        cancelDialog.show();
    }
}
