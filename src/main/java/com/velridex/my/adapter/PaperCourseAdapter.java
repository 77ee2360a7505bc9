/*
 * Lists course entries of PaperMenuListModel by getName, with the selected row in colorAccent on
 * name_select and the rest in the home colour on name_nor. The selection is a plain index that is
 * not tied to an item, so if the list changes, the same index stays highlighted even when it now
 * holds a different course.
 */
package com.velridex.my.adapter;

import android.view.View;
import android.widget.TextView;

import com.velridex.my.R;
import com.velridex.my.base.BaseAdapter;
import com.velridex.my.base.BaseViewHolder;
import com.velridex.my.model.PaperMenuListModel;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class PaperCourseAdapter extends BaseAdapter<PaperMenuListModel.CourseListBean, BaseViewHolder> {

    public PaperCourseAdapter(List<PaperMenuListModel.CourseListBean> items) {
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
     * Defaults to 0, so the first course is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition;
    @Override
    public void bindItem(@NonNull BaseViewHolder holder, int position) {
        TextView txt = holder.itemView.findViewById(R.id.txt);
        txt.setText(getItems().get(position).getName());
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
        // notifyDataSetChanged makes every row rebind, so the previously selected row loses its
        // highlight.
        notifyDataSetChanged();
    }
}
