/*
 * Wraps a share SDK ShareAction bound to one activity and builds its content through inner builder
 * classes. A caller gets an instance from getInstance and may set a callback. It then builds
 * either a web page through setWeb or an image through setImage, and calls ready() to attach that
 * media to the shared ShareAction. Finally it calls share with a platform. The builders are inner
 * classes, so they read the outer activity and write into the outer shareAction.
 */
package com.dw.localstoremerchant.widget.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.dw.localstoremerchant.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

/**
 * 分享工具类
 */
public class ShareUtils {
    private static ShareUtils shareUtils = null;

    private ShareAction shareAction;
    private Activity activity;


    public ShareUtils(Activity activity) {
        this.activity = activity;
        shareAction = new ShareAction(activity);
    }

    /**
     * getInstance 获取实例
     *
     * @return ShareUtils
     */
    public static ShareUtils getInstance(Activity activity) {
        // Each call creates a new instance and overwrites the static field, so the values returned
        // later in a chain refer to the object from the latest call.
        shareUtils = new ShareUtils(activity);
        return shareUtils;
    }

    /**
     * setUMShareListener 设置分享回调
     *
     * @param umShareListener umShareListener
     * @return ShareUtils
     */
    public ShareUtils setUMShareListener(UMShareListener umShareListener) {
        if (shareAction != null) {
            shareAction.setCallback(umShareListener);
        }
        // Returns the static instance, not this; the two are the same object only when this one
        // came from the latest getInstance call.
        return shareUtils;
    }

    /**
     * setWeb 设置网页
     *
     * @param url 指定活动链接
     * @return WebSetting
     */
    public WebSetting setWeb(String url) {
        return new WebSetting(url);
    }

    /**
     * setImage 设置图片
     *
     * @param imgUrl 指定分享的图片
     * @return ImageSetting
     */
    public ImageSetting setImage(String imgUrl) {
        return new ImageSetting(imgUrl);
    }

    /**
     * share 分享
     *
     * @param media 分享的平台
     */
    public void share(SHARE_MEDIA media) {
        if (shareAction != null) {
            // Only picks the platform and starts the share, so the media and callback must already
            // be attached through ready() and setUMShareListener.
            shareAction.setPlatform(media).share();
        }
    }

    /**
     * 设置分享网页
     */
    public class WebSetting {

        private UMWeb web;

        private String url;
        private String title;
        private String thumb;
        private String description;

        public WebSetting(String url) {
            this.url = url;
            web = new UMWeb(this.url);
        }

        public WebSetting setTitle(String title) {
            this.title = title;
            return this;
        }

        public WebSetting setThumb(String thumbUrl) {
            this.thumb = thumbUrl;
            return this;
        }

        public WebSetting setDescription(String description) {
            this.description = description;
            return this;
        }

        public ShareUtils ready() {
            // An empty or null title or description falls back to the app name, so a web share
            // never goes out with a blank title.
            web.setTitle(TextUtils.isEmpty(title) ? activity.getResources().getString(R.string.app_name) : title);//标题
            web.setDescription(TextUtils.isEmpty(description) ? activity.getResources().getString(R.string.app_name) : description);//描述

            // An empty or null thumb falls back to the launcher icon resource.
            UMImage image = null;

            //指定缩略图 默认图标
            if (!TextUtils.isEmpty(thumb)) {
                image = new UMImage(activity, thumb);
            } else {
                image = new UMImage(activity, R.mipmap.ic_launcher);
            }

            web.setThumb(image);
            // Nothing reaches the ShareAction until this line, so setters called after ready()
            // have no effect on the share.
            shareAction.withMedia(web);

            return shareUtils;
        }

    }


    /**
     * 设置图片
     */
    public class ImageSetting {

        private UMImage umImage;

        /**
         * setImage reaches only this String constructor; the other constructors have to be called
         * on an outer instance, as outer.new ImageSetting(...).
         */
        public ImageSetting(String imgUrl) {
            umImage = new UMImage(activity, imgUrl);
        }

        public ImageSetting(int imgResId) {
            umImage = new UMImage(activity, imgResId);
        }

        public ImageSetting(Bitmap bmp) {
            umImage = new UMImage(activity, bmp);
        }

        public ImageSetting(File file) {
            umImage = new UMImage(activity, file);
        }

        public ShareUtils ready() {

            shareAction.withMedia(umImage);

            return shareUtils;
        }

    }

}
