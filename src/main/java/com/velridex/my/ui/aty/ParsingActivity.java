/*
 * Shows the question list received as JSON as a horizontal pager, one question per page, opened at
 * a chosen index. Tapping an image in a page shows it in a dialog. beforeSetView decodes the
 * "data" and "POSITION" extras. initView builds a horizontal list with a PagerSnapHelper so each
 * swipe settles on one item, then jumps to that index. It reuses AnswerActivity's layout and
 * leaves its bottom bar hidden.
 */
package com.velridex.my.ui.aty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import butterknife.BindView;

import com.velridex.my.R;
import com.velridex.my.adapter.ParsingAdapter;
import com.velridex.my.base.BaseActivity;
import com.velridex.my.model.SelectOptionsListBean;
import com.velridex.my.widget.ImgDialog;

import java.lang.reflect.Type;
import java.util.List;

public class ParsingActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private String                      dataJson;
    private List<SelectOptionsListBean> beans;
    private ParsingAdapter adapter;
    private int position;

    /**
     * Started with plain startActivity, so no result goes back to the caller. position is the
     * zero-based index of the first page shown.
     */
    public static void start(Activity activity, String data, int position) {
        Intent intent = new Intent(activity, ParsingActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("POSITION", position);
        activity.startActivity(intent);
    }

    private void showImageDialog(String url) {
        ImgDialog dialog = new ImgDialog(this, R.style.img_dialog, url);
        dialog.show();
    }

    @Override
    protected void beforeSetView() {
        if (getIntent() != null) {
            dataJson = getIntent().getStringExtra("data");
            Type listType = new TypeToken<List<SelectOptionsListBean>>() {
            }.getType();
            beans = new Gson().fromJson(dataJson, listType);
            // Falls back to the first page (0) when POSITION is absent.
            position = getIntent().getIntExtra("POSITION", 0);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.jq_activity_answer;
    }

    @Override
    protected void initTitle() {
        // The base title setup runs first, then only the main title text is replaced.
        super.initTitle();
        titleBar.setTitleMainText("试题解析");
    }

    @Override
    protected void setTitleBar() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter = new ParsingAdapter(beans,this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // After a fling, the snap helper settles on the nearest item, so the horizontal list
        // behaves like a page viewer.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);
        // A cache size equal to the list size lets swiped-past pages be reused without rebinding.
        // If the data extra was missing, beans is null and this line throws.
        recyclerView.setItemViewCacheSize(beans.size());
        recyclerView.scrollToPosition(position);
        adapter.setImageClickListener(new ParsingAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(String imgUrl, int position) {
                // Only the image URL is used; the position passed by the adapter is ignored.
                showImageDialog(imgUrl);
            }
        });
    }


}
