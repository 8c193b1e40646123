/*
 * Application class that stores itself in a static field during onCreate. It then sets the
 * app-wide LoadingLayout defaults for the loading, error, empty and no-network pages, and adds an
 * Android log adapter to Logger. Subclasses can override init and call super to keep these
 * defaults.
 */
package com.loper7.base.utils;

import android.support.multidex.MultiDexApplication;

import com.loper7.base.R;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.weavey.loading.lib.LoadingLayout;

public class BaseApplication extends MultiDexApplication {
    private static BaseApplication baseApplication;

    // 回调返回码
    public static final int RESULT_OK = 1024;

    public static BaseApplication getBaseApplication() {
        // Null until onCreate has run.
        return baseApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before init, so code run from init can already use getBaseApplication.
        baseApplication = this;
        init();
    }


    protected void init(){
        LoadingLayout.getConfig()
                .setLoadingPageLayout(R.layout.view_loading)
                .setErrorImage(R.drawable.ic_base_error)//加载失败占位图
                .setEmptyImage(R.drawable.ic_base_no_data)//空数据占位图
                .setNoNetworkImage(R.drawable.ic_base_error)//无网络占位图
                .setAllTipTextColor(R.color.colorTextGray)//所有文字颜色
                .setAllTipTextSize(14)//所有的文字大小 单位sp
                .setReloadButtonText("重新获取")//重新按钮文字内容
                .setReloadButtonTextSize(14)//重新按钮文字大小
                .setReloadButtonBackgroundResource(R.drawable.selector_btn_reload)//重新按钮背景
                .setReloadButtonTextColor(R.color.colorTextGray)//重新按钮文字色
                .setReloadButtonWidthAndHeight(120, 35);//重新按钮宽高

        Logger.addLogAdapter(new AndroidLogAdapter());
    }

}
