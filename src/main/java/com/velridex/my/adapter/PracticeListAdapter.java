/*
 * Shows the top-level practice tabs as an accordion, where each row has a title, an arrow icon and
 * a nested list of that tab's children. The adapter registers itself as its own item-click
 * listener. A tap on a tab that has children calls setSelectedPosition, which updates
 * selectedPosition and expandedPosition and rebinds every row. bindItem then draws each row from
 * those two fields alone. Only the row whose position equals both fields can be open, so at most
 * one tab is expanded at a time.
 */
package com.velridex.my.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velridex.my.R;
import com.velridex.my.base.BaseAdapter;
import com.velridex.my.model.PracticeTabModel;

import java.util.List;

public class PracticeListAdapter extends BaseAdapter<PracticeTabModel, com.velridex.my.base.BaseViewHolder> implements BaseAdapter.OnItemClickListener<PracticeTabModel>{
    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_practice_list;
    }

    @Override
    protected com.velridex.my.base.BaseViewHolder createViewHolder(int viewType, View view) {
        return new com.velridex.my.base.BaseViewHolder(view);
    }

    public PracticeListAdapter(List<PracticeTabModel> mItems) {
        super(mItems);
        // Makes row taps from the base adapter arrive at onItemClick below.
        super.setItemClickListener(this);
    }

    /**
     * Row of the most recent accepted tap, or -1 before any tap.
     */
    private int selectedPosition = -1;

    /**
     * Row whose children are shown, or -1 when the last tapped row was collapsed again. After any
     * call to setSelectedPosition it is either equal to selectedPosition or -1.
     */
    private int expandedPosition = -1;

    @Override
    public void bindItem(@NonNull com.velridex.my.base.BaseViewHolder holder, int position) {
        PracticeTabModel model=getItems().get(position);
        holder.setText(R.id.title,model.getTitle());
        RecyclerView recyclerView=holder.itemView.findViewById(R.id.recyclerView);
        ImageView ivTop=holder.itemView.findViewById(R.id.iv_top);
        // Toggling happens in setSelectedPosition, so a rebind without a new tap keeps the
        // selected row as it is.
        if (selectedPosition==position){
            if (expandedPosition!=selectedPosition){
                recyclerView.setVisibility(View.GONE);
                ivTop.setImageResource(R.mipmap.img_right);
            }else {
                if (model.getChild()!=null&&model.getChild().size()>0){
                    recyclerView.setVisibility(View.VISIBLE);
                    ivTop.setImageResource(R.mipmap.img_bottom);
                    // A new nested adapter is made on every bind of the open row, so each
                    // notifyDataSetChanged here resets the second level to nothing selected.
                    PracticeSecondListAdapter adapter=new PracticeSecondListAdapter(getItems().get(position).getChild());
                    recyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
                    recyclerView.setAdapter(adapter);
                }
            }

        }else {
            ivTop.setImageResource(R.mipmap.img_right);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(int position, PracticeTabModel model) {
        // Tabs whose child list is null or empty ignore taps, so a tap never selects them.
        if (getItems().get(position).getChild()!=null
                &&getItems().get(position).getChild().size()>0) {
            setSelectedPosition(position);
        }
    }

    // 用于代码中手动设置选中位置
    public void setSelectedPosition(int position) {
        // Selecting the expanded row again collapses it; notifyDataSetChanged rebinds every row.
        expandedPosition = expandedPosition == position ? -1 : position;
        // Worked example: tapping row 2 sets expanded 2 and selected 2, and row 2 opens. Tapping
        // row 2 again sets expanded -1, so row 2 shows the right arrow. Tapping row 5 next sets
        // both fields to 5.
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
