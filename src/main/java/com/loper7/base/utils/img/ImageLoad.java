package com.loper7.base.utils.img;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.io.File;

/**
 * 图片加载（Glide 3.7.0）：网络地址、本地文件和资源图，可加圆形或圆角
 */
public class ImageLoad {

    /**
     * 圆角半径，单位 dp
     */
    private static final int ROUND_RADIUS_DP = 5;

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
        into(Glide.with(context).load(url), imageView, placeholder, new CircleTransform(context));
    }

    public static void loadCircleFile(Context context, ImageView imageView, File file, int placeholder) {
        if (!canLoad(context, imageView)) return;
        into(Glide.with(context).load(file), imageView, placeholder, new CircleTransform(context));
    }

    public static void loadRound(Context context, ImageView imageView, String url, int placeholder) {
        if (!canLoad(context, imageView)) return;
        into(Glide.with(context).load(url), imageView, placeholder, new RoundTransform(context, ROUND_RADIUS_DP));
    }

    /**
     * 加载资源图片并加圆角
     */
    public static void loadRound(Context context, ImageView imageView, int resId, int placeholder) {
        if (!canLoad(context, imageView)) return;
        into(Glide.with(context).load(resId), imageView, placeholder, new RoundTransform(context, ROUND_RADIUS_DP));
    }

    public static void loadRoundFile(Context context, ImageView imageView, File file, int placeholder) {
        if (!canLoad(context, imageView)) return;
        into(Glide.with(context).load(file), imageView, placeholder, new RoundTransform(context, ROUND_RADIUS_DP));
    }

    private static <T> void into(DrawableRequestBuilder<T> builder, ImageView imageView, int placeholder,
                                 BitmapTransformation transformation) {
        if (placeholder != 0) {
            builder = builder.placeholder(placeholder).error(placeholder);
        }
        if (transformation != null) {
            builder = builder.transform(transformation);
        }
        builder.into(imageView);
    }

    /**
     * Glide 不能给已销毁的 Activity 开始加载
     */
    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    /**
     * 居中裁剪成圆形
     */
    private static class CircleTransform extends BitmapTransformation {

        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            Bitmap squared = TransformationUtils.centerCrop(null, toTransform, size, size);
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            return "com.loper7.base.utils.img.ImageLoad.CircleTransform";
        }
    }

    /**
     * 居中裁剪并加圆角
     */
    private static class RoundTransform extends BitmapTransformation {
        private final float radius;
        private final int radiusDp;

        RoundTransform(Context context, int radiusDp) {
            super(context);
            this.radiusDp = radiusDp;
            this.radius = context.getResources().getDisplayMetrics().density * radiusDp;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            Bitmap cropped = toTransform;
            if (outWidth > 0 && outHeight > 0) {
                cropped = TransformationUtils.centerCrop(pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888),
                        toTransform, outWidth, outHeight);
            }
            int width = cropped.getWidth();
            int height = cropped.getHeight();
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(cropped, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            return "com.loper7.base.utils.img.ImageLoad.RoundTransform" + radiusDp;
        }
    }
}
