package com.velridex.my.base;

import com.velridex.my.model.BaseModel;

import io.reactivex.observers.DefaultObserver;

/**
 * Observer of a server call: a reply with statusCode 1 goes to onSuccess, any other reply and
 * any error to onFailure with the message to show.
 */
public abstract class ApiCallback<M extends BaseModel> extends DefaultObserver<M> {

    public abstract void onSuccess(M model);

    public abstract void onFailure(String msg);

    @Override
    public void onNext(M model) {
        if (model.getStatusCode() == 1) {
            onSuccess(model);
        } else {
            onFailure(model.getMessage() == null ? "数据获取失败" : model.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e.getMessage() == null ? "网络连接失败" : e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
