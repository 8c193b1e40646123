// Stand-in for the Umeng share SDK (com.umeng.socialize, not served here): only the members this app calls.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Shares are reported straight away by ShareAction, so there is no platform screen whose result
 * would come back here.
 */
public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 没有等待中的平台授权，无事可做
    }
}
