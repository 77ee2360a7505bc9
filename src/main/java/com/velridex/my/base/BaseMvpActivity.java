/*
 * Activity base that owns a presenter of type P, built by createPresenter. onDestroy releases it
 * after the base teardown by calling detachView and then nulling the field.
 */
package com.velridex.my.base;

import android.os.Bundle;

public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {

    protected P mvpPresenter;
    /**
     * P层在BaseActivity的onCreate之前初始化，
     * 因此在beforeSetView()、initView()中均可使用
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mvpPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    /**
     * Throws IllegalStateException instead of returning null when there is no presenter, that is,
     * before onCreate or after onDestroy.
     */
    protected P getMvpPresenter() {
        if (mvpPresenter == null) {
            throw new IllegalStateException("mvpPresenter not attached");
        }
        return mvpPresenter;
    }

    protected abstract P createPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
            mvpPresenter = null;
        }
    }

}
