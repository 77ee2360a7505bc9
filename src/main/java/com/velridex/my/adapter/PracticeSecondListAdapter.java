/*
 * Second level of the practice tree, where each row shows a child's title, an arrow and a nested
 * list of that child's own children through PracticeChildAdapter. It uses the same accordion rule
 * as the tab list. Its own row taps reach onItemClick, setSelectedPosition flips expandedPosition
 * and rebinds every row, and bindItem opens only the row that matches both fields. The selection
 * state lives in this instance, which the parent recreates on every bind of its open row.
 */
package com.velridex.my.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velridex.my.R;
import com.velridex.my.base.BaseAdapter;
import com.velridex.my.model.ChildBeanX;

import java.util.List;

public class PracticeSecondListAdapter extends BaseAdapter<ChildBeanX, com.velridex.my.base.BaseViewHolder> implements BaseAdapter.OnItemClickListener<ChildBeanX>{
    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_practice_second_list;
    }

    @Override
    protected com.velridex.my.base.BaseViewHolder createViewHolder(int viewType, View view) {
        return new com.velridex.my.base.BaseViewHolder(view);
    }

    public PracticeSecondListAdapter(List<ChildBeanX> mItems) {
        super(mItems);
        // Routes this adapter's row taps to onItemClick.
        super.setItemClickListener(this);
    }

    /**
     * Last accepted tapped row, or -1 when nothing has been tapped yet.
     */
    private int selectedPosition = -1;

    /**
     * Open row, or -1. It only ever holds selectedPosition or -1.
     */
    private int expandedPosition = -1;

    @Override
    public void bindItem(@NonNull com.velridex.my.base.BaseViewHolder holder, int position) {
        // Stays null unless this row is the open one and has children.
        PracticeChildAdapter childAdapter=null;
        ChildBeanX item=getItems().get(position);
        holder.setText(R.id.title,getItems().get(position).getTitle());
        RecyclerView recyclerView=holder.itemView.findViewById(R.id.recyclerView);
        ImageView ivTop=holder.itemView.findViewById(R.id.iv_top);
         // Expanded state flips in setSelectedPosition, so a rebind without a tap keeps the arrow
         // and list in step.
         if (selectedPosition==position){
             if (expandedPosition!=position){
                 recyclerView.setVisibility(View.GONE);
                 ivTop.setImageResource(R.mipmap.ic_top);
             }else {
                 if (item.getChild()!=null&&item.getChild().size()>0) {
                     recyclerView.setVisibility(View.VISIBLE);
                     ivTop.setImageResource(R.mipmap.ic_bottom);
                     // Built anew on each bind of the open row and given the child list of this
                     // entry.
                     childAdapter = new PracticeChildAdapter(getItems().get(position).getChild());
                     recyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
                     recyclerView.setAdapter(childAdapter);
                 }
             }

         }else {
             ivTop.setImageResource(R.mipmap.ic_top);
             recyclerView.setVisibility(View.GONE);
         }
    }
    @Override
    public void onItemClick(int position, ChildBeanX model) {
        // A child with no grandchildren cannot be selected by a tap.
        if (getItems().get(position).getChild()!=null
                &&getItems().get(position).getChild().size()>0) {
            setSelectedPosition(position);
        }
    }


    public void setSelectedPosition(int position) {
        // Worked example: with row 3 open, a tap on row 1 sets expanded 1 and selected 1. Row 3
        // then binds as not selected and shows ic_top with its list gone.
        expandedPosition = expandedPosition == position ? -1 : position;
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
