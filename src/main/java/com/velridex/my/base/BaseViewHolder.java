/*
 * RecyclerView holder that finds views by id and sets text, treating null text as empty so a
 * reused row never shows stale text.
 */
package com.velridex.my.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * T is inferred from the caller's target type; a mismatched view type fails with
     * ClassCastException at the caller.
     */
    public <T extends View> T getView(@IdRes int idRes) {
        return itemView.findViewById(idRes);
    }


    /**
     * Returns this so calls can be chained.
     */
    public BaseViewHolder setText(@IdRes int viewId, String value) {
        TextView view = getView(viewId);
        if (value!=null){
            view.setText(value);
        }else{
            view.setText("");
        }
        return this;
    }
}
