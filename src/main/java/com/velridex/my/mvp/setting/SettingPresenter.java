/*
 * Sends the logout call for the view's member id and routes the outcome to SettingView; the stored
 * user is not cleared here.
 */
package com.velridex.my.mvp.setting;

import com.velridex.my.base.ApiCallback;
import com.velridex.my.base.BasePresenter;
import com.velridex.my.model.BaseModel;

public class SettingPresenter extends BasePresenter<SettingView, SettingApi> {

    public SettingPresenter(SettingView view) {
        attachView(view);
    }

    public void logout() {
        addSubscription(getAppStores().logout(getMvpView().getUid()), new ApiCallback<BaseModel<String>>() {
            @Override
            public void onSuccess(BaseModel<String> model) {
                // Reached only for a statusCode 1 reply.
                getMvpView().onLogoutSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                getMvpView().onLogoutFailure(msg);
            }
        });
    }
}
