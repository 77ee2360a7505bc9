/*
 * Presenter base parameterised by a view type V and a Retrofit service interface S. attachView
 * stores the view and builds the service from AppClient's Retrofit, finding S at runtime from the
 * subclass's generic superclass. detachView calls onUnSubscription and clears both fields.
 * addSubscription runs a request on the io scheduler and delivers its results on the main thread;
 * when offline, it reports the failure straight to the observer instead.
 */
package com.velridex.my.base;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.velridex.my.utils.NetworkUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class BasePresenter<V, S> {
    protected S appStores;

    public V mvpView;

    //通过Retrofit创建接口类
    public void attachView(V mvpView) {
        this.mvpView = mvpView;
        appStores = AppClient.getAppRetrofit().create(getClz());
    }

    /**
     * Works only when the concrete presenter extends BasePresenter directly with real type
     * arguments. Example: for FooPresenter extends BasePresenter<FooView, FooApi>, index 1 picks
     * FooApi. For a raw subclass, the cast to ParameterizedType fails.
     */
    public Class<S> getClz() {
        Type superclass = this.getClass().getGenericSuperclass();
        return (Class<S>) ((ParameterizedType) superclass).getActualTypeArguments()[1]; //获取第二个类型参数的真实类型
    }

    public void detachView() {
        onUnSubscription();
        this.mvpView = null;
        this.appStores = null;
    }

    public void onUnSubscription() {

    }

    public void addSubscription(Observable apiObservable, DefaultObserver subscriber) {
        if (!NetworkUtils.isConnected()) {
            // When offline, the observer must be an ApiCallback or this cast throws
            // ClassCastException. The request itself is never started in this case.
            ApiCallback apiCallback = (ApiCallback) subscriber;
            apiCallback.onFailure("无法连接到网络，请检查网络连接！");
            return;
        }
        LifecycleTransformer lifecycleTransformer = bindUntilEvent();
        if (lifecycleTransformer != null) {
            apiObservable = apiObservable.compose(lifecycleTransformer);
        }
        apiObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }


    @SuppressWarnings("unchecked")
    public LifecycleTransformer bindUntilEvent() {
        // Ends the request when the view's presenter is detached (an activity's destroy, a
        // fragment's destroyed view). Returns null for any view that is neither a BaseActivity
        // nor a BaseFragment; addSubscription then skips the compose step.
        if (mvpView instanceof BaseActivity) {
            return ((BaseActivity) mvpView).bindUntilEvent(ActivityEvent.DESTROY);
        } else if (mvpView instanceof BaseFragment) {
            return ((BaseFragment) mvpView).bindUntilEvent(FragmentEvent.DESTROY_VIEW);
        }
        return null;
    }

    /**
     * Resolves a Context from the view: an Activity is returned as itself, and a support or
     * framework Fragment gives its host. The result is null when there is no view, the fragment is
     * detached, or the view is of another type.
     */
    public Context getContext() {
        if (mvpView != null) {
            if (mvpView instanceof Activity) {
                return (Activity) mvpView;
            } else if (mvpView instanceof Fragment) {
                return ((Fragment) mvpView).getActivity();
            } else if (mvpView instanceof android.app.Fragment) {
                return ((android.app.Fragment) mvpView).getActivity();
            }
        }
        return null;
    }

    protected V getMvpView() {
        if (mvpView == null) {
            throw new IllegalStateException("mvpView not attached");
        }
        return mvpView;
    }


    protected S getAppStores() {
        if (appStores == null) {
            throw new IllegalStateException("mvpView not attached");
        }
        return appStores;
    }
}
