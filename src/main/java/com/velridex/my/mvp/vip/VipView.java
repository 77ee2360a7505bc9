/*
 * Receives the results of VipPresenter: the plans, the pay order and the member data, or an error
 * text for each.
 */
package com.velridex.my.mvp.vip;

import com.velridex.my.base.BaseView;
import com.velridex.my.model.BaseModel;
import com.velridex.my.model.UserEntity;
import com.velridex.my.model.VipInfo;
import com.velridex.my.model.WxPayModel;

import java.util.List;

public interface VipView extends BaseView {
    /**
     * The model's data holds the order fields of WxPayModel.
     */
    void onPayVipSuccess(BaseModel<WxPayModel> model);

    void onPayVipFailure(String errorMsg);

    void getUserInfoSuccess(BaseModel<UserEntity> model);

    void getUserInfoFailure(String errorMsg);

    void getVipListSuccess(BaseModel<List<VipInfo>> model);

    /**
     * errorMsg is "com.velridex.my.DATA_EMPTY" when the server has no plan.
     */
    void getVipListFailure(String errorMsg);
}
