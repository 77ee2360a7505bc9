/*
 * Binds each PaperListModel into an item_txt_title row, filling the title view with getPaperTitle
 * and the area view with getAreaName. There is no selection state, so rows are only displayed.
 */
package com.velridex.my.adapter;

import android.view.View;
import android.widget.TextView;

import com.velridex.my.R;
import com.velridex.my.base.BaseAdapter;
import com.velridex.my.base.BaseViewHolder;
import com.velridex.my.model.PaperListModel;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class PaperListAdapter extends BaseAdapter<PaperListModel, BaseViewHolder> {

    public PaperListAdapter(List<PaperListModel> items) {
        super(items);
    }

    @Override
    protected BaseViewHolder createViewHolder(int type, View itemview) {
        return new BaseViewHolder(itemview);
    }

    @Override
    protected int getLayoutId(int i) {
        return R.layout.item_txt_title;
    }

    @Override
    public void bindItem(@NonNull BaseViewHolder holder, int i) {
        TextView title = holder.getView(R.id.txt_title);
        TextView area = holder.getView(R.id.txt_area);
        TextView item = holder.getView(R.id.txt_item);

        // When getItems() returns null, the views are left as they are; a non-null list is indexed
        // directly by i.
        if (getItems() != null) {
           title.setText((getItems().get(i).getPaperTitle()));
            area.setText((getItems().get(i).getAreaName()));
        }

    }
}
