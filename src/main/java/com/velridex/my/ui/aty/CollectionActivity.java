/*
 * Shows the member's favourite courses in a list that grows a page at a time through
 * CollectionPresenter; pull-to-refresh is switched off and only load-more is active. The loaded
 * rows live in scList, which the adapter, the click handlers and the presenter callbacks share.
 * page holds the last page the server returned, so load-more knows the next page number and
 * whether more rows exist. A delete reloads from page 1, which replaces the list, and an empty
 * result or an error shows the empty panel with its message.
 */
package com.velridex.my.ui.aty;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.animation.ZoomExit.ZoomOutExit;
import com.flyco.dialog.widget.MaterialDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velridex.my.R;
import com.velridex.my.base.BaseMvpActivity;
import com.velridex.my.model.BaseModel;
import com.velridex.my.model.BasePage;
import com.velridex.my.model.KbInfo;
import com.velridex.my.mvp.collection.CollectionPresenter;
import com.velridex.my.mvp.collection.CollectionView;
import com.velridex.my.utils.StringSplitUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏: the favourite courses, page by page; a tap opens the course, a long press deletes it
 * after confirming.
 */
public class CollectionActivity extends BaseMvpActivity<CollectionPresenter> implements CollectionView {
    private SmartRefreshLayout refreshLayout;
    private LinearLayout llNull;
    private TextView tvMag;
    /**
     * Backs the adapter directly, so every change must be followed by notifyDataSetChanged.
     */
    private final List<KbInfo> scList = new ArrayList<>();
    private CommonAdapter<KbInfo> scAdapter;
    /**
     * Stays null until the first page arrives; until then a load-more only ends the loading state.
     */
    private BasePage<KbInfo> page;

    @Override
    protected int getLayout() {
        return R.layout.activity_collection;
    }

    @Override
    protected void setTitleBar() {
        titleBar.setTitleMainText("我的收藏");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        refreshLayout = findViewById(R.id.refreshLayout);
        llNull = findViewById(R.id.ll_null);
        tvMag = findViewById(R.id.tv_mag);
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        // Each row shows the course picture, using the background colour while loading or on
        // error, and the course name.
        scAdapter = new CommonAdapter<KbInfo>(mContext, R.layout.r_item_record, scList) {
            @Override
            protected void convert(ViewHolder holder, KbInfo kbInfo, int position) {
                ImageView imageView = holder.getView(R.id.ic_item_kb_img);
                Glide.with(mContext).load(StringSplitUtil.getBookUrl(kbInfo.getImg()))
                        .placeholder(R.color.colorBackground).error(R.color.colorBackground).into(imageView);
                holder.setText(R.id.tv_item_kbmc, kbInfo.getName());
            }
        };
        scAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The course id goes to KcDetailsActivity as "pId", and that activity sends it to
                // the server.
                bundle.putString("pId", scList.get(position).getId());
                startActivity(KcDetailsActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                onDeleteDialog(position);
                // Returning true consumes the long press, so a tap is not also delivered.
                return true;
            }
        });
        recycler.setAdapter(scAdapter);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            // Example: with count 23 and 20 rows loaded after page 2, this asks for page 3; with
            // all 23 loaded it just closes the loading state.
            if (page != null && page.getCount() > scList.size()) {
                getMvpPresenter().getCollectionList(page.getPageNo() + 1);
            } else {
                refreshLayout.finishLoadmore(true);
            }
        });
        // The first page is requested as soon as the views are built.
        getMvpPresenter().getCollectionList(1);
    }

    private void onDeleteDialog(final int position) {
        final MaterialDialog dialog = new MaterialDialog(mContext);
        dialog.content("你确定要删除收藏？")
                .btnText("取消", "确定")
                .showAnim(new ZoomInEnter())
                .dismissAnim(new ZoomOutExit())
                .show();
        // The first listener belongs to "取消" and the second to "确定". The row is looked up at
        // confirm time by the position captured when the dialog opened.
        dialog.setOnBtnClickL(dialog::dismiss, () -> {
            dialog.dismiss();
            getMvpPresenter().deleteCollection(scList.get(position).getId());
        });
    }

    @Override
    protected CollectionPresenter createPresenter() {
        return new CollectionPresenter(this);
    }

    @Override
    public void onDeleteRecordSuccess(BaseModel<String> baseModel) {
        showToast("删除成功");
        // Reloading page 1 outside a load-more replaces scList entirely, so the deleted row
        // disappears and paging starts over.
        getMvpPresenter().getCollectionList(1);
    }

    @Override
    public void onDeleteFailure(String msg) {
        showToast(msg);
    }

    @Override
    public void getScListSuccess(BaseModel<BasePage<KbInfo>> baseModel) {
        llNull.setVisibility(View.GONE);
        page = baseModel.getData();
        // Outside a load-more (the first load or a reload after a delete) the page replaces the
        // list; during a load-more the page is appended.
        if (!refreshLayout.isLoading()) {
            scList.clear();
        }
        scList.addAll(page.getList());
        scAdapter.notifyDataSetChanged();
        if (refreshLayout.isLoading()) {
            // count is the server's total. For example, count 15 with 15 rows loaded takes the
            // first branch.
            if (page.getCount() <= scList.size()) {
                refreshLayout.finishLoadmore(true);
            } else {
                refreshLayout.finishLoadmore();
            }
        }
    }

    @Override
    public void getScListFailure(String msg) {
        // A failed load-more, including DATA_EMPTY on a later page, keeps the rows already shown
        // and only marks the load as failed.
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore(false);
            return;
        }
        scList.clear();
        scAdapter.notifyDataSetChanged();
        llNull.setVisibility(View.VISIBLE);
        // The DATA_EMPTY marker becomes the empty-list text; any other message is shown as it is.
        tvMag.setText("com.velridex.my.DATA_EMPTY".equals(msg) ? "您还没有收藏~" : msg);
    }

    /**
     * Favourites of every day.
     */
    @Override
    public String getCreatedate() {
        return "";
    }

    /**
     * The two "2" values are what this screen sends as recordType and type.
     */
    @Override
    public String getRecordType() {
        return "2";
    }

    @Override
    public String getType() {
        return "2";
    }
}
