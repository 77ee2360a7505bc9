/*
 * Generic result callback: onSuccess receives the data and onFailure receives an error message.
 */
package com.velridex.my.base;

public interface BaseCallBack<T> {
    void onSuccess(T data);

    void onFailure(String msg);
}
