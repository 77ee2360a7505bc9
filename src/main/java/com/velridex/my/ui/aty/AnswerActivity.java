/*
 * Shows a grid of answer items decoded from a JSON list passed in the launching intent, and opens
 * the explanation screen for them. beforeSetView parses the "data" extra into selectOptions before
 * the layout is set. initView then hands that same list to the adapter in a five-column grid.
 * Tapping an item re-serializes the whole list and starts ParsingActivity at that item's index.
 * The look button does the same at index 0, and the complete button leaves through normal back
 * handling.
 */
package com.velridex.my.ui.aty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import butterknife.BindView;

import com.velridex.my.R;
import com.velridex.my.adapter.AnswerAdapter;
import com.velridex.my.base.BaseActivity;
import com.velridex.my.base.BaseAdapter;
import com.velridex.my.model.SelectOptionsListBean;

import java.lang.reflect.Type;
import java.util.List;

/**
 *@function  答案展示
 */
public class AnswerActivity extends BaseActivity {

    @BindView(R.id.tv_look)
    TextView tvLook;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.ll_bottom)
    View     llBottom;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private String dataJson;
    private List<SelectOptionsListBean> selectOptions;
    private AnswerAdapter               adapter;

    /**
     * Uses startActivityForResult, so the caller's onActivityResult later receives requestCode.
     * The data argument must be a JSON array of SelectOptionsListBean.
     */
    public static void start(Activity activity, int requestCode, String data) {
        Intent intent = new Intent(activity, AnswerActivity.class);
        intent.putExtra("data", data);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void beforeSetView() {
        // If the "data" extra is absent, getStringExtra returns null and Gson returns null for a
        // null string, so selectOptions stays null.
        if (getIntent() != null) {
            dataJson = getIntent().getStringExtra("data");
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // SelectOptionsListBean objects instead of plain maps.
            Type listType = new TypeToken<List<SelectOptionsListBean>>() {
            }.getType();
            selectOptions = new Gson().fromJson(dataJson, listType);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.jq_activity_answer;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void setTitleBar() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter = new AnswerAdapter(selectOptions);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new BaseAdapter.OnItemClickListener<SelectOptionsListBean>() {
            @Override
            public void onItemClick(int position, SelectOptionsListBean item) {
                // The whole list is sent, not just the tapped item, so the parsing screen can page
                // through every question, starting at position.
                ParsingActivity.start(AnswerActivity.this, new Gson().toJson(selectOptions), position);
            }
        });
        // ParsingActivity uses this same layout and never touches this bar, so it is shown
        // explicitly here.
        llBottom.setVisibility(View.VISIBLE);
        tvLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ParsingActivity.start(AnswerActivity.this, new Gson().toJson(selectOptions), 0);
            }
        });
        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


}
