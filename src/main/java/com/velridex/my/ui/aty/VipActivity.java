/*
 * Shows the VIP membership plans in a three-column grid and starts a WeChat payment for the chosen
 * plan. The presenter loads the plans, and the activity copies them into the list behind the
 * adapter. A tap moves the highlight by changing selectPosition, and the pay button sends the
 * selected plan's id to the presenter. The order data that comes back is turned into a WeChat
 * PayReq. When a WXPayResult event reports success, the activity fetches the user again, stores
 * it, broadcasts it and closes.
 */
package com.velridex.my.ui.aty;

import android.graphics.Paint;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velridex.my.App;
import com.velridex.my.R;
import com.velridex.my.model.BaseModel;
import com.velridex.my.base.BaseMvpActivity;
import com.velridex.my.event.WXPayResult;
import com.velridex.my.model.UserEntity;
import com.velridex.my.model.VipInfo;
import com.velridex.my.model.WxPayModel;
import com.velridex.my.mvp.vip.VipPresenter;
import com.velridex.my.mvp.vip.VipView;
import com.velridex.my.utils.SPTool;
import com.velridex.my.utils.SizeUtils;
import com.velridex.my.widget.transform.GridSpacingItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @ClassName VipActivity
 * @Description vip界面
 */
public class VipActivity extends BaseMvpActivity<VipPresenter> implements VipView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvPay)
    TextView tvPay;
    /**
     * Index into vipList of the highlighted plan. It starts at 0, so the first entry is
     * preselected, and only a tap on a different row changes it.
     */
    private int selectPosition;
    /**
     * The same list object is handed to the adapter, so it is always refilled in place and never
     * reassigned.
     */
    private List<VipInfo> vipList;
    private CommonAdapter<VipInfo> vipAdapter;
    /**
     * Built on the first payment and reused for later ones, then unregistered and cleared in
     * onDestroy.
     */
    private IWXAPI api;

    @Override
    protected int getLayout() {
        return R.layout.activity_vip;
    }

    @Override
    protected void setTitleBar() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The adapter and list must exist before getVipList runs, because its success callback
        // writes into vipList and vipAdapter.
        initPayState();
        initRecyclerList();
        getMvpPresenter().getVipList();
    }

    private void initPayState() {
        // A user who is already VIP sees a renewal label instead of the button text from the
        // layout.
        if (App.getmUser().isVip()){
            tvPay.setText("立即续期");
        }
    }

    private void initRecyclerList() {
        vipList = new ArrayList<>();
        // A single blank VipInfo is seeded so the list is never empty before the server answers; the
        // pay button stays disabled until the plans replace it.
        vipList.add(new VipInfo());
        // Adds 15 dp gaps between items in a three-column grid.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, SizeUtils.dp2px(15), true));
        recyclerView.setHasFixedSize(true);
        vipAdapter = new CommonAdapter<VipInfo>(mContext, R.layout.r_item_vip, vipList) {
            @Override
            protected void convert(ViewHolder holder, VipInfo vipInfo, int position) {
                holder.setText(R.id.tv_vip_type, vipInfo.getName());
                // An empty price shows blank text instead of a bare currency suffix, which keeps
                // the seeded blank entry empty.
                holder.setText(R.id.tv_vip_price, TextUtils.isEmpty(vipInfo.getPrice()) ? "" : vipInfo.getPrice() + "元");
                holder.setText(R.id.tv_vip_old_price, TextUtils.isEmpty(vipInfo.getOldPrice()) ? "" : "原价￥" + vipInfo.getOldPrice());
                TextView tvOldPrice = holder.getView(R.id.tv_vip_old_price);
                // The strike-through flag is ORed into the current paint flags so the other flags
                // survive. It is set on every bind because holders are recycled.
                tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                LinearLayout llVip = holder.getView(R.id.ll_vip);
                // The else branch must reset the background and colours, or a recycled holder
                // would keep the highlight of the row it showed before.
                if (selectPosition == position) {
                    llVip.setBackground(getResources().getDrawable(R.drawable.vip_bg_select));
                    holder.setTextColor(R.id.tv_vip_type,getResources().getColor(R.color.color_l_y));
                    holder.setBackgroundColor(R.id.vv, getResources().getColor(R.color.color_l_y));
                } else {
                    llVip.setBackground(getResources().getDrawable(R.drawable.vip_bg));
                    holder.setTextColor(R.id.tv_vip_type,getResources().getColor(R.color.white));
                    holder.setBackgroundColor(R.id.vv, getResources().getColor(R.color.white));
                }
            }
        };
        vipAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping the row that is already selected does nothing. Any other tap moves the
                // highlight with a full rebind.
                if (selectPosition != position) {
                    selectPosition = position;
                    vipAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });
        recyclerView.setAdapter(vipAdapter);

    }


    @OnClick(R.id.tvPay)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvPay:
                if (isLogin()){
                    // Sends the id of the highlighted plan, so selectPosition must point inside
                    // vipList.
                    getMvpPresenter().onPay(vipList.get(selectPosition).getId());
                }else {
                    startActivity(LoginActivity.class);
                }
                break;
        }
    }

    @Override
    protected VipPresenter createPresenter() {
        return new VipPresenter(this);
    }

    @Override
    public void onPayVipSuccess(BaseModel<WxPayModel> model) {
       gotoWxPay(model.getData());
    }

    /**
     * Each server field is copied unchanged into the matching PayReq field, and sendReq hands the
     * request to WeChat. The payment outcome is not returned here; it arrives through the
     * WXPayResult subscriber below.
     */
    public void gotoWxPay(WxPayModel payModel){
        if (api == null){
            api = WXAPIFactory.createWXAPI(mContext,"YOUR_WX_APP_ID");
            api.registerApp("YOUR_WX_APP_ID");
        }
        PayReq payReq = new PayReq();
        payReq.appId = payModel.getAppid();
        payReq.partnerId = payModel.getPartnerid();
        payReq.prepayId = payModel.getPrepayid();
        payReq.sign = payModel.getSign();
        payReq.nonceStr = payModel.getNoncestr();
        payReq.timeStamp = payModel.getTimestamp();
        payReq.packageValue = payModel.getPackage();
        api.sendReq(payReq);
    }

    @Override
    public void onPayVipFailure(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void getUserInfoSuccess(BaseModel<UserEntity> model) {
        // The order matters: the new user is saved first, then App.setmUser() runs, then the
        // entity is posted so subscribers such as MineFragment's onLoginEvent redraw. Only after
        // that does the screen close.
        SPTool.putUserEntity(mContext,model.getData());
        App.setmUser();
        EventBus.getDefault().post(model.getData());
        onBackPressed();
    }

    @Override
    public void getUserInfoFailure(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void getVipListSuccess(BaseModel<List<VipInfo>> model) {
        // The list is cleared and refilled instead of replaced, because the adapter keeps a
        // reference to vipList.
        vipList.clear();
        vipList.addAll(model.getData());
        vipAdapter.notifyDataSetChanged();
        // The button becomes active only once real plans have arrived.
        tvPay.setEnabled(true);
        tvPay.setBackground(getResources().getDrawable(R.drawable.shape_vip_btn));
    }

    @Override
    public void getVipListFailure(String errorMsg) {
        // A fixed marker string that stands for an empty result is turned into a readable message.
        // Every other error text is shown as it is.
        if ("com.velridex.my.DATA_EMPTY".equals(errorMsg)){
            showToast("VIP信息无法获取");
        }else {
            showToast(errorMsg);
        }
    }
    @Subscribe
    public void onWXPAayResult(WXPayResult result){
        // getPayMsg holds a string resource id, and only errcode_success counts as paid. Any other
        // code is passed straight to showToast as that resource.
        if (result.getPayMsg() == R.string.errcode_success){
            showToast("支付成功！");
            getMvpPresenter().getUserInfo();
        }else {
            showToast(result.getPayMsg());
        }
    }

    @Subscribe
    public void onLoginEvent(UserEntity event){
        // Events with no user id are ignored. The screen closes only for a VIP user whose vip
        // value is 2, the tier MineFragment labels as permanent.
        if (event != null&&!TextUtils.isEmpty(event.getId())){
            if (event.isVip()&&event.getVip() == 2){
                onBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (api != null){
            api.unregisterApp();
            api = null;
        }
    }
}
