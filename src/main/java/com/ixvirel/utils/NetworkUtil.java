/*
 * Answers whether the device has a connected active network, using the application context from
 * BaseApplication.
 */
package com.ixvirel.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.loper7.base.utils.BaseApplication;

/**
 * 网络状态工具
 */
public class NetworkUtil {

    /**
     * 当前是否有可用的网络连接（使用应用的 Context，应用未创建时返回 false）
     */
    public static boolean isNetworkAvailable() {
        Context context = BaseApplication.getBaseApplication();
        // Together with the manager check below, this answers false rather than throwing when the
        // application or the system service is unavailable.
        if (context == null) return false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;
        try {
            NetworkInfo info = manager.getActiveNetworkInfo();
            // A null NetworkInfo means there is no active network.
            return info != null && info.isConnected();
        } catch (SecurityException e) {
            // 没有 ACCESS_NETWORK_STATE 权限时无法判断，按有网络处理，由请求自己报错
            return true;
        }
    }
}
