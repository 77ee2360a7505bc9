/*
 * Binds each question of an answer-review list into one row layout and picks what to show from the
 * item's topic type. bindItem first resets the row's visibility and empties ll_subject, because
 * rows are recycled. The sc/mc, bk and qa/multi branches then fill the title, answer and parse,
 * either through renderTitle and renderHtml or through inline copies of the same builder chain.
 * Option lists go into the nested rv_answer, backed by ParsingAnswerSingleAdapter or
 * ParsingAnswerMultiAdapter. qa/multi sub-items build their own TextViews and nested lists inside
 * ll_subject. Image taps in the text rendered here all go to the one shared imageClickListener.
 */
package com.velridex.my.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velridex.my.R;
import com.velridex.my.base.BaseAdapter;
import com.velridex.my.base.BaseViewHolder;
import com.velridex.my.model.MultiItem;
import com.velridex.my.model.SelectBean;
import com.velridex.my.model.SelectOptionsListBean;
import com.zzhoujay.richtext.a_2;
import com.zzhoujay.richtext.e_2;
import com.zzhoujay.richtext.f_2;
import com.zzhoujay.richtext.h;
import com.zzhoujay.richtext.j.i;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ParsingAdapter extends BaseAdapter<SelectOptionsListBean, BaseViewHolder> {


    /**
     * Holds the same list instance passed to the constructor, so bindItem reads rows from the
     * caller's list rather than from the base adapter's own accessor.
     */
    List<SelectOptionsListBean> questions = new ArrayList<>();
    /**
     * Null until setImageClickListener is called; every image-tap handler in this class checks it
     * before forwarding, so taps are dropped while it is unset.
     */
    OnImageClickListener imageClickListener;

    /**
     * The same list goes to the base adapter and into questions; context is used only to build the
     * LinearLayoutManager for rv_answer.
     */
    public ParsingAdapter(List<SelectOptionsListBean> datas, Context context) {
        super(datas);
        questions = datas;
        this.context = context;
    }

    Context context;


    /**
     * The tap handlers read this field when a tap happens, not when the row is bound, so a
     * listener set or replaced later still receives taps on rows already on screen.
     */
    public void setImageClickListener(OnImageClickListener listener) {
        this.imageClickListener = listener;
    }

    /**
     * Receives the tapped image's URL and its index in the URL list reported for the rendered
     * text.
     */
    public interface OnImageClickListener {
        void onImageClick(String imgUrl,int pos);
    }

    /**
     * Renders inputHtml into textView with the shared rich-text settings; an empty or null input
     * leaves the TextView untouched, so it keeps whatever a recycled view showed before.
     */
    private void renderHtml(String inputHtml, final TextView textView) {
        if (!TextUtils.isEmpty(inputHtml)) {
            f_2.b_2 builder = e_2.i(inputHtml);
            // The same five-method callback set is repeated in every chain of this file: only the
            // two image methods act, each passing position and load type to richText.p, and the
            // other three are empty.
            builder.c(new com.zzhoujay.richtext.j.e_2() {
                @Override
                public void a(com.zzhoujay.richtext.b_2 richText, Exception e) {
                }

                @Override
                public void b(com.zzhoujay.richtext.b_2 richText) {
                }

                @Override
                public void e(com.zzhoujay.richtext.b_2 richText) {
                }

                @Override
                public void c(com.zzhoujay.richtext.b_2 richText, int position, int imageLoadType) {
                    richText.p(position, imageLoadType);

                }

                @Override
                public void d(com.zzhoujay.richtext.b_2 richText, int position, int imageLoadType, com.zzhoujay.richtext.b_2.b_3 imageDown) {
                    richText.p(position, imageLoadType);
                }
            });
            // imgUrls.get(pos) picks the URL at the tapped index and pos is passed on unchanged,
            // so the listener gets both the URL and where it sits in that text.
            builder.d(new i() {

                @Override
                public void a(List<String> imgUrls, int pos) {
                    if (imageClickListener != null) {
                        imageClickListener.onImageClick(imgUrls.get(pos),pos);
                    }
                }
            });

            // Every chain in this file applies these six settings in this order and hands over the
            // target TextView last, after all settings; a new chain should follow the same
            // sequence to render the same way.
            builder.b(a_2.all);
            builder.k(h.html);
            builder.g(com.zzhoujay.richtext.b_2.a_2.fit_xy);
            builder.j(false);
            builder.f(true);
            builder.h(false);
            builder.e(textView);
        }

    }
    /**
     * Same rendering as renderHtml, kept separate for titles; an empty or null title clears the
     * TextView.
     */
    private void renderTitle(String inputHtml, final TextView textView) {
        if (!TextUtils.isEmpty(inputHtml)) {
            f_2.b_2 builder = e_2.i(inputHtml);
            builder.c(new com.zzhoujay.richtext.j.e_2() {
                @Override
                public void a(com.zzhoujay.richtext.b_2 richText, Exception e) {
                }

                @Override
                public void b(com.zzhoujay.richtext.b_2 richText) {
                }

                @Override
                public void e(com.zzhoujay.richtext.b_2 richText) {
                }

                @Override
                public void c(com.zzhoujay.richtext.b_2 richText, int position, int imageLoadType) {
                    richText.p(position, imageLoadType);

                }

                @Override
                public void d(com.zzhoujay.richtext.b_2 richText, int position, int imageLoadType, com.zzhoujay.richtext.b_2.b_3 imageDown) {
                    richText.p(position, imageLoadType);

                }
            });
            builder.d(new i() {

                @Override
                public void a(List<String> imgUrls, int pos) {
                    if (imageClickListener != null) {
                        imageClickListener.onImageClick(imgUrls.get(pos),pos);
                    }
                }
            });

            builder.b(a_2.all);
            builder.k(h.html);
            builder.g(com.zzhoujay.richtext.b_2.a_2.fit_xy);
            builder.j(false);
            builder.f(true);
            builder.h(false);
            builder.e(textView);
        } else {
            textView.setText("");
        }

    }

    @Override
    protected BaseViewHolder createViewHolder(int viewType, View view) {
        return new BaseViewHolder(view);
    }

    @Override
    protected int getLayoutId(int viewType) {
        // One layout serves every viewType, so all question types share the same views and differ
        // only in what bindItem shows or fills.
        return R.layout.list_item_mydata_parsing;
    }

    @Override
    public void bindItem(@NonNull final BaseViewHolder helper, int position) {
        // Rows come from the list passed to the constructor, so position indexes that list
        // directly.
        SelectOptionsListBean item = questions.get(position);
        // A null entry returns before any view of the row is touched.
        if (item == null) return;


        TextView tv_subject_title = (helper.itemView.findViewById(R.id.tv_subject_title));
        TextView tv_select_title = (helper.itemView.findViewById(R.id.tv_select_title));
        TextView tv_analysis = (helper.itemView.findViewById(R.id.tv_analysis));
        TextView tv_见_analysis = helper.itemView.findViewById(R.id.tv_见_analysis);
        TextView tv_answer = (helper.itemView.findViewById(R.id.tv_answer));
        View v_answer_parse = helper.itemView.findViewById(R.id.v_answer_parse);
        LinearLayout ll_bottom = helper.itemView.findViewById(R.id.ll_bottom);
        RecyclerView rv_answer = helper.itemView.findViewById(R.id.rv_answer);
        LinearLayout ll_subject = helper.itemView.findViewById(R.id.ll_subject);
        // Starts as a fresh empty list; only the sc/mc branch replaces it, so for bk, qa and multi
        // it is still empty when the option adapter is chosen at the end.
        List<SelectBean> selectOptionsList = new ArrayList<>();
        String subjectTitle = item.getSubjectTitle();
        // Rows are recycled, so every bind resets visibility first. Where a view is set twice the
        // later call wins: tv_见_analysis, tv_answer, tv_analysis and ll_bottom end up GONE and
        // v_answer_parse VISIBLE, and each branch below shows again only what it fills.
        tv_见_analysis.setVisibility(View.GONE);
        tv_answer.setVisibility(View.VISIBLE);
        tv_analysis.setVisibility(View.VISIBLE);
        v_answer_parse.setVisibility(View.VISIBLE);
        ll_bottom.setVisibility(View.GONE);
        tv_answer.setVisibility(View.GONE);
        tv_analysis.setVisibility(View.GONE);
        // Needed because the qa/multi branch adds new views on every bind; without it a recycled
        // row would stack the sub-items of every question it showed before.
        ll_subject.removeAllViews();

        //单选题 多选题
        if ("sc".equals(item.getTopicType())||"mc".equals(item.getTopicType())) {
            // Choice questions show their options through rv_answer, so the sub-item container
            // stays hidden.
            ll_subject.setVisibility(View.GONE);
            renderTitle(subjectTitle, tv_subject_title);
            // The check at the end of bindItem uses this list to pick the option adapter for
            // rv_answer.
            selectOptionsList = item.getSelectOptionsList();
            tv_见_analysis.setVisibility(View.VISIBLE);
            tv_answer.setVisibility(View.VISIBLE);
            tv_analysis.setVisibility(View.VISIBLE);
            // The answer goes through an inline copy of the chain with no empty check, so unlike
            // renderHtml it is built even for an empty answer; it targets tv_answer.
            f_2.b_2 builder = e_2.i(item.getAnswer());
            builder.c(new com.zzhoujay.richtext.j.e_2() {
                @Override
                public void a(com.zzhoujay.richtext.b_2 richText, Exception e) {
                }

                @Override
                public void b(com.zzhoujay.richtext.b_2 richText) {
                }

                @Override
                public void e(com.zzhoujay.richtext.b_2 richText) {
                }

                @Override
                public void c(com.zzhoujay.richtext.b_2 richText, int position, int imageLoadType) {
                    richText.p(position, imageLoadType);
                }

                @Override
                public void d(com.zzhoujay.richtext.b_2 richText, int position, int imageLoadType, com.zzhoujay.richtext.b_2.b_3 imageDown) {
                    richText.p(position, imageLoadType);

                }
            });
            builder.d(new i() {

                @Override
                public void a(List<String> imgUrls, int pos) {
                    if (imageClickListener != null) {
                        imageClickListener.onImageClick(imgUrls.get(pos),pos);
                    }
                }
            });

            builder.b(a_2.all);
            builder.k(h.html);
            builder.g(com.zzhoujay.richtext.b_2.a_2.fit_xy);
            builder.j(false);
            builder.f(true);
            builder.h(false);
            builder.e(tv_answer);
            // Parse goes through renderHtml; getParse is never empty (此题暂无解析 stands in).
            renderHtml(item.getParse(), tv_analysis);
        } else if("bk".equals(item.getTopicType())){
            // Fill-in questions show ll_subject, which was emptied above and gets no children in
            // this branch, and render the answer and the parse into tv_answer and tv_analysis.
            ll_subject.setVisibility(View.VISIBLE);
            renderTitle(subjectTitle, tv_subject_title);

            tv_见_analysis.setVisibility(View.VISIBLE);
            tv_answer.setVisibility(View.VISIBLE);
            tv_analysis.setVisibility(View.VISIBLE);

            f_2.b_2 builder = e_2.i(item.getAnswer());
            builder.c(new com.zzhoujay.richtext.j.e_2() {
                @Override
                public void a(com.zzhoujay.richtext.b_2 richText, Exception e) {
                }

                @Override
                public void b(com.zzhoujay.richtext.b_2 richText) {
                }

                @Override
                public void e(com.zzhoujay.richtext.b_2 richText) {
                }

                @Override
                public void c(com.zzhoujay.richtext.b_2 richText, int position, int imageLoadType) {
                    richText.p(position, imageLoadType);
                }

                @Override
                public void d(com.zzhoujay.richtext.b_2 richText, int position, int imageLoadType, com.zzhoujay.richtext.b_2.b_3 imageDown) {
                    richText.p(position, imageLoadType);

                }
            });
            builder.d(new i() {

                @Override
                public void a(List<String> imgUrls, int pos) {
                    if (imageClickListener != null) {
                        imageClickListener.onImageClick(imgUrls.get(pos),pos);
                    }
                }
            });

            builder.b(a_2.all);
            builder.k(h.html);
            builder.g(com.zzhoujay.richtext.b_2.a_2.fit_xy);
            builder.j(false);
            builder.f(true);
            builder.h(false);
            builder.e(tv_answer);

            // The parse has its own inline chain instead of renderHtml, so an empty parse still
            // goes through the chain rather than leaving tv_analysis unchanged.
            f_2.b_2 builder2 = e_2.i(item.getParse());
            builder2.c(new com.zzhoujay.richtext.j.e_2() {
                @Override
                public void a(com.zzhoujay.richtext.b_2 richText, Exception e) {
                }

                @Override
                public void b(com.zzhoujay.richtext.b_2 richText) {
                }

                @Override
                public void e(com.zzhoujay.richtext.b_2 richText) {
                }

                @Override
                public void c(com.zzhoujay.richtext.b_2 richText, int position, int imageLoadType) {
                    richText.p(position, imageLoadType);

                }

                @Override
                public void d(com.zzhoujay.richtext.b_2 richText, int position, int imageLoadType, com.zzhoujay.richtext.b_2.b_3 imageDown) {
                    richText.p(position, imageLoadType);

                }
            });
            builder2.d(new i() {

                @Override
                public void a(List<String> imgUrls, int pos) {
                    if (imageClickListener != null) {
                        imageClickListener.onImageClick(imgUrls.get(pos),pos);
                    }
                }
            });

            builder2.b(a_2.all);
            builder2.k(h.html);
            builder2.g(com.zzhoujay.richtext.b_2.a_2.fit_xy);
            builder2.j(false);
            builder2.f(true);
            builder2.h(false);
            builder2.e(tv_analysis);

        }else if ("qa".equals(item.getTopicType())||"multi".equals(item.getTopicType())){
            //title
            renderTitle(subjectTitle, tv_subject_title);
            // With sub-items, each one with a subtitle appends views to ll_subject, which was
            // emptied above.
            if (item.getCustomList() != null && item.getCustomList().size() > 0) {
                // Sub-items are appended in list order. Example: the first has a subtitle and is
                // an sc with three options, the second has no subtitle; ll_subject then holds four
                // children (subtitle, option list, answer heading, analysis). The second adds none
                // and, as the child count is not zero, leaves ll_subject visible.
                for (int i = 0; i < item.getCustomList().size(); i++) {
                    MultiItem multiItem = item.getCustomList().get(i);
                    //子标题
                    if(!TextUtils.isEmpty(multiItem.getSubTitle())){
                        // Each bind builds new TextViews that live only inside ll_subject;
                        // removeAllViews on the next bind discards them.
                        TextView textView = new TextView(helper.itemView.getContext());
                        textView.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.base));
                        textView.setLineSpacing(1, 1.2f);
                        renderTitle(multiItem.getSubTitle(), textView);
                        ll_subject.addView(textView);
                        // Shown as soon as any sub-item has a subtitle; a sub-item without one
                        // hides it only while no earlier sub-item has added its views.
                        ll_subject.setVisibility(View.VISIBLE);

                        //设置选项
                        if("sc".equals(multiItem.getSubType())||"mc".equals(multiItem.getSubType())){
                            // Only sc and mc sub-items with at least one option get an option
                            // list, answer heading and analysis; other sub-types add just their
                            // subtitle.
                            if (multiItem.getSubOpList() != null && multiItem.getSubOpList().size() > 0) {
                                RecyclerView recyclerView = new RecyclerView(helper.itemView.getContext());
                                // Each sub-item gets its own adapter, fed with that sub-item's
                                // options, correct answer, chosen answer and chosen option text,
                                // so its highlighting follows the sub-item rather than the parent
                                // question.
                                ParsingAnswerSingleAdapter answerAdapter = new ParsingAnswerSingleAdapter(multiItem.getSubOpList(), multiItem.getSubAnswer(), multiItem.getMyAnswer(), multiItem.getMyOptionContent());
                                recyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext()));
                                recyclerView.setAdapter(answerAdapter);
                                // The order of addView calls is the order shown: option list
                                // first, then the answer heading, then the analysis.
                                ll_subject.addView(recyclerView);

                                //设置答案
                                TextView tv_sub_answer = new TextView(helper.itemView.getContext());
                                tv_sub_answer.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.base));
                                tv_sub_answer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                                tv_sub_answer.setLineSpacing(1, 1.4f);
                                tv_sub_answer.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                // Heading text followed by the sub-answer; a null sub-answer adds
                                // nothing.
                                tv_sub_answer.setText("\n" + "题目解析" + "\n"+"正确答案："+(multiItem.getSubAnswer() == null ? "" : multiItem.getSubAnswer()));
                                ll_subject.addView(tv_sub_answer);
                                //设置解析
                                TextView tv_sub_analysis = new TextView(helper.itemView.getContext());
                                tv_sub_analysis.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.renwu));
                                // getSubAnalysis is never empty (its placeholder stands in); a
                                // trailing newline is appended.
                                renderHtml(multiItem.getSubAnalysis()+"\n", tv_sub_analysis);
                                tv_sub_analysis.setLineSpacing(1, 1.3f);
                                ll_subject.addView(tv_sub_analysis);

                            }
                        }
                    }else if (ll_subject.getChildCount() == 0) {
                        ll_subject.setVisibility(View.GONE);
                    }

                }

            }else {
                // Without sub-items the question is shown like a fill-in one: answer and parse are
                // rendered into tv_answer and tv_analysis through inline chains, while ll_subject
                // keeps whatever visibility it had, with no children.
                tv_见_analysis.setVisibility(View.VISIBLE);
                tv_answer.setVisibility(View.VISIBLE);
                tv_analysis.setVisibility(View.VISIBLE);

                f_2.b_2 builder = e_2.i(item.getAnswer());
                builder.c(new com.zzhoujay.richtext.j.e_2() {
                    @Override
                    public void a(com.zzhoujay.richtext.b_2 richText, Exception e) {
                    }

                    @Override
                    public void b(com.zzhoujay.richtext.b_2 richText) {
                    }

                    @Override
                    public void e(com.zzhoujay.richtext.b_2 richText) {
                    }

                    @Override
                    public void c(com.zzhoujay.richtext.b_2 richText, int position, int imageLoadType) {
                        richText.p(position, imageLoadType);
                    }

                    @Override
                    public void d(com.zzhoujay.richtext.b_2 richText, int position, int imageLoadType, com.zzhoujay.richtext.b_2.b_3 imageDown) {
                        richText.p(position, imageLoadType);

                    }
                });
                builder.d(new i() {

                    @Override
                    public void a(List<String> imgUrls, int pos) {
                        if (imageClickListener != null) {
                            imageClickListener.onImageClick(imgUrls.get(pos),pos);
                        }
                    }
                });

                builder.b(a_2.all);
                builder.k(h.html);
                builder.g(com.zzhoujay.richtext.b_2.a_2.fit_xy);
                builder.j(false);
                builder.f(true);
                builder.h(false);
                builder.e(tv_answer);

                // As in the bk branch, the parse skips renderHtml's empty check and always goes
                // through the chain.
                f_2.b_2 builder2 = e_2.i(item.getParse());
                builder2.c(new com.zzhoujay.richtext.j.e_2() {
                    @Override
                    public void a(com.zzhoujay.richtext.b_2 richText, Exception e) {
                    }

                    @Override
                    public void b(com.zzhoujay.richtext.b_2 richText) {
                    }

                    @Override
                    public void e(com.zzhoujay.richtext.b_2 richText) {
                    }

                    @Override
                    public void c(com.zzhoujay.richtext.b_2 richText, int position, int imageLoadType) {
                        richText.p(position, imageLoadType);

                    }

                    @Override
                    public void d(com.zzhoujay.richtext.b_2 richText, int position, int imageLoadType, com.zzhoujay.richtext.b_2.b_3 imageDown) {
                        richText.p(position, imageLoadType);

                    }
                });
                builder2.d(new i() {

                    @Override
                    public void a(List<String> imgUrls, int pos) {
                        if (imageClickListener != null) {
                            imageClickListener.onImageClick(imgUrls.get(pos),pos);
                        }
                    }
                });

                builder2.b(a_2.all);
                builder2.k(h.html);
                builder2.g(com.zzhoujay.richtext.b_2.a_2.fit_xy);
                builder2.j(false);
                builder2.f(true);
                builder2.h(false);
                builder2.e(tv_analysis);
            }
        }

        //答案选项列表
        if (!"qa".equals(item.getTopicType())||!"multi".equals(item.getTopicType())){
            // Options go to ParsingAnswerSingleAdapter only when the list has entries; otherwise a
            // ParsingAnswerMultiAdapter is set over the same list, which for bk, qa and multi is
            // the empty list from above. Both branches set a new adapter, so rv_answer does not
            // keep a recycled row's options.
            if (selectOptionsList != null && selectOptionsList.size() > 0) {
                ParsingAnswerSingleAdapter answerAdapter = new ParsingAnswerSingleAdapter(selectOptionsList, item.getSAnswer(), item.getMyAnswer(), item.getMyOptionContent());
                // The context stored by the constructor builds this layout manager, while the
                // nested lists inside ll_subject use the row view's own context.
                rv_answer.setLayoutManager(new LinearLayoutManager(context));
                rv_answer.setAdapter(answerAdapter);
            } else {
                ParsingAnswerMultiAdapter answerAdapter = new ParsingAnswerMultiAdapter(selectOptionsList, item.getSAnswer(), item.getMyAnswer(), item.getMyOptionContent());
                rv_answer.setLayoutManager(new LinearLayoutManager(context));
                rv_answer.setAdapter(answerAdapter);
            }
        }


    }
}
