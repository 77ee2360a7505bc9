/*
 * Shows one numbered cell per SelectOptionsListBean, styled by comparing the item's getMyAnswer
 * with its getSAnswer. Each cell has one of three looks: unanswered, answered and matching, or
 * answered and not matching.
 */
package com.velridex.my.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velridex.my.R;
import com.velridex.my.base.BaseAdapter;
import com.velridex.my.base.BaseViewHolder;
import com.velridex.my.model.SelectOptionsListBean;

import io.reactivex.annotations.NonNull;

import java.util.List;

/**
 * 答题适配器
 */
public class AnswerAdapter extends BaseAdapter<SelectOptionsListBean, BaseViewHolder> {

    public AnswerAdapter(List<SelectOptionsListBean> items) {
        super(items);
    }

    @Override
    protected BaseViewHolder createViewHolder(int type, View itemview) {
        return new BaseViewHolder(itemview);
    }

    @Override
    protected int getLayoutId(int i) {
        // Every position uses this same layout; the i argument is ignored.
        return R.layout.item_txt_answer;
    }

    @Override
    public void bindItem(@NonNull BaseViewHolder holder, int i) {
        TextView txt = holder.itemView.findViewById(R.id.txt);
        // Cells are labelled from 1, so position 0 shows "1".
        txt.setText((i + 1) + "");

        // TextUtils.isEmpty treats both a null and an empty answer as unanswered.
        if (!TextUtils.isEmpty(getItems().get(i).getMyAnswer())) {
            // The comparison is called on the non-empty MyAnswer, so a null SAnswer just gives
            // false and falls through to the mismatch style.
            if (getItems().get(i).getMyAnswer().equals(getItems().get(i).getSAnswer())) {
                txt.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.white));
                txt.setBackgroundResource(R.drawable.name_questionsan);
            } else {
                txt.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.white));
                txt.setBackgroundResource(R.drawable.name_questioner);
            }
        } else {
            txt.setTextColor(holder.itemView.getResources().getColor(R.color.imgcolong));
            txt.setBackgroundResource(R.drawable.name_question);
        }


    }


}
