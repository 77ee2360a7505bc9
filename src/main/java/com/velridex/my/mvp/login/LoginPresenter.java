/*
 * Sends a login for an account with the device info taken from App and passes the server's answer
 * to LoginView; this class does not store the user.
 */
package com.velridex.my.mvp.login;

import com.velridex.my.App;
import com.velridex.my.base.ApiCallback;
import com.velridex.my.base.BasePresenter;
import com.velridex.my.model.BaseModel;
import com.velridex.my.model.UserEntity;

public class LoginPresenter extends BasePresenter<LoginView, LoginApi> {

    public LoginPresenter(LoginView view) {
        attachView(view);
    }

    /**
     * Logs in with an account, as the one-click login does with the number it found.
     */
    public void login(String account) {
        // appexpId is sent empty and pmentType as "ANDROID". App.deviceInfo is built in
        // App.onCreate, and its id is an empty string, never null, on a device without an
        // ANDROID_ID.
        addSubscription(getAppStores().login(account, "", App.deviceInfo.getDeviceId(), App.deviceInfo.getDeviceName(), "ANDROID"),
                new ApiCallback<BaseModel<UserEntity>>() {
                    @Override
                    public void onSuccess(BaseModel<UserEntity> model) {
                        // Only a statusCode 1 reply gets here. The user is not saved here, so
                        // App.getmUser keeps its old value until App.setmUser runs after the
                        // preferences change.
                        getMvpView().onLoginSuccess(model);
                    }

                    @Override
                    public void onFailure(String msg) {
                        getMvpView().onLoginFailure(msg);
                    }
                });
    }
}
