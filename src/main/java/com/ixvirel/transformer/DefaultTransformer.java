/*
 * Applied with compose to a Retrofit Observable of HttpResult. The request runs on the io
 * scheduler, each result is checked and unwrapped to its data, every failure becomes an
 * ApiException, and delivery moves to the Android main thread.
 */
package com.ixvirel.transformer;

import com.ixvirel.bean.HttpResult;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.http.exception.ErrorType;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 在 io 线程请求、主线程回调，并把 HttpResult 拆成 data；status 不是成功时发出 ApiException
 */
public class DefaultTransformer<T> implements Observable.Transformer<HttpResult<T>, T> {
    @Override
    public Observable<T> call(Observable<HttpResult<T>> observable) {
        // observeOn comes last, so onNext, onError and onCompleted all run on the main thread
        // while the checks and the error conversion run off it.
        return observable
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<HttpResult<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(HttpResult<T> result) {
                        // A null body is treated as a parse failure rather than passed on.
                        if (result == null) {
                            return Observable.error(new ApiException(ErrorType.PARSE_ERROR, "数据解析错误"));
                        }
                        // ResponseInterceptor 把错误码 00001（请先登录）改写为状态 -101，界面按 RE_LOGIN 处理
                        if (result.getStatus() == -101) {
                            return Observable.error(new ApiException(ErrorType.RE_LOGIN, result.getMessage()));
                        }
                        // The -101 check must come first, or that status would be reported with
                        // its raw code instead of RE_LOGIN. Any other non-success status becomes
                        // the exception's code, so it is matched against requestException's cases.
                        if (result.getStatus() != ErrorType.SUCCESS) {
                            return Observable.error(new ApiException(result.getStatus(), result.getMessage()));
                        }
                        // RxJava 1 的 just 允许 null，data 为 null 时也会走 onNext
                        return Observable.just(result.getData());
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends T>>() {
                    @Override
                    public Observable<? extends T> call(Throwable throwable) {
                        // Covers upstream errors such as network or HTTP failures, and passes
                        // ApiExceptions from the flatMap through unchanged.
                        return Observable.error(ApiException.handle(throwable));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
