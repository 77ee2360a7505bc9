/*
 * Drives the settings screen: it shows the cache size, clears the cache, opens policy pages in
 * WebActivity, lets the user pick an installed app market to view this app's page, and runs logout
 * through the presenter. Cache work runs on an IO thread via RxJava and is delivered on the main
 * thread, bound to the activity lifecycle so results stop once the screen is torn down. Logout and
 * account-cancel buttons show only while isLogin() is true. The presenter reports results through
 * the SettingView callbacks, which clear the stored login, post a UserEntity on EventBus and leave
 * the screen, while onLoginEvent repeats the same visibility check when such an event arrives.
 */
package com.velridex.my.ui.aty;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.radius.RadiusTextView;
import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.animation.ZoomExit.ZoomOutExit;
import com.flyco.dialog.entity.DialogMenuItem;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.MaterialDialog;
import com.flyco.dialog.widget.NormalListDialog;
import com.umeng.analytics.MobclickAgent;
import com.vector.update_app.utils.AppUpdateUtils;
import com.velridex.my.App;
import com.velridex.my.R;
import com.velridex.my.model.BaseModel;
import com.velridex.my.base.BaseMvpActivity;
import com.velridex.my.model.AppMarketInfo;
import com.velridex.my.model.UserEntity;
import com.velridex.my.mvp.setting.SettingPresenter;
import com.velridex.my.mvp.setting.SettingView;
import com.velridex.my.utils.AppMarketUtils;
import com.velridex.my.utils.BundleBuilder;
import com.velridex.my.utils.CacheUtil;
import com.velridex.my.utils.SPTool;
import com.velridex.my.utils.UpdataAppUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingActivity extends BaseMvpActivity<SettingPresenter> implements SettingView {

    /**
     * These fields are filled by SettingActivity_ViewBinding and set back to null when it unbinds,
     * which is why later callbacks check tvCacheSize and tvVersion for null before using them.
     */
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rtv_out_login)
    RadiusTextView rtvOutLogin;

    /**
     * Update checker, created on first use by initCheckNewApp and released and cleared in
     * onDestroy; null until then.
     */
    private UpdataAppUtils appUpdater;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void setTitleBar() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both account actions need a logged-in user; onLoginEvent repeats this check so the
        // buttons follow later changes. The cache size is then loaded asynchronously, so the label
        // keeps its layout text until the result arrives.
        tvCancel.setVisibility(isLogin() ? View.VISIBLE : View.GONE);
        rtvOutLogin.setVisibility(isLogin() ? View.VISIBLE : View.GONE);
        getCacheSize();
    }

    @OnClick({R.id.tv_clear, R.id.tv_version, R.id.tv_privacy, R.id.tv_agreement, R.id.tv_cancel, R.id.rtv_out_login})
    public void onViewClicked(View view) {
        // One handler serves all six views in the annotation; tv_clear has no bound field and
        // reaches here only through its click binding.
        switch (view.getId()) {
            case R.id.tv_clear:
                openCleanCacheDialog();
                break;
            case R.id.tv_version:
                initMarketList();
                break;
            // Each policy page is opened by passing its fixed URL under the key "url" to
            // WebActivity; the braces scope url so both cases can declare a variable with that
            // name.
            case R.id.tv_privacy: {
                String url = "http://api.vendor.example/appManage/app/article/u/protocolInfo?protocolId=51dfd117da214d21bd31568398702575";
                Log.i("TAG__", url);
                startActivity(WebActivity.class, new BundleBuilder().putString("url", url).create());
            }
            break;
            case R.id.tv_agreement: {
                String url = "http://api.vendor.example/appManage/app/article/u/protocolInfo?protocolId=d12475db93c8487e98a859642a7c46af";
                startActivity(WebActivity.class, new BundleBuilder().putString("url", url).create());
            }
            break;
            case R.id.tv_cancel:
                onCancelLinkDialog();
                break;
            case R.id.rtv_out_login:
                actionSheetDialog();
                break;
        }
    }

    /**
     * Builds the market list in a fixed order that the dialog's item positions index into. One
     * entry is added only if its package is installed, so the entries after it shift: when it is
     * absent, the entry added next lands at index 3 instead of 4.
     */
    private void initMarketList() {
        List<AppMarketInfo> mList = new ArrayList<>();
        mList.add(new AppMarketInfo(R.mipmap.ic_launcher, "应用宝", "com.tencent.android.qqdownloader"));
        mList.add(new AppMarketInfo(R.mipmap.ic_launcher, "360", "com.qihoo.appstore"));
        mList.add(new AppMarketInfo(R.mipmap.ic_launcher, "百度", "com.baidu.appsearch"));
        if (AppMarketUtils.isAvilible(mContext, "com.xiaomi.market"))
            mList.add(new AppMarketInfo(R.mipmap.ic_launcher, "小米", "com.xiaomi.market"));
        mList.add(new AppMarketInfo(R.mipmap.ic_launcher, "豌豆荚", "com.wandoujia.phoenix2"));
        mList.add(new AppMarketInfo(R.mipmap.ic_launcher, "华为", "com.huawei.appmarket"));
        mList.add(new AppMarketInfo(R.mipmap.ic_launcher, "oppo", "com.oppo.market"));
        mList.add(new AppMarketInfo(R.mipmap.ic_launcher, "vivo", "com.bbk.appstore"));
        openTypeListDialog(mList);
    }

    private void openTypeListDialog(List<AppMarketInfo> mList) {
        // Menu items come from getTypeMenuList in the same order as mList, so a clicked position
        // maps straight back to the matching mList entry.
        NormalListDialog dialog = new NormalListDialog(mContext, getTypeMenuList(mList));
        dialog.title("请选择应用市场")//
                .titleTextSize_SP(18)//
                .titleBgColor(getResources().getColor(R.color.appColor))//
                .itemPressColor(getResources().getColor(R.color.colorBackground))//
                .itemTextColor(getResources().getColor(R.color.colorTextBlackLight))//
                .itemTextSize(15)//
                .cornerRadius(5)//
                .layoutAnimation(null)//
                .widthScale(0.8f)//
                .showAnim(null)//
                .dismissAnim(null)//
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click checks installation again because only one entry was filtered when the
                // list was built. An installed market is asked to open this app's own package
                // page; otherwise a toast names the missing market.
                dialog.dismiss();
                if (AppMarketUtils.isAvilible(mContext, mList.get(position).getPackageName())) {
                    AppMarketUtils.launchAppDetail(mContext, getPackageName(), mList.get(position).getPackageName());
                } else {
                    showToast("您还没有安装" + mList.get(position).getName() + "应用市场");
                }
            }
        });
    }

    /**
     * Maps each market to a menu item holding only its name, with 0 passed as the icon resource,
     * keeping the list order that the click handler relies on.
     */
    private ArrayList<DialogMenuItem> getTypeMenuList(List<AppMarketInfo> mList) {
        ArrayList<DialogMenuItem> menuItems = new ArrayList<>();
        for (AppMarketInfo item : mList) {
            menuItems.add(new DialogMenuItem(item.getName(), 0));
        }
        return menuItems;
    }

    private void anzAPPDialog(String name, String url) {
        ZoomInEnter zoomInEnter = new ZoomInEnter();
        ZoomOutExit zoomOutExit = new ZoomOutExit();
        MaterialDialog dialog = new MaterialDialog(mContext);
        dialog.content("您还没有安装" + name + "应用市场，是否去安装？")//
                .btnText("取消", "确定")//
                .showAnim(zoomInEnter)//
                .dismissAnim(zoomOutExit)
                .show();

        dialog.setOnBtnClickL(new OnBtnClickL() {
                                  @Override
                                  public void onBtnClick() {
                                      dialog.dismiss();
                                  }
                              },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        AppMarketUtils.anzApp(mContext, url);
                    }
                });
    }

    /**
     * Confirmation step for clearCache: the left button only dismisses, and the right one
     * dismisses and then starts the clearing work.
     */
    private void openCleanCacheDialog() {
        ZoomInEnter zoomInEnter = new ZoomInEnter();
        ZoomOutExit zoomOutExit = new ZoomOutExit();
        MaterialDialog dialog = new MaterialDialog(mContext);
        dialog.content("你确定要清除缓存？")//
                .btnText("取消", "确定")//
                .showAnim(zoomInEnter)//
                .dismissAnim(zoomOutExit)
                .show();

        dialog.setOnBtnClickL(new OnBtnClickL() {
                                  @Override
                                  public void onBtnClick() {
                                      dialog.dismiss();
                                  }
                              },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        clearCache();
                    }
                });
    }


    /**
     * Computes the cache size text off the main thread with CacheUtil.getCacheSize and shows it in
     * tvCacheSize; if the computation throws, the label falls back to "0B" instead of keeping the
     * layout text.
     */
    private void getCacheSize() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<String> e) throws Exception {
                String totalCacheSize = CacheUtil.getCacheSize(mContext);
                e.onNext(totalCacheSize);
            }
        }).subscribeOn(Schedulers.io()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<Object>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNext(@NonNull Object o) {
                tvCacheSize.setText(o.toString());
            }

            @Override
            public void onError(@NonNull Throwable e) {
                tvCacheSize.setText("0B");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Deletes cached data on an IO thread using the application context, then emits an empty
     * string whose only job is to signal the main-thread observer that clearing finished.
     */
    private void clearCache() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<String> e) throws Exception {
                CacheUtil.cleanCache(mContext.getApplicationContext());
                e.onNext("");
            }
        }).subscribeOn(Schedulers.io()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<Object>() {
            @Override
            protected void onStart() {
                super.onStart();
                // onStart runs at subscription, before the IO work begins, so the loading
                // indicator stays up for the whole clear.
                showLoading("正在清除缓存...");
            }

            @Override
            public void onNext(@NonNull Object o) {
                // The label is reset to "0B" instead of measuring the cache again; the null check
                // covers the view having already been unbound.
                if (tvCacheSize != null) {
                    tvCacheSize.setText("0B");
                }
                hide(-1, "");
                showToast("清除成功！");
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Failure also hides the loading indicator, so it does not stay on screen after an
                // exception.
                hide(-1, "");
                showToast("清除失败！");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void initCheckNewApp() {
        if (appUpdater == null) {
            appUpdater = new UpdataAppUtils(this, new UpdataAppUtils.Callback() {
                @Override
                public void noNew() {
                    if (tvVersion != null) {
                        tvVersion.setEnabled(false);
                        tvVersion.setText("当前已是最新版本(v" + AppUpdateUtils.getVersionName(SettingActivity.this) + ")");
                        tvVersion.setTextColor(getResources().getColor(R.color.colorBlack));
                    }
                }

                @Override
                public void onNew(String version) {
                    if (tvVersion != null) {
                        tvVersion.setEnabled(true);
                        tvVersion.setText("检测到新版本(v" + version + ")");
                        tvVersion.setTextColor(getResources().getColor(R.color.red));
                    }
                }

                @Override
                public void onFinishClose() {

                }
            }, false);
        }
        appUpdater.initManager();
    }

    /**
     * 退出登录
     */
    private void actionSheetDialog() {
        final String[] stringItems = {"确定退出"};
        final ActionSheetDialog dialog = new ActionSheetDialog(mContext, stringItems, null);
        dialog.title("是否确定退出登录？")
                .titleTextColor(getResources().getColor(R.color.color_6))
                .titleTextSize_SP(14f)
                .itemTextSize(16)
                .itemTextColor(getResources().getColor(R.color.red))
                .cancelText(getResources().getColor(R.color.black))
                .layoutAnimation(null)
                .show();

        // The sheet has a single item, so the click ignores position and asks the presenter to log
        // out; the outcome arrives in onLogoutSuccess or onLogoutFailure.
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                getMvpPresenter().logout();
                dialog.dismiss();
            }
        });
    }

    /**
     * 注销账号
     */
    private void onCancelLinkDialog() {
        final String[] stringItems = {"确定注销"};
        final ActionSheetDialog dialog = new ActionSheetDialog(mContext, stringItems, null);
        dialog.title("是否确定注销账户？")
                .titleTextColor(getResources().getColor(R.color.color_6))
                .titleTextSize_SP(14f)
                .itemTextSize(16)
                .itemTextColor(getResources().getColor(R.color.red))
                .cancelText(getResources().getColor(R.color.black))
                .layoutAnimation(null)
                .show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                getMvpPresenter().logout();
                dialog.dismiss();
            }
        });
    }

    @Override
    protected SettingPresenter createPresenter() {
        // The presenter receives this activity as its SettingView, which is how the logout and
        // cancel results are delivered back here.
        return new SettingPresenter(this);
    }

    @Override
    public void onLogoutSuccess(BaseModel<String> response) {
        // Clears the persisted login stored under "LOGIN_ENTITY", resets the app-wide user and
        // ends the analytics user session. It then broadcasts an empty UserEntity so EventBus
        // subscribers can refresh their login-dependent views before this screen closes.
        SPTool.clearPreference(mContext, "LOGIN_ENTITY", null);
        App.setmUser();
        MobclickAgent.onProfileSignOff();

        EventBus.getDefault().post(new UserEntity());
        onBackPressed();
    }

    @Override
    public void onLogoutFailure(String message) {
        // The presenter's message is shown as it is, and the screen stays open so the user can try
        // again.
        showWarning(message);
    }

    @Override
    public void onCancelLinkSuccess(BaseModel<String> response) {
        // Same teardown as onLogoutSuccess: stored login, app user and analytics session are
        // cleared, an empty UserEntity is posted, and the screen closes.
        SPTool.clearPreference(mContext, "LOGIN_ENTITY", null);
        App.setmUser();
        MobclickAgent.onProfileSignOff();

        EventBus.getDefault().post(new UserEntity());
        onBackPressed();
    }

    @Override
    public void onCancelLinkFailure(String message) {
        showWarning(message);
    }

    @Subscribe()
    public void onLoginEvent(UserEntity event) {
        // Any delivered UserEntity, including the empty one sent after logout, triggers a fresh
        // isLogin() check; the event's contents are not read.
        rtvOutLogin.setVisibility(isLogin() ? View.VISIBLE : View.GONE);
        tvCancel.setVisibility(isLogin() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // super runs first; the updater, if one was created, then releases its resources and the
        // reference is dropped.
        super.onDestroy();
        if (appUpdater != null) {
            appUpdater.onDestroy();
            appUpdater = null;
        }
    }
}
