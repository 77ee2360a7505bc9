/*
 * Binds one option row of a multiple-answer question: it renders the option text, then styles the
 * key and row background by comparing the option with the correct and chosen answers. Matching is
 * by substring: a row counts as chosen or correct when its key is contained in myAnswer or
 * sAnswer, or its text in myOptionContent or sAnswer. When neither myAnswer nor myOptionContent
 * equals sAnswer, each row is marked wrong, correct or neutral. Otherwise only the correct rows
 * are restyled.
 */
package com.velridex.my.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velridex.my.R;
import com.velridex.my.base.BaseAdapter;
import com.velridex.my.base.BaseViewHolder;
import com.velridex.my.model.SelectBean;
import com.zzhoujay.richtext.a_2;
import com.zzhoujay.richtext.e_2;
import com.zzhoujay.richtext.f_2;
import com.zzhoujay.richtext.h;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class ParsingAnswerMultiAdapter  extends BaseAdapter<SelectBean, BaseViewHolder> {

    /**
     * Each row's key is searched for in sAnswer and myAnswer with contains, so one string holds
     * every selected key.
     */
    private String sAnswer;
    private String myAnswer;
    /**
     * Overwritten by the constructor, so a null argument replaces this empty default and the
     * equals calls in bindItem would then throw.
     */
    private String myOptionContent = "";

    public ParsingAnswerMultiAdapter(List<SelectBean> options, String sAnswer, String myAnswer, String myOptionContent) {
        super(options);
        this.sAnswer = sAnswer;
        this.myAnswer = myAnswer;
        this.myOptionContent = myOptionContent;
    }

    @Override
    protected BaseViewHolder createViewHolder(int viewType, View view) {
        return new BaseViewHolder(view);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.list_item_chapter_answer;
    }

    @Override
    public void bindItem(@NonNull final BaseViewHolder helper, int position) {
        SelectBean item = getItems().get(position);

        if (item == null) return;

        TextView tv_key = helper.itemView.findViewById(R.id.tv_key);
        View view_select = helper.itemView.findViewById(R.id.view_select);
        TextView tv_value = helper.itemView.findViewById(R.id.tv_value);
        // Options with empty text clear the recycled view's previous value text.
        if (!TextUtils.isEmpty(item.getValue())) {

            f_2.b_2 builder = e_2.i(item.getValue());
            // Here the second image callback calls imageDown.d instead of richText.p, and no
            // image-tap handler is registered for option text.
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
                    imageDown.d(position, imageLoadType);
                }
            });

            // Same settings and order as the chains in ParsingAdapter, with tv_value as the
            // target.
            builder.b(a_2.all);
            builder.k(h.html);
            builder.g(com.zzhoujay.richtext.b_2.a_2.fit_xy);
            builder.j(false);
            builder.f(true);
            builder.h(false);
            builder.e(tv_value);

        } else {
            tv_value.setText("");
        }
        // A recycled row starts without the key text and red colour of a row bound before.
        tv_key.setText("");
        tv_value.setTextColor(helper.itemView.getResources().getColor(R.color.colorBlack));

        //我选中答案不等于正确答案
        if (!myAnswer.equals(sAnswer) && !myOptionContent.equals(sAnswer)) {
            // Example with sAnswer "AC" and myAnswer "AB": key B is chosen but not correct, so it
            // is marked wrong here. Key A is both chosen and correct, so the next test marks it
            // correct. Key C is correct but not chosen and key D is neither, so both fall to the
            // neutral case. The text tests work the same way, using option values and
            // myOptionContent.
            if ((myAnswer.contains(getItems().get(position).getKey()) && !sAnswer.contains(getItems().get(position).getKey())) || (myOptionContent.contains(item.getValue()) && !sAnswer.contains(item.getValue()))) {
                tv_key.setBackgroundResource(R.mipmap.option_false);//错误选项
                tv_value.setTextColor(helper.itemView.getResources().getColor(R.color.overdue));//错误文字颜色
                view_select.setBackgroundResource(R.drawable.answer_false_bg);//错误选项背景
                tv_value.setSelected(false);
            } else if ((sAnswer.contains(getItems().get(position).getKey()) && myAnswer.contains(getItems().get(position).getKey())) || (sAnswer.contains(item.getValue()) && myOptionContent.contains(item.getValue()))) {

                tv_key.setBackgroundResource(R.mipmap.option_true);//正确选项背景
                view_select.setBackgroundResource(R.drawable.answer_true_bg);//正确选项背景
                tv_value.setSelected(false);
            } else {
                // Neutral rows show the key letter instead of an icon and still use the
                // correct-answer row background.
                tv_key.setText(getItems().get(position).getKey());//选项值
                tv_key.setBackground(null);//清除背景
                view_select.setBackgroundResource(R.drawable.answer_true_bg);//正确选项背景
                tv_value.setSelected(false);
            }
        } else {
            // On a fully correct answer only correct options are restyled; other rows keep their
            // recycled backgrounds.
            if (sAnswer.contains(getItems().get(position).getKey()) || sAnswer.contains(item.getValue())) {

                // Example with sAnswer "AC" and myAnswer "AC": rows A and C get the correct icon
                // and background, while rows B and D skip this block.
                tv_key.setBackgroundResource(R.mipmap.option_true);
                view_select.setBackgroundResource(R.drawable.answer_true_bg);//正确选项背景
                tv_value.setSelected(false);
            }

        }

    }
}
