/*
 * Lists answer options where each row shows an option's key as a label and its value as formatted
 * content, and lets the user turn any number of rows on or off independently. Selection lives in
 * checkStates, keyed by row position. A click on a row's content reports the option to the
 * OnSelectListener, flips that position's flag and asks for a rebind. bindItem then redraws the
 * row from the flag.
 */
package com.velridex.my.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velridex.my.R;
import com.velridex.my.base.BaseAdapter;
import com.velridex.my.base.BaseViewHolder;
import com.velridex.my.model.SelectBean;
import com.zzhoujay.richtext.a_2;
import com.zzhoujay.richtext.e_2;
import com.zzhoujay.richtext.f_2;
import com.zzhoujay.richtext.h;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;
import java.util.List;

public class StartQuestionMultiItemAdapter extends BaseAdapter<SelectBean,BaseViewHolder>{
    private List<SelectBean> options;
    OnSelectListener selectListener;
    /**
     * One flag per index of the constructor's list. bindItem reads it, the content click flips it,
     * and initCheckStates rebuilds it with every flag false.
     */
    public HashMap<Integer, Boolean> checkStates;//每个位置的选中状态




    /**
     * options must be assigned before initCheckStates, which sizes the map from it. options and
     * the base class's items are the same list.
     */
    public StartQuestionMultiItemAdapter(List<SelectBean> items) {
        super(items);
        this.options=items;
        initCheckStates();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_start_question;
    }

    @Override
    protected BaseViewHolder createViewHolder(int viewType, View itemView) {
        return new BaseViewHolder(itemView);
    }

    @Override
    public void bindItem(@NonNull BaseViewHolder holder, final int position) {
         final SelectBean selectBean=getItems().get(position);

        if (selectBean != null) {
            TextView tv_desc=holder.itemView.findViewById(R.id.tv_desc);
            View    select_line=holder.itemView.findViewById(R.id.select_line);
            TextView  tv_content=holder.itemView.findViewById(R.id.tv_content);

            // TextUtils.isEmpty is true for both null and "", so only a real value goes through
            // the builder chain with tv_content as its target. Otherwise the text is cleared, so a
            // recycled row does not keep an earlier option's content.
            if(!TextUtils.isEmpty(selectBean.getValue())){
                f_2.b_2 builder =  e_2.i(selectBean.getValue());
                builder.i(50, 30);
                builder.c(new com.zzhoujay.richtext.j.e_2() {
                    @Override
                    public void a(com.zzhoujay.richtext.b_2 richText, Exception e) {

                    }

                    @Override
                    public void b(com.zzhoujay.richtext.b_2 richText) {

                    }

                    @Override
                    public void c(com.zzhoujay.richtext.b_2 richText, int width, int height) {
                        richText.p(width, height);
                    }

                    @Override
                    public void d(com.zzhoujay.richtext.b_2 richText, int width, int height, com.zzhoujay.richtext.b_2.b_3 imageHolder) {
                        imageHolder.d(width, height);
                    }

                    @Override
                    public void e(com.zzhoujay.richtext.b_2 richText) {

                    }
                });
                builder.b(a_2.all);
                builder.k(h.html);
                builder.g( com.zzhoujay.richtext.b_2.a_2.fit_xy );
                builder.j( false );
                builder.f( true );
                builder.h( false );
                builder.e( tv_content );
            } else {
                tv_content.setText("");
            }
            tv_desc.setText(selectBean.getKey());
            // Selected rows get white label text on the note_green background and the point
            // marker. Unselected rows get gray1 text, no label background and the point_green
            // marker. Either way the item's options are set to its key.
            if (checkStates.get(position)) {
                tv_desc.setTextColor(holder.itemView.getResources().getColor(R.color.white));
                tv_desc.setBackgroundResource(R.mipmap.note_green);//背景
                select_line.setBackgroundResource(R.mipmap.point);//竖线
                tv_content.setSelected(true);
                selectBean.setOptions(selectBean.getKey());


            } else {
                tv_desc.setTextColor(holder.itemView.getResources().getColor(R.color.gray1));
                tv_desc.setBackground(null);
                select_line.setBackgroundResource(R.mipmap.point_green);
                tv_content.setSelected(false);
                selectBean.setOptions(selectBean.getKey());
            }
            tv_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before the flag flips, so it still sees the old state in
                    // checkStates. setSelectListener must have been called first, since there is
                    // no null check.
                    selectListener.onSelect(selectBean.getKey(),selectBean.getValue(),position);
                    // notifyItemChanged makes RecyclerView rebind this position through bindItem.
                    // For example, clicking unselected row 2 sets checkStates[2] to true, and row
                    // 2 redraws as selected.
                    if (!checkStates.get(position)) {
                        checkStates.put(position, true);
                        notifyItemChanged(position);
                    } else {
                        checkStates.put(position,false);
                        notifyItemChanged(position);
                    }

                }
            });
        }
    }
    /**
     * Replaces the map rather than clearing it. A list of three options gives {0=false, 1=false,
     * 2=false}, and a null or empty list leaves the map empty.
     */
    public void initCheckStates(){
        checkStates=new HashMap<>();

        if(options!=null&&options.size()>0){
            for (int i=0;i<options.size();i++){
                checkStates.put(i,false);
            }
        }

    }

    /**
     * The default payload-aware bind ends in BaseAdapter's onBindViewHolder and so in bindItem.
     * Payloads are ignored.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);

    }
    public void setSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }
    public interface OnSelectListener {
        void onSelect(String key,String value,int position);

    }

}
