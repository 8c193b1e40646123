/*
 * Downloads one url into a directory with OkHttp and reports through OnDownloadListener. download
 * validates the url and enqueues the call, and the response is streamed to a file on OkHttp's
 * worker thread. Every listener call is handed to mainHandler rather than made on that thread.
 * getInstance gives out one lazily built instance, so all downloads share a single OkHttpClient.
 */
package com.dw.localstoremerchant.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载：把 url 下载到 saveDir 目录下，文件名取 url 最后一段。回调都在主线程。
 */
public class DownloadUtil {
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * synchronized so two threads arriving first at the same time cannot each build an instance.
     */
    public static synchronized DownloadUtil getInstance() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * @param url      下载地址
     * @param saveDir  保存目录
     * @param listener 下载监听
     */
    public void download(final String url, final String saveDir, final OnDownloadListener listener) {
        if (TextUtils.isEmpty(url)) {
            postFailed(listener);
            return;
        }
        Request request;
        // Request.Builder.url throws IllegalArgumentException for a string it cannot parse as an
        // http or https url. That case becomes a posted failure instead of an exception for the
        // caller.
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            postFailed(listener);
            return;
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFailed(listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body counts as failure. The response is closed
                // here because the finally block below is not reached on this path.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    postFailed(listener);
                    return;
                }
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    File dir = new File(saveDir);
                    // mkdirs is tried only when the directory is absent. A false result aborts
                    // with an IOException, which the catch below turns into a failure.
                    if (!dir.exists() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + saveDir);
                    }
                    final File file = new File(dir, getNameFromUrl(url));
                    is = body.byteStream();
                    fos = new FileOutputStream(file);
                    // contentLength is -1 when the length is unknown, and then the total > 0 test
                    // skips every progress call.
                    long total = body.contentLength();
                    long sum = 0;
                    int lastProgress = -1;
                    byte[] buf = new byte[2048];
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // Example: total 4096 and sum 2048 give 2048 * 100 / 4096 = 50. The
                            // product is computed in long, so large files do not overflow.
                            final int progress = (int) (sum * 100 / total);
                            // Only a change of whole percent is posted, so a large file gives
                            // about 101 progress posts rather than one per 2048-byte read.
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onDownloading(progress);
                                    }
                                });
                            }
                        }
                    }
                    // Success is posted only after the whole stream has been read and flushed.
                    fos.flush();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadSuccess(file.getAbsolutePath());
                        }
                    });
                } catch (IOException e) {
                    postFailed(listener);
                } finally {
                    // Each close has its own try, so a failure closing one stream still lets the
                    // other stream and the response close.
                    try {
                        if (is != null) is.close();
                    } catch (IOException ignored) {
                    }
                    try {
                        if (fos != null) fos.close();
                    } catch (IOException ignored) {
                    }
                    response.close();
                }
            }
        });
    }

    private void postFailed(final OnDownloadListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFailed();
            }
        });
    }

    /**
     * 从下载地址中取文件名（去掉 ? 后的参数），例如 http://a/b/c.png?x=1 得到 c.png
     */
    public static String getNameFromUrl(String url) {
        // A null or empty url gives "".
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String name = url;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        // With no slash, lastIndexOf gives -1 and the whole string is kept; e.g. "c.png?x=1" loses
        // its query and then yields "c.png".
        return name.substring(name.lastIndexOf('/') + 1);
    }

    public interface OnDownloadListener {
        /**
         * 下载成功，path 为保存的文件
         */
        void onDownloadSuccess(String path);

        /**
         * 下载进度 0-100
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed();
    }
}
