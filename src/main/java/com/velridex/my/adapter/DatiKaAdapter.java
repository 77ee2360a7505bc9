/*
 * Shows one numbered cell per SelectOptionsListBean for an answer sheet, marking only whether each
 * item has an answer. It never compares against getSAnswer, so any non-empty getMyAnswer gets the
 * same white-on-name_questionsan style.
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
 * 答题卡适配器
 */
public class DatiKaAdapter extends BaseAdapter<SelectOptionsListBean, BaseViewHolder> {

    public DatiKaAdapter(List<SelectOptionsListBean> items) {
        super(items);
    }

    @Override
    protected BaseViewHolder createViewHolder(int type, View itemview) {
        return new BaseViewHolder(itemview);
    }

    @Override
    protected int getLayoutId(int i) {
        return R.layout.item_txt_answer;
    }

    @Override
    public void bindItem(@NonNull BaseViewHolder holder, int i) {
        TextView txt = holder.itemView.findViewById(R.id.txt);
        // Labels are 1-based, so the item at position 4 shows "5".
        txt.setText((i + 1) + "");
        if (!TextUtils.isEmpty(getItems().get(i).getMyAnswer())) {
            txt.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.white));
            txt.setBackgroundResource(R.drawable.name_questionsan);
        }else {
            // Both branches set the text colour and the background, so a reused view never keeps
            // the style of an item it showed before.
            txt.setTextColor(holder.itemView.getResources().getColor(R.color.imgcolong));
            txt.setBackgroundResource(R.drawable.name_question);
        }
    }
}
