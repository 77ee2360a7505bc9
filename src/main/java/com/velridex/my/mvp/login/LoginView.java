/*
 * Receives the login outcome: the member envelope when statusCode is 1, otherwise the text to
 * show.
 */
package com.velridex.my.mvp.login;

import com.velridex.my.base.BaseView;
import com.velridex.my.model.BaseModel;
import com.velridex.my.model.UserEntity;

public interface LoginView extends BaseView {
    void onLoginSuccess(BaseModel<UserEntity> model);

    void onLoginFailure(String msg);
}
