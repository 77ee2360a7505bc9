/*
 * Lists the UI operations a presenter can call on its view. BaseActivity and BaseFragment declare
 * public methods with these same signatures.
 */
package com.velridex.my.base;

import android.content.Context;

/**
 * Description: View（Presenter 使用）
 */
public interface BaseView {
    void showToast(String msg);

    void showToast(int id);

    void showDefault();

    void showLoading(String msg);

    void showWarning(String msg);

    void showSuccess(String msg);

    void showError(String msg);

    void showProgress(int progress);

    void hide(int delay, String msg);

    Context getMContext();

    boolean isFinish();

    boolean isLogin();

    String getUid();

    void gotoLogin();
}
