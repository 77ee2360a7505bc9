/*
 * Binds one option row of a single-answer question: it renders the option text, then marks the row
 * correct, wrong or neutral. The mark comes from whole-string comparison of the row's key with
 * sAnswer and myAnswer, or of its text with myOptionContent and sAnswer. A correct pick marks only
 * that row; the other rows show their key letter. A wrong pick marks the chosen row wrong and the
 * correct row correct, and the rest stay neutral.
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

public class ParsingAnswerSingleAdapter  extends BaseAdapter<SelectBean, BaseViewHolder> {
    /**
     * Each is compared whole against a row's key or text through equals, so an sAnswer of "AC"
     * matches neither key "A" nor key "C".
     */
    private String sAnswer="";
    private String myAnswer="";
    private String myOptionContent="";

    /**
     * The empty-string defaults are replaced by the arguments, so null arguments make the equals
     * calls in bindItem throw.
     */
    public ParsingAnswerSingleAdapter(List<SelectBean> options, String sAnswer, String myAnswer,String myOptionContent) {
        super(options);
        this.sAnswer=sAnswer;
        this.myAnswer=myAnswer;
        this.myOptionContent=myOptionContent;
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

        TextView tv_key=helper.itemView.findViewById(R.id.tv_key);
        View view_select=helper.itemView.findViewById(R.id.view_select);
        TextView tv_value=helper.itemView.findViewById(R.id.tv_value);
        if (!TextUtils.isEmpty(item.getValue())){

            f_2.b_2 builder = e_2.i(item.getValue());
            // As in ParsingAnswerMultiAdapter, the second image callback calls imageDown.d and no
            // image-tap handler is set.
            builder.c(new com.zzhoujay.richtext.j.e_2() {
                @Override
                public void a(com.zzhoujay.richtext.b_2 richText, Exception e) {}
                @Override
                public void b(com.zzhoujay.richtext.b_2 richText) {}
                @Override
                public void e(com.zzhoujay.richtext.b_2 richText) {}
                @Override
                public void c(com.zzhoujay.richtext.b_2 richText, int position, int imageLoadType) {richText.p(position,imageLoadType);}
                @Override
                public void d(com.zzhoujay.richtext.b_2 richText, int position, int imageLoadType, com.zzhoujay.richtext.b_2.b_3 imageDown) {imageDown.d(position,imageLoadType);}
            });

            // Same settings and order as the other chains, with tv_value as the target.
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

        // Example with myAnswer and sAnswer both "B": only row B passes the key test. The text
        // test needs a non-empty myOptionContent equal to both the row text and sAnswer.
        if(myAnswer.equals(sAnswer) && getItems().get(position).getKey().equals(sAnswer) || (!TextUtils.isEmpty(myOptionContent)&&myOptionContent.equals(item.getValue())&&sAnswer.equals(item.getValue()))){
            tv_key.setBackgroundResource(R.mipmap.option_true);
            view_select.setBackgroundResource(R.drawable.answer_true_bg);//正确选项背景
            tv_value.setSelected(false);
        }else{

            // A wrongly picked row is styled here, but the chain below tests the same case again
            // as its second branch, so that chain decides the row's final style.
            if(!myAnswer.equals(sAnswer) && getItems().get(position).getKey().equals(myAnswer) || (!myOptionContent.equals(sAnswer)&&myOptionContent.equals(item.getValue()))) {
                tv_key.setBackgroundResource(R.mipmap.option_false);//错误选项
                tv_value.setTextColor(helper.itemView.getResources().getColor(R.color.overdue));//错误文字颜色
                view_select.setBackgroundResource(R.drawable.answer_false_bg);//错误选项背景
                tv_value.setSelected(false);
            }

            // Example with sAnswer "B" and myAnswer "A": row B is marked correct here, row A wrong
            // in the next branch, and rows C and D neutral. Because of the non-empty checks, an
            // unanswered question (empty myAnswer and myOptionContent) highlights no correct row:
            // every row with non-empty text falls to the neutral case.
            if(!TextUtils.isEmpty(myAnswer) && !myAnswer.equals(sAnswer) && getItems().get(position).getKey().equals(sAnswer) || (!TextUtils.isEmpty(myOptionContent)&&!myOptionContent.equals(sAnswer)&&sAnswer.equals(item.getValue()))){
                tv_key.setBackgroundResource(R.mipmap.option_true);
                view_select.setBackgroundResource(R.drawable.answer_true_bg);//正确选项背景
                tv_value.setSelected(false);
            }else if(!myAnswer.equals(sAnswer) && getItems().get(position).getKey().equals(myAnswer) || (!myOptionContent.equals(sAnswer)&&myOptionContent.equals(item.getValue()))) {
                tv_key.setBackgroundResource(R.mipmap.option_false);//错误选项
                tv_value.setTextColor(helper.itemView.getResources().getColor(R.color.overdue));//错误文字颜色
                view_select.setBackgroundResource(R.drawable.answer_false_bg);//错误选项背景
                tv_value.setSelected(false);
            }else{
                // Neutral rows show the key letter in place of the icon, with the correct-answer
                // row background.
                tv_key.setText(getItems().get(position).getKey());//选项值
                tv_key.setBackground(null);//清除背景
                view_select.setBackgroundResource(R.drawable.answer_true_bg);//正确选项背景
                tv_value.setSelected(false);
            }

        }

    }
}
