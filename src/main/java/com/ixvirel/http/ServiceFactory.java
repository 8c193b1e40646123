/*
 * Builds one Retrofit instance on first use, with an OkHttp client that has fixed timeouts and
 * ResponseInterceptor, a Gson converter and an RxJava call adapter. createService hands out one
 * proxy per interface class and returns the same proxy on later calls.
 */
package com.ixvirel.http;

import com.ixvirel.interceptor.ResponseInterceptor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建 Retrofit 接口服务，Retrofit 实例只创建一次
 */
public class ServiceFactory {
    // 接口根地址，FactoryInters 中的路径相对于它
    public static final String BASE_URL = "http://api.example/";

    private static Retrofit retrofit;
    /**
     * Cache of service proxies keyed by interface class, guarded by the lock of the synchronized
     * createService.
     */
    private static final Map<Class<?>, Object> services = new HashMap<>();

    private ServiceFactory() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <S> S createService(Class<S> serviceClass) {
        Object service = services.get(serviceClass);
        if (service == null) {
            service = getRetrofit().create(serviceClass);
            services.put(serviceClass, service);
        }
        return (S) service;
    }

    private static Retrofit getRetrofit() {
        if (retrofit == null) {
            // 不设置代理，OkHttp 默认的 ProxySelector 会使用 http.proxyHost/http.proxyPort
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new ResponseInterceptor())
                    .build();
            // Responses are read with Gson into the declared types, and service methods may return
            // rx Observables, which DefaultTransformer then unwraps.
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
