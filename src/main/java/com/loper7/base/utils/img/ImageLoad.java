/*
 * Loads a URL, file or drawable resource into an ImageView through Glide, optionally cropped to a
 * circle or center-cropped with rounded corners. Every public method first passes canLoad, then
 * builds a request and hands it to into. into attaches the placeholder options and the
 * transformation, then starts the load. Nothing is started for a null context or view, or for an
 * activity that is finishing or destroyed.
 */
package com.loper7.base.utils.img;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * 图片加载（Glide 4.9.0）：网络地址、本地文件和资源图，可加圆形或圆角
 */
public class ImageLoad {

    /**
     * 圆角半径，单位 dp
     */
    private static final int ROUND_RADIUS_DP = 5;

    /**
     * Uses placeholder 0, which into treats as no placeholder at all.
     */
    public static void load(Context context, ImageView imageView, String url) {
        load(context, imageView, url, 0);
    }

    /**
     * @param placeholder 加载中和加载失败时显示的图，0 表示不显示
     */
    public static void load(Context context, ImageView imageView, String url, int placeholder) {
        if (!canLoad(context, imageView)) return;
        into(Glide.with(context).load(url), imageView, placeholder, null);
    }

    public static void loadFile(Context context, ImageView imageView, File file, int placeholder) {
        if (!canLoad(context, imageView)) return;
        into(Glide.with(context).load(file), imageView, placeholder, null);
    }

    public static void loadCircle(Context context, ImageView imageView, String url, int placeholder) {
        if (!canLoad(context, imageView)) return;
        into(Glide.with(context).load(url), imageView, placeholder, new CircleCrop());
    }

    public static void loadCircleFile(Context context, ImageView imageView, File file, int placeholder) {
        if (!canLoad(context, imageView)) return;
        into(Glide.with(context).load(file), imageView, placeholder, new CircleCrop());
    }

    public static void loadRound(Context context, ImageView imageView, String url, int placeholder) {
        if (!canLoad(context, imageView)) return;
        into(Glide.with(context).load(url), imageView, placeholder, round(context));
    }

    /**
     * 加载资源图片并加圆角
     */
    public static void loadRound(Context context, ImageView imageView, int resId, int placeholder) {
        if (!canLoad(context, imageView)) return;
        into(Glide.with(context).load(resId), imageView, placeholder, round(context));
    }

    public static void loadRoundFile(Context context, ImageView imageView, File file, int placeholder) {
        if (!canLoad(context, imageView)) return;
        into(Glide.with(context).load(file), imageView, placeholder, round(context));
    }

    /**
     * 加载中和加载失败时显示 placeholder 的请求选项
     */
    public static RequestOptions getOptions(int placeholder) {
        // The same drawable serves as both the loading and the error image; the method is public
        // so callers can reuse the options.
        return new RequestOptions().placeholder(placeholder).error(placeholder);
    }

    private static void into(RequestBuilder<Drawable> builder, ImageView imageView, int placeholder,
                             Transformation<Bitmap> transformation) {
        // A zero placeholder gets empty options instead of a placeholder set to resource 0.
        RequestOptions options = placeholder != 0 ? getOptions(placeholder) : new RequestOptions();
        if (transformation != null) {
            // transform returns the options to use, so the result is assigned back.
            options = options.transform(transformation);
        }
        builder.apply(options).into(imageView);
    }

    /**
     * 居中裁剪并加圆角
     */
    private static Transformation<Bitmap> round(Context context) {
        // The radius in pixels is density times 5 dp, truncated: at density 2.75 that is 13.75,
        // which becomes 13 px. CenterCrop runs first, so the corners are rounded on the cropped
        // bitmap.
        return new MultiTransformation<>(new CenterCrop(),
                new RoundedCorners((int) (context.getResources().getDisplayMetrics().density * ROUND_RADIUS_DP)));
    }

    /**
     * Glide 不能给已销毁的 Activity 开始加载
     */
    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return false;
        }
        // Only an Activity context is checked against its lifecycle; an application context or any
        // other context always passes.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
