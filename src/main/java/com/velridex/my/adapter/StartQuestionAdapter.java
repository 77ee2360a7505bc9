/*
 * Binds one question per row and writes the user's picks back into the question objects. Titles
 * and sub-question texts are rendered by bindRichText. "qa" and "multi" rows build one block per
 * titled sub-question in code, each with its own option list for "sc" or "mc" sub-questions. Every
 * other type shows the flat items_rv list, using StartQuestionMultiItemAdapter for "mc" and
 * StartQuestionItemAdapter for the rest. Single-pick taps store the answer on the item or
 * sub-question and report it through answerListener. "mc" picks only update the item, and image
 * taps in rich text go to imageClickListener. setItems refills the shared list and rebuilds
 * selectedOptions.
 */
package com.velridex.my.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velridex.my.R;
import com.velridex.my.base.BaseAdapter;
import com.velridex.my.utils.SizeUtils;
import com.velridex.my.model.MultiItem;
import com.velridex.my.model.SelectBean;
import com.velridex.my.model.SelectOptionsListBean;
import com.zzhoujay.richtext.a_2;
import com.zzhoujay.richtext.e_2;
import com.zzhoujay.richtext.h;
import com.zzhoujay.richtext.j.i;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class StartQuestionAdapter extends BaseAdapter<SelectOptionsListBean, com.velridex.my.base.BaseViewHolder> {
    /**
     * Used only to build the layout managers of items_rv.
     */
    Context context;
    public StartQuestionAdapter(List<SelectOptionsListBean> items,Context context) {
        super(items);
        // questions is the same list passed to the base adapter, so setItems changes what both read.
        this.questions = items;
        this.context = context;
    }

    /**
     * This empty list is replaced in the constructor body by the list passed in, so questions and
     * the base adapter read the same entries.
     */
    List<SelectOptionsListBean> questions = new ArrayList<>();
    /**
     * Flat list of every option of every "sc" or "mc" sub-question, across all items in setItems
     * order. It stays empty until setItems runs.
     */
    List<SelectBean> selectedOptions=new ArrayList<>();
    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_question_start;
    }

    @Override
    protected com.velridex.my.base.BaseViewHolder createViewHolder(int viewType, View view) {
        return new com.velridex.my.base.BaseViewHolder(view);
    }

    @Override
    public void bindItem(@NonNull com.velridex.my.base.BaseViewHolder holder, int position) {
        SelectOptionsListBean item = questions.get(position);
        if (item==null){
            return;
        }
        TextView tv_title=holder.itemView.findViewById(R.id.tv_title);
        LinearLayout llCustomService=holder.itemView.findViewById(R.id.layout_custom_service);
        LinearLayout llSubject=holder.itemView.findViewById(R.id.layout_subject);
        RecyclerView items_rv=holder.itemView.findViewById(R.id.items_rv);
        String title=item.getSubjectTitle();
        // "sc", "mc" and "bk" show only the title in the header. Their options are handled by the
        // items_rv step further down.
        if ("sc".equals(item.getTopicType())||"mc".equals(item.getTopicType())){
            llCustomService.setVisibility(View.GONE);
            llSubject.setVisibility(View.GONE);
            bindRichText(title, tv_title);

        }else if ("bk".equals(item.getTopicType())){
            llCustomService.setVisibility(View.GONE);
            llSubject.setVisibility(View.GONE);
            bindRichText(title, tv_title);
        }else if ("qa".equals(item.getTopicType())||"multi".equals(item.getTopicType())){
            bindRichText(title, tv_title);
            llCustomService.removeAllViews();
            // Each titled sub-question adds, in list order, a 10dp white spacer, its title and,
            // for "sc" or "mc" with options, an option list.
            if (item.getCustomList()!=null&&item.getCustomList().size()>0) {
                for (int i = 0; i < item.getCustomList().size(); i++) {
                    MultiItem multiItem=item.getCustomList().get(i);
                    // Sub questions without a title are skipped; they hide both sub layouts only
                    // while no earlier sub question of this row has added its views.
                    if (!TextUtils.isEmpty(multiItem.getSubTitle())) {
                        //间隔
                        View spacer = new View(holder.itemView.getContext());
                        spacer.setBackgroundResource(R.color.white);
                        spacer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(10)));
                        // The views of an earlier bind were removed above.
                        llCustomService.addView(spacer);
                        //小题题干
                        TextView text = new TextView(holder.itemView.getContext());
                        text.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.dim_gray));
                        bindRichText(multiItem.getSubTitle(), text);
                        llCustomService.addView(text);
                        llCustomService.setVisibility(View.VISIBLE);
                        llSubject.setVisibility(View.GONE);
                        // Both "sc" and "mc" sub-questions use the single-pick
                        // StartQuestionItemAdapter here, so each sub-question holds one answer at
                        // a time.
                        if ("sc".equals(multiItem.getSubType())||"mc".equals(multiItem.getSubType())){
                            if (multiItem.getSubOpList()!=null&&multiItem.getSubOpList().size()>0){
                                RecyclerView recyclerView=new RecyclerView(holder.itemView.getContext());
                                StartQuestionItemAdapter startQuestionItemAdapter = new StartQuestionItemAdapter(multiItem.getSubOpList());
                                recyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
                                recyclerView.setAdapter(startQuestionItemAdapter);
                                startQuestionItemAdapter.setClickListener(new StartQuestionItemAdapter.OnOptionClickListener() {
                                    @Override
                                    public void onOptionClick(String answer, String optionContent, int optionPosition, List<SelectBean> options) {
                                        // Highlights only the tapped option and rebinds that
                                        // sub-question's list.
                                        startQuestionItemAdapter.setSelectedPosition(optionPosition);
                                        multiItem.setMyAnswer(TextUtils.isEmpty(answer) ? "" : answer);
                                        multiItem.setMyOptionContent(TextUtils.isEmpty(optionContent) ? "" : optionContent);
                                        // selectedOptions holds the options of all sub questions
                                        // in order, so the option's own index is found there.
                                        selectedOptions.set(selectedOptions.indexOf(multiItem.getSubOpList().get(optionPosition)),multiItem.getSubOpList().get(optionPosition));
                                        // This sub question's options become the item's option list.
                                        item.setSelectOptionsList(multiItem.getSubOpList());
                                        // item is already the object stored at position, so this
                                        // keeps the same entry, and the changes were made on the
                                        // object itself.
                                        questions.set(position,item);
                                        // The sub-question's answer is reported with the parent
                                        // row's position, kpId and id.
                                        if (answerListener != null) {
                                            answerListener.onAnswerChanged(TextUtils.isEmpty(answer) ? "" : answer,
                                                    TextUtils.isEmpty(optionContent) ? "" : optionContent,
                                                    position,
                                                    item.getKpId(),
                                                    item.getId());
                                        }
                                    }
                                });
                                llCustomService.addView(recyclerView);
                            }
                        }
                    }else if (llCustomService.getChildCount()==0) {
                        llSubject.setVisibility(View.GONE);
                        llCustomService.setVisibility(View.GONE);
                    }
                }
            }
        }
        // For these types the answers are collected in the sub-question blocks, so the flat option
        // list stays hidden.
        if ("qa".equals(item.getTopicType())||"multi".equals(item.getTopicType())){
            items_rv.setVisibility(View.GONE);
        }else {
            if (item.getSelectOptionsList()!=null&&item.getSelectOptionsList().size()>0) {
                items_rv.setVisibility(View.VISIBLE);
                // Every type except "mc" gets the single-pick list here, including "sc", "bk" and
                // any other type that has options.
                if (!"mc".equals(item.getTopicType())) {
                    StartQuestionItemAdapter itemAdapter = new StartQuestionItemAdapter(item.getSelectOptionsList());
                    itemAdapter.setClickListener(new StartQuestionItemAdapter.OnOptionClickListener() {
                        @Override
                        public void onOptionClick(String answer, String optionContent, int optionPosition,List<SelectBean> options) {
                            // Each tap overwrites myAnswer and myOptionContent, so the item keeps
                            // only the latest pick.
                            itemAdapter.setSelectedPosition(optionPosition);
                            item.setMyAnswer(TextUtils.isEmpty(answer) ? "" : answer);
                            item.setMyOptionContent(TextUtils.isEmpty(optionContent) ? "" : optionContent);
                            questions.set(position,item);
                            if (answerListener != null) {
                                answerListener.onAnswerChanged(TextUtils.isEmpty(answer) ? "" : answer,
                                        TextUtils.isEmpty(optionContent) ? "" : optionContent,
                                        position,
                                        item.getKpId(),
                                        item.getId());
                            }
                        }
                    });
                    items_rv.setLayoutManager(new LinearLayoutManager(context));
                    items_rv.setAdapter(itemAdapter);
                } else {
                    StartQuestionMultiItemAdapter questionMultiItemAdapter = new StartQuestionMultiItemAdapter(item.getSelectOptionsList());
                    items_rv.setLayoutManager(new LinearLayoutManager(context));
                    items_rv.setAdapter(questionMultiItemAdapter);
                    // The builders are made per bind and start from the answer the item holds, so a
                    // rebound row adds to what mc had collected.
                    StringBuilder answerBuilder = new StringBuilder(TextUtils.isEmpty(item.getMyAnswer()) ? "" : item.getMyAnswer().substring(1, item.getMyAnswer().length() - 1));
                    StringBuilder options = new StringBuilder(TextUtils.isEmpty(item.getMyOptionContent()) ? "" : item.getMyOptionContent().substring(1, item.getMyOptionContent().length() - 1));
                    // "mc" picks are stored on the item and in questions only. answerListener is
                    // not called for them.
                    questionMultiItemAdapter.setSelectListener(new StartQuestionMultiItemAdapter.OnSelectListener() {
                        @Override
                        public void onSelect(String answer, String optionContent, int optionPosition) {
                            if (TextUtils.isEmpty(answerBuilder.toString())) {
                                answerBuilder.append("\"" + answer + "\"");
                            } else if (!answerBuilder.toString().contains("\"" + answer + "\"")) {
                                answerBuilder.append(",").append("\"" + answer + "\"");
                            }
                            item.setMyAnswer("[" + answerBuilder.toString() + "]");
                            if (TextUtils.isEmpty(options.toString())) {
                                options.append("\"" + optionContent + "\"");
                            } else if (!options.toString().contains("\"" + optionContent + "\"")) {
                                options.append(",").append("\"" + optionContent + "\"");
                            }
                            item.setMyOptionContent("[" + options.toString() + "]");
                            questions.set(position,item);
                        }
                    });
            }
            }else {
                items_rv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the list object the adapter binds from, with the answers the callbacks have written
     * in.
     */
    public List<SelectOptionsListBean> getItems2() {
    return questions;
    }

    /**
     * Renders HTML text with images into the view and sends image taps to imageClickListener;
     * empty text clears the view.
     */
    private void bindRichText(String title, TextView textView){
        if (!TextUtils.isEmpty(title)) {

            com.zzhoujay.richtext.f_2.b_2 ultimate = e_2.i(title);
            ultimate.c(new com.zzhoujay.richtext.j.e_2() {
                @Override
                public void b(com.zzhoujay.richtext.b_2 richText) {
                }
                @Override
                public void a(com.zzhoujay.richtext.b_2 richText,Exception e) {
                }
                @Override
                public void c(com.zzhoujay.richtext.b_2 richText,int width, int height) {
                    richText.p(width, height);
                }
                @Override
                public void e(com.zzhoujay.richtext.b_2 richText) {
                }
                @Override
                public void d(com.zzhoujay.richtext.b_2 richText, int width, int height, com.zzhoujay.richtext.b_2.b_3 imageHolder) {
                    imageHolder.d(width, height);
                }
            });
            // An image tap passes the tapped entry of imagelist and its index to
            // imageClickListener. Nothing happens when no listener is set.
            ultimate.d(new i() {
                @Override
                public void a(List<String> imagelist, int index){
                    if (imageClickListener != null) {
                        imageClickListener.onImageClick(imagelist.get(index),index);
                    }
                }
            });
            ultimate.b(a_2.all);
            ultimate.k(h.html);
            ultimate.g(com.zzhoujay.richtext.b_2.a_2.center);
            ultimate.j(false);
            ultimate.f(true);
            ultimate.h(false);
            ultimate.e(textView);
        } else {
            textView.setText("");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull com.velridex.my.base.BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only delegates to the base adapter, and payloads get no extra handling here.
        super.onBindViewHolder(holder,position,payloads);

    }

    public interface OnAnswerChangedListener {
        /**
         * Receives the chosen key, the option text, the row position and the question's kpId and
         * id. Empty or null values arrive as "".
         */
        void onAnswerChanged(String answer,String content,int position,String kpId,String id);
    }

    /**
     * Null until setAnswerListener is called, and each callback checks it before use.
     */
    OnAnswerChangedListener answerListener;

    public void setAnswerListener(OnAnswerChangedListener listener) {
        this.answerListener = listener;
    }

    public interface OnImageClickListener {
        void onImageClick(String url,int index);
    }

    /**
     * Null until set, in which case image taps are ignored.
     */
    StartQuestionAdapter.OnImageClickListener imageClickListener;

    // 设置图片点击监听器
    public void setImageClickListener(StartQuestionAdapter.OnImageClickListener listener) {
        this.imageClickListener = listener;
    }

    /**
     * Keeps the same list object and copies the new items in; selectedOptions is filled anew.
     */
    public void setItems(List<SelectOptionsListBean> items) {
        questions.clear();
        questions.addAll(items);
        selectedOptions.clear();
        // Worked example: a first item with an "sc" sub-question of 3 options and a "qa"
        // sub-question, then an item with an "mc" sub-question of 2 options, gives selectedOptions
        // 5 entries in that order.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getCustomList() != null && items.get(i).getCustomList().size() > 0) {
                for (int j = 0; j < items.get(i).getCustomList().size(); j++) {
                    MultiItem item = items.get(i).getCustomList().get(j);
                    if ("sc".equals(item.getSubType()) || "mc".equals(item.getSubType())){
                        if (item.getSubOpList()!=null&&item.getSubOpList().size()>0){
                            for (int k = 0; k < item.getSubOpList().size(); k++) {
                                selectedOptions.add(item.getSubOpList().get(k));
                            }
                        }
                    }

                }
            }
        }

    }
}
