/*
 * Shows a question's options as rows with a key and a rich-text value, and highlights the row at
 * selectedPosition. A tap on the row area or on the value text reports the option's key, value,
 * position and the whole option list to clickListener. The adapter does not move the highlight by
 * itself; the listener is expected to call setSelectedPosition, which rebinds every row. Each bind
 * also sets the option's checked flag to match the highlight, so bound SelectBean objects carry
 * the current selection.
 */
package com.velridex.my.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velridex.my.R;
import com.velridex.my.base.BaseAdapter;
import com.velridex.my.model.SelectBean;
import com.zzhoujay.richtext.a_2;
import com.zzhoujay.richtext.b_2;
import com.zzhoujay.richtext.e_2;
import com.zzhoujay.richtext.f_2;
import com.zzhoujay.richtext.h;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class StartQuestionItemAdapter extends BaseAdapter<SelectBean, com.velridex.my.base.BaseViewHolder> {

    /**
     * Same list the base adapter binds from; it is handed whole to clickListener on every tap.
     */
    private List<SelectBean> options = new ArrayList<>();
    public StartQuestionItemAdapter(List<SelectBean> options) {
        super(options);
        this.options = options;

    }


    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.start_subject_sc_item;
    }

    @Override
    protected com.velridex.my.base.BaseViewHolder createViewHolder(int viewType, View view) {
        return new com.velridex.my.base.BaseViewHolder(view);
    }

    /**
     * Row to highlight, or -1 for none. Each new adapter starts at -1.
     */
    private int selectedPosition = -1;

    @Override
    public void bindItem(@NonNull com.velridex.my.base.BaseViewHolder holder, int position) {
        SelectBean option = getItems().get(position);
        if (option==null){
            return;
        }
        TextView tvKey=holder.itemView.findViewById(R.id.tvKey);
        View itemSelect=holder.itemView.findViewById(R.id.itemSelect);
        TextView tvValue=holder.itemView.findViewById(R.id.tv_value);
        // A null or empty value clears the text, so a recycled row does not keep the previous
        // option's value.
        if (!TextUtils.isEmpty(option.getValue())) {

            f_2.b_2 ultimate = e_2.i(option.getValue());
            ultimate.c(new com.zzhoujay.richtext.j.e_2() {
                @Override
                public void b(b_2 richText) {
                }

                @Override
                public void a(b_2 richText,Exception e) {
                }

                @Override
                public void c(b_2 richText,int width, int height) {
                    richText.p(width, height);
                }

                @Override
                public void e(b_2 richText) {
                }

                @Override
                public void d(b_2 richText, int width, int height, b_2.b_3 imageHolder) {
                    imageHolder.d(width, height);
                }
            });
            ultimate.b(a_2.all);
            ultimate.k(h.html);
            ultimate.g(b_2.a_2.fit_xy);
            ultimate.j(false);
            ultimate.f(true);
            ultimate.h(false);
            ultimate.e(tvValue);
        } else {
            tvValue.setText("");
        }
        tvKey.setText(option.getKey());
        // Clears any background on the key on every bind, whatever state the recycled view had.
        tvKey.setBackground(null);
        // Worked example: with selectedPosition 2, row 2 shows white text on the blue gradient and
        // every other bound row shows black text inside the gray outline.
        if (selectedPosition == position) {
            tvKey.setTextColor(holder.itemView.getResources().getColor(R.color.white));
            itemSelect.setBackgroundResource(R.drawable.shape_blue_gradient_50);
            tvValue.setTextColor(holder.itemView.getResources().getColor(R.color.white));
            tvValue.setSelected(true);
            // Keeps the model in step with what is drawn. With selectedPosition -1, every bound
            // option is marked unchecked.
            option.setChecked(true);
        }else {
            tvKey.setTextColor(holder.itemView.getResources().getColor(R.color.black));
            tvValue.setTextColor(holder.itemView.getResources().getColor(R.color.black));
            itemSelect.setBackgroundResource(R.drawable.shape_stoke_dim_gray_0_5_50);
            tvValue.setSelected(false);
            option.setChecked(false);
        }

        // Both the row area and the value text report the same option, using the position captured
        // when the row was bound.
        itemSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener!=null){
                    clickListener.onOptionClick(option.getKey(),option.getValue(),position,options);
                }
            }
        });

        tvValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener!=null){
                    clickListener.onOptionClick(option.getKey(),option.getValue(),position,options);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull com.velridex.my.base.BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder,position,payloads);
    }

    /**
     * Replaces the previous highlight, so at most one row is drawn as selected. Passing -1 clears
     * it.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
    /**
     * Null until setClickListener is called. Taps do nothing while it is null.
     */
    StartQuestionItemAdapter.OnOptionClickListener clickListener;
    public void setClickListener(StartQuestionItemAdapter.OnOptionClickListener listener) {
        this.clickListener = listener;
    }
    public interface OnOptionClickListener {
        /**
         * Receives the option's key as answer, its value as optionContent, its row position and
         * the adapter's full option list.
         */
        void onOptionClick(String answer,String optionContent,int position,List<SelectBean> options);
    }
}
