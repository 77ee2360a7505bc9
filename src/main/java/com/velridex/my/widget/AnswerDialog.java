/*
 * Shows a bottom-anchored answer-sheet dialog: a five-column grid of option items, a number label,
 * a title and a commit button. The constructor only stores the options, labels and listener;
 * onCreate inflates the layout, binds the views, fills the labels and builds the grid, and show
 * then pins the window to the bottom at full width. Picking a grid item reports its position and
 * closes the dialog. The commit button closes it and hands the same options list back. The close
 * view and the number label just close it, and with a null listener every path only closes.
 */
package com.velridex.my.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aries.ui.view.radius.RadiusTextView;
import com.velridex.my.R;
import com.velridex.my.adapter.DatiKaAdapter;
import com.velridex.my.base.BaseAdapter;
import com.velridex.my.model.SelectOptionsListBean;

import java.util.ArrayList;
import java.util.List;

public class AnswerDialog extends Dialog {
    private Context context;
    private AnswerListener listener;//接口
    @BindView(R.id.iv_close)
    FrameLayout ivClose;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.ll_commit)
    RelativeLayout llCommit;
    @BindView(R.id.tv_paper_title)
    TextView tvPaperTitle;
    @BindView(R.id.bottom_pop_ry)
    RecyclerView bottomPopRy;
    @BindView(R.id.tv_commit_paper)
    RadiusTextView tvCommitPaper;
    @BindView(R.id.root_view)
    LinearLayout rootView;

    /**
     * Callbacks the host implements: onOptionSelected receives the adapter position of the tapped
     * grid cell, and onCommit receives the list given to the constructor.
     */
    public interface AnswerListener {//自定义接口
        void onOptionSelected(int position);
        void onCommit(List<SelectOptionsListBean> options);
    }

    private DatiKaAdapter adapter;
    /**
     * Passed to the adapter in initAdapter and returned unchanged through onCommit.
     */
    private List<SelectOptionsListBean> options;
    private String paperNumber;
    private String paperTitle;

    public AnswerDialog(Context context, int themeResId, List<SelectOptionsListBean> options, String paperNumber,String paperTitle, AnswerListener listener) {
        super(context, themeResId);
        this.context = context;
        this.options = options;
        this.paperNumber = paperNumber;
        this.paperTitle = paperTitle;
        this.listener = listener;
    }

    private void initAdapter() {
        // Five cells per row, so for example twelve options fill two full rows and a third row
        // with two cells.
        bottomPopRy.setLayoutManager(new GridLayoutManager(context, 5));
        adapter = new DatiKaAdapter(new ArrayList<>());
        bottomPopRy.setAdapter(adapter);
        adapter.setItemClickListener(new BaseAdapter.OnItemClickListener<SelectOptionsListBean>() {
            @Override
            public void onItemClick(int position, SelectOptionsListBean item) {
                if (listener != null) {
                    listener.onOptionSelected(position);
                }
                dismiss();
            }
        });
        // The adapter is created empty and its item list is refilled from options here;
        // notifyDataSetChanged then makes the grid draw the new items.
        adapter.getItems().clear();
        adapter.getItems().addAll(options);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_answer);//加载布局

        // Must follow setContentView, because binding looks the views up in the inflated layout;
        // every view field used below is null until this call.
        ButterKnife.bind(this);

        tvNum.setText(paperNumber);
        tvPaperTitle.setText(paperTitle);

        initAdapter();

        //点击外部dialog消失
        setCanceledOnTouchOutside(true);
        tvNum.setOnClickListener(v -> {
            dismiss();
        });
        tvCommitPaper.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, so onCommit receives the
            // constructor's options list after the dialog has closed.
            dismiss();
            if (listener != null) {
                listener.onCommit(options);
            }
        });
        ivClose.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    public void show() {
        // super.show() runs first so the window exists and onCreate has run before its attributes
        // are changed.
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.gravity = Gravity.BOTTOM;
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Zeroing the decor padding lets the MATCH_PARENT width reach both screen edges instead of
        // being inset by the window's own padding.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(attr);
    }
}
