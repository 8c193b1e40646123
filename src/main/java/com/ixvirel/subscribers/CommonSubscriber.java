/*
 * Base subscriber for background calls with no screen. Every error goes through
 * ApiException.handle and reaches the ApiException overload, which subclasses may override; onNext
 * is left to them.
 */
package com.ixvirel.subscribers;

import android.util.Log;

import com.ixvirel.http.exception.ApiException;

import rx.Subscriber;

/**
 * 不带界面的订阅者：不显示 loading，错误统一转成 ApiException，默认只记录日志
 */
public abstract class CommonSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        onError(ApiException.handle(e));
    }

    /**
     * 接口异常，默认只打印
     */
    protected void onError(ApiException ex) {
        Log.e("CommonSubscriber", "code=" + ex.code + " message=" + ex.message);
    }
}
