// Stand-in for the Umeng share SDK (com.umeng.socialize, not served here): only the members this app calls.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/**
 * An image to share, from a url, a resource id, a bitmap or a file.
 */
public class UMImage {

    private final String url;
    private final int resId;
    private final Bitmap bitmap;
    private final File file;

    public UMImage(Context context, String url) {
        this(url, 0, null, null);
    }

    public UMImage(Context context, int resId) {
        this(null, resId, null, null);
    }

    public UMImage(Context context, Bitmap bitmap) {
        this(null, 0, bitmap, null);
    }

    public UMImage(Context context, File file) {
        this(null, 0, null, file);
    }

    private UMImage(String url, int resId, Bitmap bitmap, File file) {
        this.url = url;
        this.resId = resId;
        this.bitmap = bitmap;
        this.file = file;
    }

    @Override
    public String toString() {
        if (url != null) return "UMImage{url=" + url + "}";
        if (bitmap != null) return "UMImage{bitmap}";
        if (file != null) return "UMImage{file=" + file + "}";
        return "UMImage{res=" + resId + "}";
    }
}
