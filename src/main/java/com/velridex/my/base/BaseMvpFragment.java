/*
 * Fragment base that creates its presenter in onViewCreated, just before BaseFragment calls
 * initView, so initView can use it. onDestroyView detaches the presenter but keeps the reference;
 * the next onViewCreated replaces it with a new one.
 */
package com.velridex.my.base;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment {
    protected P mvpPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only delegates; the cached-view handling lives in BaseFragment.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mvpPresenter = createPresenter();
        super.onViewCreated(view, savedInstanceState);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mvpPresenter !=null){
            mvpPresenter.detachView();
        }
    }

    protected abstract P createPresenter();
    /**
     * Throws before the first onViewCreated. After onDestroyView it still returns the detached
     * presenter.
     */
    protected P getMvpPresenter() {
        if (mvpPresenter == null) {
            throw new IllegalStateException("mvpPresenter not attached");
        }
        return mvpPresenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
