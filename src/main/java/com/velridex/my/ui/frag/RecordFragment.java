/*
 * Shows a paged list of KbInfo items for one chosen day to a logged-in user and opens an item's
 * details when it is tapped. initView sets up the load-more footer, the list and the week
 * calendar. Page 1 is requested again on every start, date pick, delete, retry and login event,
 * and the load-more footer asks for the next page. Results arrive through getScListSuccess and
 * getScListFailure, which append to or replace scList and show or hide the empty view. scList,
 * page and mDate are the state these callbacks share.
 */
package com.velridex.my.ui.frag;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aries.ui.view.radius.RadiusTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.animation.ZoomExit.ZoomOutExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.velridex.my.R;
import com.velridex.my.model.BaseModel;
import com.velridex.my.base.BaseMvpFragment;
import com.velridex.my.model.BasePage;
import com.velridex.my.model.KbInfo;
import com.velridex.my.model.UserEntity;
import com.velridex.my.mvp.collection.CollectionPresenter;
import com.velridex.my.mvp.collection.CollectionView;
import com.velridex.my.ui.aty.KcDetailsActivity;
import com.velridex.my.ui.aty.LoginActivity;
import com.velridex.my.ui.aty.MainActivity;
import com.velridex.my.utils.ScreenUtils;
import com.velridex.my.utils.SizeUtils;
import com.velridex.my.utils.StringSplitUtil;
import com.velridex.my.utils.TimeToolUtils;
import com.velridex.my.widget.WeekCalendarView;
import com.velridex.my.widget.transform.GlideRoundTransform;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class RecordFragment extends BaseMvpFragment<CollectionPresenter> implements CollectionView{

    @BindView(R.id.tv_mag)
    TextView tv_mag;
    @BindView(R.id.tv_create)
    RadiusTextView tv_create;
    @BindView(R.id.weekCalendarView)
    WeekCalendarView weekCalendarView;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_null)
    LinearLayout llNull;
    private LinearLayout.LayoutParams layoutParams;
    private CommonAdapter<KbInfo> scAdapter;
    /**
     * The items shown by scAdapter. It is changed in place with clear and addAll, and each change
     * is followed by notifyDataSetChanged.
     */
    private List<KbInfo> scList;
    /**
     * The last page received; its count and page number drive load-more. It stays null until the
     * first successful load.
     */
    private BasePage<KbInfo> page;
    /**
     * The day returned by getCreatedate. It holds today's date until a calendar pick replaces it.
     */
    private String mDate;

    @Override
    protected void initView() {
        initLoading();
        initRecyclerList();
        initTimeSelect();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, so returning to this screen reloads page 1 or, when logged
        // out, shows the login prompt again.
        initLoadingData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_record;
    }


    /**
     * Limits the week calendar to the days from the start date up to the current moment, so future
     * days cannot be chosen, and reloads the list for whichever day is confirmed.
     */
    private void initTimeSelect() {
        //设置最小时间
        Calendar startDate = Calendar.getInstance();
        // This is the earliest day that can be picked.
        startDate.set(2020, Calendar.MARCH, 3, 0, 0);
        //设置最大时间
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date());
        weekCalendarView.setRange(startDate, endDate);
        weekCalendarView.setOnTimeClickListener(new WeekCalendarView.OnTimeClickListener() {
            @Override
            public void onClickSure(String time) {
                // The day is stored even when logged out, so it is kept for later loads.
                mDate = time;
                if(isLogin()){
                    // A new day always restarts at page 1, which getScListSuccess puts in place
                    // of the list.
                    getMvpPresenter().getCollectionList(1);
                }
            }
        });
    }

    /**
     * Either hides the empty view and requests page 1, or shows the empty view with a button that
     * opens LoginActivity. The button's listener is replaced on each call, so only the latest
     * action fires.
     */
    private void initLoadingData(){
        if(isLogin()){
            llNull.setVisibility(View.GONE);
            getMvpPresenter().getCollectionList(1);
        }else{
            llNull.setVisibility(View.VISIBLE);
            tv_mag.setText("您还没有登录~");
            tv_create.setText("去登录");
            tv_create.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.startActivity(LoginActivity.class);
                }
            });
        }
    }

    private void initLoading(){
        mDate = TimeToolUtils.getTaday();
        // Pull-down refresh is turned off. The list reloads instead from onStart, date picks,
        // deletes, retries and login events.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getMvpPresenter().getCollectionList(1);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Asks for the next page only while the page count exceeds the items held. For
                // example, with count 25, 20 items held and pageNo 2, it requests page 3. Once 25
                // items are held, the footer closes as having no more data.
                if(page!=null && page.getCount()>scList.size()){
                    getMvpPresenter().getCollectionList(page.getPageNo()+1);
                }else{
                    if(refreshLayout!=null){
                        refreshLayout.finishLoadmore(true);
                    }
                }

            }
        });
    }

    private void initRecyclerList() {
        // Row images span the screen width less 40dp and keep a 1.87 width-to-height ratio. If the
        // screen is 1080px wide and 40dp is 120px, each image is 960 by 513 (960/1.87 = 513.4, cut
        // down to 513).
        int imageWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40);
        layoutParams = new LinearLayout.LayoutParams(imageWidth, (int)((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40))/1.87));
        scList = new ArrayList<>();
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        recycler.setLayoutManager(mLayoutManager);
        scList = new ArrayList<>();
        scAdapter = new CommonAdapter<KbInfo>(mActivity, R.layout.r_item_record, scList) {
            @Override
            protected void convert(ViewHolder holder, KbInfo kbInfo, final int i) {
                // Every row reuses the shared layoutParams and shows a center-cropped, rounded
                // image, with the background color while loading and on error.
                ImageView ic_item_kb_img = holder.getView(R.id.ic_item_kb_img);
                ic_item_kb_img.setLayoutParams(layoutParams);
                Glide.with(mContext)
                        .load(StringSplitUtil.getBookUrl(kbInfo.getImg()))
                        .transform(new CenterCrop(mContext),new GlideRoundTransform(mContext))
                        .error(R.color.colorBackground)
                        .placeholder(R.color.colorBackground)
                        .dontAnimate()
                        .crossFade()
                        .into(ic_item_kb_img);
                holder.setText(R.id.tv_item_kbmc, kbInfo.getName());
            }
        };
        scAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("pId", scList.get(position).getId());
                mActivity.startActivity(KcDetailsActivity.class, bundle);
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recycler.setAdapter(scAdapter);
    }

    /**
     * Asks for confirmation before a delete, and only the second button calls deleteCollection.
     * The item's id is read from scList when the button is tapped, not when the dialog opens.
     */
    private void onDeleteDialog(final int position){
        ZoomInEnter bas_in = new ZoomInEnter();
        ZoomOutExit bas_out = new ZoomOutExit();
        final MaterialDialog dialog = new MaterialDialog(mActivity);
        //设置自定义动画
        dialog.content("你确定要删除记录？")
                .btnText("取消", "确定")
                .showAnim(bas_in)
                .dismissAnim(bas_out)
                .show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                getMvpPresenter().deleteCollection(scList.get(position).getId());
            }
        });
    }

    @Override
    protected CollectionPresenter createPresenter() {
        return new CollectionPresenter(this);
    }

    @Override
    public void onDeleteRecordSuccess(BaseModel<String> baseModel) {
        // After a delete, the list restarts at page 1, so both the items and the paging state come
        // from a fresh load.
        showToast("删除成功");
        getMvpPresenter().getCollectionList(1);
    }

    @Override
    public void onDeleteFailure(String msg) {
        showToast(msg);
    }

    @Override
    public void getScListSuccess(BaseModel<BasePage<KbInfo>> baseModel) {
        // Hides the empty view and stores the page before choosing between append and replace. A
        // page 1 response that arrives while the footer is loading still replaces the list.
        try {
            llNull.setVisibility(View.GONE);
            page = baseModel.getData();
            // If a load-more is running, a later page is added to the end; page 1 and any other
            // load replace the list. finishLoadmore(true) marks that no more data is left.
            if(refreshLayout.isLoading() && page.getPageNo()>1){
                scList.addAll(page.getList());
                scAdapter.notifyDataSetChanged();
                // For example, count 25 with 25 items held after appending closes the footer as
                // finished, while 20 held leaves more to load.
                if(page.getCount()<=scList.size()){
                    refreshLayout.finishLoadmore(true);
                }else{
                    refreshLayout.finishLoadmore();
                }
            }else{
                scList.clear();
                scList.addAll(page.getList());
                scAdapter.notifyDataSetChanged();
            }
        }catch (NullPointerException e){
            // A null view, page or list ends the update with only this log line.
            Log.e("SPK_REC", "variable not attached");
        }
    }

    @Override
    public void getScListFailure(String msg) {
        try {
            // A failed load-more keeps the items already shown and only closes the footer as
            // failed, so the user can scroll to try again.
            if(refreshLayout.isLoading()){
                refreshLayout.finishLoadmore(false);
            }else{
                // Any other failure empties the list and shows the empty view. The no-data marker
                // string gets a button that starts studying; any other message is shown as it is,
                // with a retry that reloads page 1.
                scList.clear();
                scAdapter.notifyDataSetChanged();
                if("com.velridex.my.DATA_EMPTY".equals(msg)){
                    llNull.setVisibility(View.VISIBLE);
                    tv_mag.setText("您今天没有学习记录~");
                    tv_create.setText("开始学习");
                    // This button casts mActivity to MainActivity, so it relies on the fragment
                    // being hosted there.
                    tv_create.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((MainActivity)mActivity).onToStudy();
                        }
                    });
                }else{
                    llNull.setVisibility(View.VISIBLE);
                    tv_mag.setText(msg);
                    tv_create.setText("再试一次");
                    tv_create.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getMvpPresenter().getCollectionList(1);
                        }
                    });
                }
            }
        }catch (NullPointerException e){
            Log.e("SPK_REC", "variable not attached");
        }
    }

    @Override
    public String getCreatedate() {
        return mDate;
    }

    @Override
    public String getRecordType(){
        return "1";
    }

    @Override
    public String getType() {
        return "2";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and page end use the same name, so the analytics library can pair them into
        // one visit to this screen.
        MobclickAgent.onPageStart("RecordFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RecordFragment");
    }

    /**
     * 监听登录成功
     */
    @Subscribe
    public void onLoginEvent(final UserEntity userEntity) {
        // Runs for each UserEntity event this subscriber receives. It repeats the login check, so
        // the list takes the place of the login prompt.
        initLoadingData();

    }

}
