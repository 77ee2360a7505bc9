/*
 * Receives logout outcomes and, through a separate pair of callbacks, the outcome of cancelling a
 * link.
 */
package com.velridex.my.mvp.setting;

import com.velridex.my.base.BaseView;
import com.velridex.my.model.BaseModel;

public interface SettingView extends BaseView {
    void onLogoutSuccess(BaseModel<String> response);

    void onLogoutFailure(String message);

    void onCancelLinkSuccess(BaseModel<String> response);

    void onCancelLinkFailure(String message);
}
