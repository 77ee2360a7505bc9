/*
 * Lists child entries as rows that each show a title and a start button. When the current user has
 * no id, a tap on the button opens the mobile login screen; otherwise it starts practice for that
 * entry's id. The rows come from the list given to the constructor and held by the base adapter.
 */
package com.velridex.my.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velridex.my.App;
import com.velridex.my.R;
import com.velridex.my.alilogin.LoginByMobileActivity;
import com.velridex.my.base.BaseAdapter;
import com.velridex.my.model.ChildBeanX;
import com.velridex.my.ui.aty.StartPracticeActivity;

import java.util.List;

public class PracticeChildAdapter extends BaseAdapter<ChildBeanX, com.velridex.my.base.BaseViewHolder> {

    public PracticeChildAdapter(List<ChildBeanX> mItems) {
        super(mItems);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_practice_child;
    }

    @Override
    protected com.velridex.my.base.BaseViewHolder createViewHolder(int viewType, View view) {
        return new com.velridex.my.base.BaseViewHolder(view);
    }

    @Override
    public void bindItem(@NonNull com.velridex.my.base.BaseViewHolder holder, int position) {
        holder.setText(R.id.tv_course_name, getItems().get(position).getTitle());
        TextView tv_start_practice = holder.itemView.findViewById(R.id.tv_start_practice);
        tv_start_practice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty is true for both null and "", so either one counts as no user.
                // The row's context is cast to Activity, so this list must be shown inside an
                // Activity.
                if (TextUtils.isEmpty(App.getmUser().getId())) {
                    Intent intent = new Intent((Activity) (holder.itemView.getContext()), LoginByMobileActivity.class);
                    holder.itemView.getContext().startActivity(intent);
                } else {
                    // The position is the one captured when the row was last bound, so the id sent
                    // belongs to that entry.
                    StartPracticeActivity.start((Activity) (holder.itemView.getContext()), getItems().get(position).getId());
                }
            }
        });
    }

}
