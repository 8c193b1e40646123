/*
 * Checks for a newer app build and offers it to the user. startCheck requests version info through
 * the ServiceFactory service, and toUpdate compares the answer with the installed PackageInfo:
 * version_code first, dotted version_name as the fallback. The result is an Update or null. A
 * newer build is reported to the optional CheckCallback and then shown on the current activity as
 * a forced or optional dialog. Confirming opens the download url in an external viewer.
 */
package com.dw.localstoremerchant;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.dw.localstoremerchant.api.FactoryInters;
import com.dw.localstoremerchant.bean.UpdateBean;
import com.dw.localstoremerchant.widget.HSelector;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.transformer.DefaultTransformer;
import com.loper7.base.utils.AppManager;
import com.loper7.base.utils.BaseApplication;

import org.lzh.framework.updatepluginlib.base.CheckCallback;
import org.lzh.framework.updatepluginlib.model.Update;

import rx.Subscriber;

/**
 * 版本更新：向服务端（FactoryInters.getAppVersionInfo）取最新版本，与本机安装的版本比较，
 * 有新版本时在当前页面弹出更新提示，确认后用浏览器打开下载地址；检查过程通过 CheckCallback 告知调用方。
 */
public class UpdateManager {
    private static UpdateManager instance;

    private UpdateManager() {
    }

    /**
     * Lazily created under the class lock. The object holds no state.
     */
    public static synchronized UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    /**
     * 本机安装的版本信息，取不到时为 null
     */
    public PackageInfo getPackageInfo() {
        Context context = BaseApplication.getBaseApplication();
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 静默检查（启动时）：只有发现新版本时才提示
     */
    public void startCheck() {
        // With no callback, start, error and no-update events are silent, but a new version still
        // brings up the dialog.
        startCheck(null);
    }

    /**
     * 检查更新，结果通过 callback 告知；发现新版本时同时弹出更新提示
     */
    public void startCheck(final CheckCallback callback) {
        if (callback != null) {
            // onCheckStart fires before the request is made, so a loading indicator can show
            // during the request.
            callback.onCheckStart();
        }
        ServiceFactory.createService(FactoryInters.class)
                .getAppVersionInfo()
                .compose(new DefaultTransformer<UpdateBean>())
                .subscribe(new Subscriber<UpdateBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is only reported. No dialog appears.
                        if (callback != null) {
                            callback.onCheckError(e);
                        }
                    }

                    @Override
                    public void onNext(UpdateBean data) {
                        Update update = toUpdate(data);
                        if (update == null) {
                            if (callback != null) {
                                callback.noUpdate();
                            }
                            return;
                        }
                        // hasUpdate is reported before the dialog is attempted, so it fires even
                        // when showUpdateDialog finds no usable activity.
                        if (callback != null) {
                            callback.hasUpdate(update);
                        }
                        showUpdateDialog(update, callback);
                    }
                });
    }

    /**
     * 服务端版本比本机新时返回对应的 Update，否则返回 null
     */
    private Update toUpdate(UpdateBean data) {
        // Without a download url there is nothing to open, so the answer counts as no update.
        if (data == null || TextUtils.isEmpty(data.getUrl())) {
            return null;
        }
        PackageInfo info = getPackageInfo();
        // If the installed package cannot be read, the local code is 0 and the local name null, so
        // any positive server code, or any non-empty server name, counts as newer.
        int localCode = info == null ? 0 : info.versionCode;
        String localName = info == null ? null : info.versionName;
        boolean newer;
        // A positive server code decides on its own. For example, server 12 against local 11 is
        // newer. With 0 or less, the version names are compared.
        if (data.getVersion_code() > 0) {
            newer = data.getVersion_code() > localCode;
        } else {
            newer = compareVersionName(data.getVersion_name(), localName) > 0;
        }
        if (!newer) {
            return null;
        }
        Update update = new Update();
        update.setVersionCode(data.getVersion_code());
        update.setVersionName(data.getVersion_name());
        update.setUpdateContent(data.getContent());
        update.setUpdateUrl(data.getUrl());
        // Only is_force "1" makes the update forced. Any other value, including null, makes it
        // optional.
        update.setForced(TextUtils.equals(data.getIs_force(), "1"));
        return update;
    }

    /**
     * 按点分的数字逐段比较版本名，例如 1.2.10 > 1.2.9；a 更新时返回正数
     */
    private static int compareVersionName(String a, String b) {
        // An empty server name is never newer, even when the local name is empty too.
        if (TextUtils.isEmpty(a)) {
            return -1;
        }
        if (TextUtils.isEmpty(b)) {
            return 1;
        }
        // Everything except digits and dots is removed, so "v1.2.10" becomes [1,2,10]. Against
        // "1.2.9" ([1,2,9]), the third segment gives 10 - 9 = 1.
        String[] pa = a.replaceAll("[^0-9.]", "").split("\\.");
        String[] pb = b.replaceAll("[^0-9.]", "").split("\\.");
        // The shorter name is padded with zeros, so "1.2" and "1.2.0" compare equal.
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int na = i < pa.length ? parseInt(pa[i]) : 0;
            int nb = i < pb.length ? parseInt(pb[i]) : 0;
            if (na != nb) {
                return na - nb;
            }
        }
        return 0;
    }

    /**
     * Empty or unparsable segments, such as the middle one in "1..2", count as 0.
     */
    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void showUpdateDialog(final Update update, final CheckCallback callback) {
        // The dialog goes on the top activity. If there is none, or it is finishing, nothing is
        // shown, and the callback is not told.
        final Activity activity = AppManager.getAppManager().currentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String content = "发现新版本" + (TextUtils.isEmpty(update.getVersionName()) ? "" : " v" + update.getVersionName())
                + (TextUtils.isEmpty(update.getUpdateContent()) ? "" : "\n" + update.getUpdateContent());
        if (update.isForced()) {
            // 强制更新：只有“立即更新”一个按钮，不能取消
            HSelector.alert(activity, content, "立即更新", new HSelector.DialogListener.OnClick() {
                @Override
                public void onClick() {
                    openDownload(activity, update.getUpdateUrl());
                }
            });
        } else {
            // Only the cancel button reports back, through onUserCancel. Confirming opens the
            // download without a callback.
            HSelector.choose(activity, false, content, "以后再说", "立即更新", new HSelector.DialogListener.OnClick() {
                @Override
                public void onClick() {
                    openDownload(activity, update.getUpdateUrl());
                }
            }, new HSelector.DialogListener.OnClick() {
                @Override
                public void onClick() {
                    if (callback != null) {
                        callback.onUserCancel();
                    }
                }
            });
        }
    }

    /**
     * 用浏览器打开下载地址
     */
    private void openDownload(Activity activity, String url) {
        try {
            // The url is non-empty here because toUpdate rejects an empty one. A device with
            // nothing to open it gets an alert instead of a crash.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            HSelector.alert(activity, "未找到可以打开下载地址的应用");
        }
    }
}
