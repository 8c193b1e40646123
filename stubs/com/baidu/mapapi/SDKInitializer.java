// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served here): only the members this app calls.
package com.baidu.mapapi;

import android.content.Context;

/**
 * Nothing to set up for the stand-in map; the broadcast actions are never sent by it.
 */
public class SDKInitializer {
    public static final String SDK_BROADCAST_ACTION_STRING_PERMISSION_CHECK_ERROR =
            "com.baidu.mapapi.standin.PERMISSION_CHECK_ERROR";
    public static final String SDK_BROADCAST_ACTION_STRING_NETWORK_ERROR =
            "com.baidu.mapapi.standin.NETWORK_ERROR";

    private static boolean initialized;

    private SDKInitializer() {
    }

    public static synchronized void initialize(Context context) {
        // No API key is checked here, while the SDK validates the app's key during initialization.
        initialized = true;
    }
}
