/*
 * Lists records for the day picked on a week calendar as a paged list of image cards, and tapping
 * a card opens KcDetailsActivity with that item's id. initView sets up the refresh layout, the
 * list and the calendar, then checks login. Each fresh load asks the presenter for page 1, and the
 * chosen day is exposed through getSelectedDate. Results return to showRecords or showLoadError,
 * which append to or replace the shared list depending on what refreshLayout.isLoading() returns
 * at that moment (page 1 always replaces it). page keeps the last response so the load-more
 * handler can compare its count with the rows held. When the user is logged out, or a load fails
 * or is empty, the llNull panel is shown and its button is rebound to the matching action.
 */
package com.velridex.my.ui.aty;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aries.ui.view.radius.RadiusTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velridex.my.R;
import com.velridex.my.alilogin.LoginByMobileActivity;
import com.velridex.my.base.BaseMvpActivity;
import com.velridex.my.mvp.record.RecordPresenter;
import com.velridex.my.mvp.record.RecordView;
import com.velridex.my.utils.ScreenUtils;
import com.velridex.my.utils.SizeUtils;
import com.velridex.my.utils.StringSplitUtil;
import com.velridex.my.utils.TimeToolUtils;
import com.velridex.my.event.RecordEvent;
import com.velridex.my.model.BaseModel;
import com.velridex.my.model.BasePage;
import com.velridex.my.model.KbInfo;
import com.velridex.my.model.UserEntity;
import com.velridex.my.widget.WeekCalendarView;
import com.velridex.my.widget.transform.GlideRoundTransform;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//学习记录
public class RecordActivity extends BaseMvpActivity<RecordPresenter> implements RecordView {

    /**
     * The bound views below are assigned by RecordActivity_ViewBinding from the inflated layout
     * and set back to null when it unbinds.
     */
    @BindView(R.id.weekCalendarView)
    WeekCalendarView weekCalendarView;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_null)
    LinearLayout llNull;
    @BindView(R.id.tv_mag)
    TextView tv_mag;
    @BindView(R.id.tv_create)
    RadiusTextView tv_create;

    /**
     * Shared with the adapter created in initRecycler; showRecords and showLoadError change it in
     * place and then call notifyDataSetChanged.
     */
    private List<KbInfo> list;
    /**
     * Last page returned to showRecords; it is null until the first successful load, so the
     * load-more handler checks it before asking for pageNo + 1.
     */
    private BasePage<KbInfo> page;
    private CommonAdapter<KbInfo> adapter;
    /**
     * Computed once in initRecycler and reused for every card image.
     */
    private LinearLayout.LayoutParams itemLayoutParams;
    /**
     * Starts as TimeToolUtils.getTaday(), is replaced by the text of each calendar click, and is
     * returned by getSelectedDate.
     */
    private String selectedDate;

    protected void initEvents() {

    }

    /**
     * 初始化下拉刷新
     */
    private void initRefresh() {
        // Set here rather than in initCalendar so it already holds today's value when
        // refreshLoginState starts the first load, because initView calls initRefresh first.
        selectedDate = TimeToolUtils.getTaday();
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // A pull always asks for page 1, which showRecords puts in place of the rows.
                getMvpPresenter().loadRecords(1);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                // More pages exist while the reported count exceeds the rows held. For example, a
                // count of 25 with 20 rows requests pageNo + 1, while 25 of 25 calls finishLoadmore(true)
                // instead. Before any load, page is null, so the else branch is taken.
                if (page != null && page.getCount() > list.size()) {
                    getMvpPresenter().loadRecords(page.getPageNo() + 1);
                } else {
                    if (refreshLayout != null)refreshLayout.finishLoadmore(true);
                }
            }
        });
    }

    /**
     * 刷新登录状态
     */
    private void refreshLoginState() {
        // Called from initView and again from onLoginEvent, so records appear after a login event
        // without reopening the screen.
        if (isLogin()) {
            llNull.setVisibility(View.GONE);
            getMvpPresenter().loadRecords(1);
        } else {
            llNull.setVisibility(View.VISIBLE);
            tv_mag.setText("您还没有登录~");
            tv_create.setText("去登录");
            // Reassigning the listener replaces any start-learning or retry action that
            // showLoadError bound to the same button.
            tv_create.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(LoginByMobileActivity.class);
                }
            });
        }
    }

    /**
     * 初始化recycler
     */
    private void initRecycler() {
        // Width is the screen width minus 40dp, and height is that width divided by 1.87. For
        // example, a 1080px screen where dp2px(40) is 120 gives 960 x 513, since 960 / 1.87 =
        // 513.37 and the int cast truncates it.
        itemLayoutParams = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40), (int) ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40)) / 1.87));
        list = new ArrayList<>();
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        list = new ArrayList<>();
        adapter = new CommonAdapter<KbInfo>(mContext, R.layout.item_record, list) {
            @Override
            protected void convert(final ViewHolder viewHolder, KbInfo item, int position) {
                final ImageView view = viewHolder.getView(R.id.iv_image);
                // Applied on every bind so each card image, new or recycled, gets the size from
                // initRecycler.
                view.setLayoutParams(itemLayoutParams);
                // The item's image path goes through StringSplitUtil.getBookUrl before loading, and
                // the chain below ends by loading it into the card's ImageView.
                Glide.with(this.mContext).load(StringSplitUtil.getBookUrl(item.getImg()))
                        .transform(new CenterCrop(this.mContext), new GlideRoundTransform(this.mContext))
                        .placeholder(R.mipmap.bg_default)
                        .error(R.mipmap.bg_default)
                        .dontAnimate()
                        .crossFade()
                        .into(view);
                viewHolder.setText(R.id.tv_name, item.getName());
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The tapped row's id is read from the same list the adapter shows and passed to
                // KcDetailsActivity under the key "pId".
                bundle.putString("pId", list.get(position).getId());
                startActivity(KcDetailsActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        recycler.setAdapter(adapter);
    }

    /**
     * 初始化日历
     */
    private void initCalendar() {
        // The start is set to 00:00, but seconds and milliseconds keep the current values.
        Calendar startDate = Calendar.getInstance();
        //开始时间
        startDate.set(2020, Calendar.MARCH, 3, 0, 0);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        // The range ends at the current moment, so no day after today is in it.
        endDate.setTime(new Date());
        weekCalendarView.setRange(startDate, endDate);
        //日历点击监听
        weekCalendarView.setOnTimeClickListener(new WeekCalendarView.OnTimeClickListener() {
            @Override
            public void onClickSure(String currentText) {
                // The clicked day is stored even when logged out, so a later refreshLoginState
                // loads that day; without a login the load is skipped.
                selectedDate = currentText;
                if (isLogin()) {
                    getMvpPresenter().loadRecords(1);
                }
            }
        });
    }

    @Override
    public String getSelectedDate() {
        // Part of RecordView; returns today's date from initRefresh or the text of the last
        // calendar click.
        return selectedDate;
    }

    @Override
    protected RecordPresenter createPresenter() {
        return new RecordPresenter(this);
    }

    @Override
    public void showToast(String msg) {
        super.showToast(msg);
    }

    @Override
    public void showRecords(BaseModel<BasePage<KbInfo>> data) {
        // A null data, page or list throws NullPointerException, which is caught and ignored,
        // leaving the rows as they were.
        try {
            llNull.setVisibility(View.GONE);
            page = data.getData();
            // A later page that arrives while isLoading() is true is appended; page 1 replaces the
            // rows, as for a refresh, a calendar click or the first load, even during a load-more.
            // For example, with a count of 25 and 20 rows after appending, finishLoadmore() is
            // called; once the last 5 arrive, 25 <= 25 calls finishLoadmore(true).
            if (refreshLayout.isLoading() && page.getPageNo() > 1) {
                list.addAll(page.getList());
                adapter.notifyDataSetChanged();
                if (page.getCount() <= list.size())
                    refreshLayout.finishLoadmore(true);
                else
                    refreshLayout.finishLoadmore();
            } else {
                list.clear();
                list.addAll(page.getList());
                adapter.notifyDataSetChanged();
            }
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void onDeleteSuccess(BaseModel<String> data) {
        showToast("删除成功");
        // Reloading from page 1 makes the rows and the paging restart together after a delete.
        getMvpPresenter().loadRecords(1);
    }

    @Override
    public void showLoadError(String msg) {
        try {
            // When isLoading() is true, only finishLoadmore(false) is called and the rows already
            // shown stay. Otherwise the rows are cleared and the llNull panel takes their place.
            if (refreshLayout.isLoading()) {
                refreshLayout.finishLoadmore(false);
            } else {
                list.clear();
                adapter.notifyDataSetChanged();
                // This exact message marks a day with no records and gets a start-learning button.
                // Any other message is shown as it is, with a retry button that reloads page 1.
                if ("com.velridex.my.DATA_EMPTY".equals(msg)) {
                    llNull.setVisibility(View.VISIBLE);
                    tv_mag.setText("您今天没有学习记录~");
                    tv_create.setText("开始学习");
                    tv_create.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A RecordEvent is posted on the default EventBus before the
                            // screen goes back.
                            EventBus.getDefault().post(new RecordEvent());
                            RecordActivity.this.onBackPressed();
                        }
                    });
                } else {
                    llNull.setVisibility(View.VISIBLE);
                    tv_mag.setText(msg);
                    tv_create.setText("再试一次");
                    tv_create.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getMvpPresenter().loadRecords(1);
                        }
                    });
                }
            }
        } catch (NullPointerException e) {
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.act_record;
    }

    @Override
    protected void setTitleBar() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Order matters: initRefresh sets selectedDate and initRecycler creates list and adapter
        // before refreshLoginState may start a load whose results fill them.
        initRefresh();
        initRecycler();
        initCalendar();
        refreshLoginState();
    }

    /**
     * Any UserEntity delivered by EventBus re-runs the login check, which shows either the records
     * or the login prompt.
     */
    @Subscribe
    public void onLoginEvent(UserEntity event) {
        refreshLoginState();
    }

    @Override
    public String getPageId() {
        return "2";
    }

    @Override
    public String getPageType() {
        return "1";
    }
}
