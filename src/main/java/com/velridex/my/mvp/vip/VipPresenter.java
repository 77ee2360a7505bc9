/*
 * Runs the three VIP calls for VipView: the plan list, a WeChat order for one plan and the
 * member's data. The calls that need a member take it from the view's getUid. Each call reports
 * back on its own success and failure pair.
 */
package com.velridex.my.mvp.vip;

import com.velridex.my.base.ApiCallback;
import com.velridex.my.base.BasePresenter;
import com.velridex.my.model.BaseModel;
import com.velridex.my.model.UserEntity;
import com.velridex.my.model.VipInfo;
import com.velridex.my.model.WxPayModel;

import java.util.List;

public class VipPresenter extends BasePresenter<VipView, VipApi> {

    public VipPresenter(VipView view) {
        attachView(view);
    }

    public void getVipList() {
        addSubscription(getAppStores().vipList(), new ApiCallback<BaseModel<List<VipInfo>>>() {
            @Override
            public void onSuccess(BaseModel<List<VipInfo>> model) {
                // A null or empty plan list goes to getVipListFailure as the DATA_EMPTY marker
                // instead of reaching success with no rows.
                if (model.getData() == null || model.getData().isEmpty()) {
                    getMvpView().getVipListFailure("com.velridex.my.DATA_EMPTY");
                } else {
                    getMvpView().getVipListSuccess(model);
                }
            }

            @Override
            public void onFailure(String msg) {
                getMvpView().getVipListFailure(msg);
            }
        });
    }

    /**
     * Asks the server for a WeChat pay order of the plan vipId.
     */
    public void onPay(String vipId) {
        // This only obtains the order from the server; nothing here starts the payment.
        addSubscription(getAppStores().wxPay(getMvpView().getUid(), vipId), new ApiCallback<BaseModel<WxPayModel>>() {
            @Override
            public void onSuccess(BaseModel<WxPayModel> model) {
                getMvpView().onPayVipSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                getMvpView().onPayVipFailure(msg);
            }
        });
    }

    public void getUserInfo() {
        // Fetches the member by id and passes the envelope on without saving it to preferences.
        addSubscription(getAppStores().userInfo(getMvpView().getUid()), new ApiCallback<BaseModel<UserEntity>>() {
            @Override
            public void onSuccess(BaseModel<UserEntity> model) {
                getMvpView().getUserInfoSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                getMvpView().getUserInfoFailure(msg);
            }
        });
    }
}
