/*
 * Lists paper types from PaperMenuListModel by getLabel, highlighting a single selected index. It
 * works like the course and area selectors in this package, except that the selected label is
 * drawn in white rather than colorAccent, over the same name_select background.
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

public class PaperTypeAdapter extends BaseAdapter<PaperMenuListModel.PaperTypeListBean, BaseViewHolder> {

    public PaperTypeAdapter(List<PaperMenuListModel.PaperTypeListBean> items) {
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
     * A plain index that defaults to 0 and is not reset when the items change, so the highlight
     * follows the position rather than the type.
     */
    private int selectedPosition;
    @Override
    public void bindItem(@NonNull BaseViewHolder holder, int position) {
        TextView txt = holder.itemView.findViewById(R.id.txt);
        txt.setText(getItems().get(position).getLabel());
        if (selectedPosition == position) {
            txt.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.white));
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
        // Redraws all rows so both the old and the new selected positions pick up their new style.
        notifyDataSetChanged();
    }
}
