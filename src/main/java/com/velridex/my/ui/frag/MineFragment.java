/*
 * Renders the profile tab from the cached user in App.getmUser(): name or masked account, round
 * avatar, and a VIP status line. It also hides the VIP entry row for the permanent tier.
 * initUserData runs on view creation and again on every UserEntity event, such as the one
 * VipActivity posts after a payment. Taps on the menu rows open settings, favourites, VIP, login,
 * the WeChat share sheet or a customer-service dialog. Analytics page start and end calls are
 * paired in onResume and onPause.
 */
package com.velridex.my.ui.frag;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.widget.BasisDialog;
import com.aries.ui.widget.action.sheet.UIActionSheetDialog;
import com.bumptech.glide.Glide;
import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.umeng.analytics.MobclickAgent;
import com.velridex.my.App;
import com.velridex.my.R;
import com.velridex.my.base.BaseFragment;
import com.velridex.my.model.UserEntity;
import com.velridex.my.ui.aty.CollectionActivity;
import com.velridex.my.ui.aty.LoginActivity;
import com.velridex.my.ui.aty.SettingActivity;
import com.velridex.my.ui.aty.VipActivity;
import com.velridex.my.utils.BitmapUtil;
import com.velridex.my.utils.CustomerServiceDialog;
import com.velridex.my.utils.SizeUtils;
import com.velridex.my.utils.WeiXinShareUtil;
import com.velridex.my.widget.transform.GlideCircleTransform;

import org.greenrobot.eventbus.Subscribe;

/**
 * @ClassName MineFragment
 * @Description 我的界面
 */
public class MineFragment extends BaseFragment {
    /**
     * Hidden for users with vip value 2. Only the logged-out branch of initUserData makes it
     * visible again.
     */
    @BindView(R.id.ll_vip)
    LinearLayout ll_vip;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;@BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.iv_mine_user_img)
    ImageView ivMineUserImg;
    /**
     * Built on the first share tap and reused after that, then cancelled and dropped in
     * onDestroyView.
     */
    private UIActionSheetDialog shareDialog;
    @Override
    protected int getLayoutId() {
        return R.layout.frag_mine;
    }

    @Override
    protected void initView() {
        initUserData();
    }

    private void initUserData() {
        // Any NullPointerException, for example from a user with no nickname and a null account
        // reaching maskPhone, stops the update part way through and is only printed.
        try {
            if (isLogin()){
                // The nickname is preferred. Without one, the account is shown through maskPhone.
                tvUserName.setText(TextUtils.isEmpty(App.getmUser().getNickname())?maskPhone(App.getmUser().getAccount()):App.getmUser().getNickname());
                Glide.with(mActivity).load(App.getmUser().getAvatar()).transform(new GlideCircleTransform(mActivity)).placeholder(R.mipmap.pic_morentouxiang).error(R.mipmap.pic_morentouxiang).into(ivMineUserImg);
                tvDesc.setVisibility(View.VISIBLE);
                if (App.getmUser() != null){
                    // The login type 2, type 1 and other branches run the same statements, so the
                    // login type does not change what is shown.
                    if (App.getmUser().getLoginType() == 2){
                        if (App.getmUser().isVip()){
                            tvDesc.setText("VIP到期时间:"+App.getmUser().getVipEndTime());
                            // The vip value 2 check runs after the end-time text is set, so it
                            // overwrites that text and also hides the VIP row.
                            if (App.getmUser().getVip() == 2){
                                tvDesc.setText("最尊贵VIP永久免费使用");
                                ll_vip.setVisibility(View.GONE);
                            }
                        }else {
                            tvDesc.setText("VIP会员能享受更多特权");
                        }
                    }else if (App.getmUser().getLoginType() == 1){
                        if (App.getmUser().isVip()){
                            tvDesc.setText("VIP到期时间:"+App.getmUser().getVipEndTime());
                            if (App.getmUser().getVip() == 2){
                                tvDesc.setText("最尊贵VIP永久免费使用");
                                ll_vip.setVisibility(View.GONE);
                            }
                        }else {
                            tvDesc.setText("VIP会员能享受更多特权");
                        }
                    }else {
                        if (App.getmUser().isVip()){
                            tvDesc.setText("VIP到期时间:"+App.getmUser().getVipEndTime());
                            if (App.getmUser().getVip() == 2){
                                tvDesc.setText("最尊贵VIP永久免费使用");
                                ll_vip.setVisibility(View.GONE);
                            }
                        }else {
                            tvDesc.setText("VIP会员能享受更多特权");
                        }
                    }

                }

            }else {
                tvUserName.setText("登录");
                tvDesc.setVisibility(View.GONE);
                ll_vip.setVisibility(View.VISIBLE);
                Glide.with(mActivity).load("").transform(new GlideCircleTransform(mActivity)).placeholder(R.mipmap.pic_morentouxiang).error(R.mipmap.pic_morentouxiang).into(ivMineUserImg);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Only an 11-character account is masked: the first 3 and last 4 characters are kept, so
     * "12345678901" becomes "123****8901". Other lengths come back unchanged, and a null account
     * throws.
     */
    private String maskPhone(String account) {
        if (account.length() == 11){
            return account.substring(0,3)+"****"+account.substring(7);
        }
        return account;
    }

    /**
     * One handler serves all six rows. The header row reacts only when the user is logged out.
     */
    @OnClick({R.id.ll_setting, R.id.ll_share, R.id.ll_server, R.id.ll_collection,R.id.ll_vip,R.id.ll_head_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_setting:
                mActivity.startActivity(SettingActivity.class);
                break;
            case R.id.ll_share:
                onShare();
                break;
            case R.id.ll_server:
                showCusSerDialog();
                break;
            case R.id.ll_collection:
                mActivity.startActivity(CollectionActivity.class);
                break;
            case R.id.ll_head_name:
                if (!isLogin()){
                    mActivity.startActivity(LoginActivity.class);
                }
                break;
            case R.id.ll_vip:
                mActivity.startActivity(VipActivity.class);
                break;
        }
    }

    private void onShare() {
        if (shareDialog == null) {
            initShareDialog();
        }
        shareDialog.show();
    }

    private void initShareDialog() {
        // The two items appear in this order, so the tapped position is 0 for the first and 1 for
        // the second.
        shareDialog = new UIActionSheetDialog.GridBuilder(getContext())
                .addItem("微信好友", R.mipmap.icon_shanre_wechat)
                .addItem("朋友圈", R.mipmap.icon_shanre_friend)
                .setItemsTextColorResource(R.color.colorActionSheetNormalItemText)
                .setTitle("")
                .setCancel(R.string.cancel)
                .setCanceledOnTouchOutside(false)
                .setCancelTextColorResource(R.color.colorBlack)
                .setCancelTextSize(17)
                .setCancelMarginTop(SizeUtils.dp2px(1))
                .setNumColumns(2)
                .setItemsTextSize(14)
                .setItemsImageWidth(SizeUtils.dp2px(45))
                .setItemsImageHeight(SizeUtils.dp2px(45))
                .setItemsClickBackgroundEnable(false)
                .setOnItemClickListener(new UIActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onClick(BasisDialog dialog, View v, int position) {
                        try {
                            // The tapped position goes straight to share2WX. Any exception from
                            // building the bitmap or sharing becomes a retry toast.
                            WeiXinShareUtil.share2WX("http://www.shareapp.example/","小初高课程","小初高课程，全方位掌握课本同步教学，让你随时随地学习", BitmapUtil.getDrawableBitmap(getResources(), R.mipmap.ic_launcher),position);
                        }catch (Exception e){
                            showToast("分享失败，请重试");
                        }
                    }
                })
                .create()
                .setDimAmount(0.6f);
    }

    private void showCusSerDialog() {
        // A new dialog is created on every tap. Its listener is attached after show, so it is in
        // place before any button can be pressed.
        CustomerServiceDialog mCusSerDialog = new CustomerServiceDialog(mActivity);
        mCusSerDialog.showAnim(new ZoomInEnter())
                .widthScale(0.83f)
                .heightScale(0.7f)
                .show();
        mCusSerDialog.setOnClickListener(new CustomerServiceDialog.OnClickListener() {
            @Override
            public void onClickCancel() {

            }
            @Override
            public void onCallQQ(String qqNum) {
                try {
                    // When no installed app handles this URI, startActivity throws
                    // ActivityNotFoundException. The catch reports that as QQ not being installed.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=100000000")));
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("您还没有安装QQ，请先安装软件");
                }
            }
        });
    }

    @Subscribe
    public void onLoginEvent(UserEntity event){
        initUserData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the onPageEnd call in onPause so the analytics library can pair
        // the two.
        MobclickAgent.onPageStart("MineFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MineFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is cancelled and dropped, so the next view builds a fresh one instead of
        // reusing one tied to the destroyed view.
        if (shareDialog != null){
            shareDialog.cancel();
            shareDialog = null;
        }
    }
}
