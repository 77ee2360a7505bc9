/*
 * Lists plain strings as selectable labels, with at most one position drawn highlighted at a time.
 * bindItem compares each position with selectedPosition, and setSelectedPosition changes that
 * index and redraws the whole list.
 */
package com.velridex.my.adapter;

import android.view.View;
import android.widget.TextView;

import com.velridex.my.R;
import com.velridex.my.base.BaseAdapter;
import com.velridex.my.base.BaseViewHolder;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class PaperAreaAdapter extends BaseAdapter<String, BaseViewHolder> {

    public PaperAreaAdapter(List<String> items) {
        super(items);
    }

    @Override
    protected BaseViewHolder createViewHolder(int type, View itemview) {
        return new BaseViewHolder(itemview);
    }

    @Override
    protected int getLayoutId(int i) {
        return R.layout.item_txt;
    }

    /**
     * Starts at 0 by Java's int default, so the first item is highlighted before any call to
     * setSelectedPosition; a value outside the list, such as -1, highlights nothing.
     */
    private int selectedPosition;
    @Override
    public void bindItem(@NonNull BaseViewHolder holder, int position) {
        TextView txt = holder.itemView.findViewById(R.id.txt);
        txt.setText(getItems().get(position));
        if (selectedPosition == position) {
            txt.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.colorAccent));
            txt.setBackground(holder.itemView.getContext().getResources().getDrawable(R.drawable.name_select));
        }else {
            txt.setTextColor(holder.itemView.getResources().getColor(R.color.home));
            txt.setBackground(holder.itemView.getContext().getResources().getDrawable(R.drawable.name_nor));
        }

    }

    /**
     * 设置当前选中位置
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinding every row is what clears the old highlight as well as drawing the new one.
        notifyDataSetChanged();
    }
}
