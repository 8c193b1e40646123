/*
 * Base subscriber tied to a BaseView: it shows loading when the subscription starts, hides it on
 * completion or error, and passes each converted error to the view's requestException. A null view
 * turns all of that off.
 */
package com.ixvirel.subscribers;

import android.os.Handler;
import android.os.Looper;

import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.exception.ApiException;

import rx.Subscriber;

/**
 * 带界面的订阅者：开始时显示 loading，结束或出错时隐藏，错误统一转成 ApiException
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {
    // 私有，避免在匿名子类里遮住 Presenter 的 mView
    private final BaseView baseView;

    public RxSubscriber(BaseView view) {
        this.baseView = view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (baseView == null) return;
        // onStart 在 subscribe 的线程执行，loading 要在主线程显示
        if (Looper.myLooper() == Looper.getMainLooper()) {
            baseView.showLoading();
        } else {
            // Because this is posted to the main looper, showLoading may run after the request has
            // already begun.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    baseView.showLoading();
                }
            });
        }
    }

    @Override
    public void onCompleted() {
        // There is no thread switch here. When the stream comes through DefaultTransformer,
        // completion and errors already arrive on the main thread.
        if (baseView != null) baseView.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (baseView != null) baseView.hideLoading();
        // Subclasses that override the ApiException overload replace the default call to
        // requestException.
        onError(ApiException.handle(e));
    }

    /**
     * 接口异常，默认交给界面的 requestException 处理
     */
    protected void onError(ApiException ex) {
        if (baseView != null) baseView.requestException(ex);
    }
}
