// Stand-in for the Umeng share SDK (com.umeng.socialize, not served here): only the members this app calls.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Builds one share. No platform app is reached: share() reports the share as made, calling
 * onStart and then onResult on the main looper. Without a platform it reports onError.
 */
public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private Object media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    /**
     * Replaces any media set before.
     */
    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    /**
     * Replaces any media set before.
     */
    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        final SHARE_MEDIA target = platform;
        final UMShareListener callback = listener;
        // With no callback nothing happens at all, whereas the SDK still opens the platform app to
        // share.
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target == null) {
                    callback.onError(null, new IllegalStateException("no share platform set"));
                    return;
                }
                if (media == null) {
                    callback.onError(target, new IllegalStateException("nothing to share"));
                    return;
                }
                callback.onStart(target);
                callback.onResult(target);
            }
        });
    }
}
