/*
 * Runs the base setup, then starts xUtils and JPush with this application as their context.
 */
package com.dw.localstoremerchant;

import com.dw.localstoremerchant.utils.JPushTool;
import com.loper7.base.utils.BaseApplication;

import org.xutils.x;

/**
 * 应用入口：在基类的初始化之后启动 xUtils（店铺 logo 上传用 x.http()）和极光推送。
 */
public class MerchantApplication extends BaseApplication {

    @Override
    protected void init() {
        super.init();
        x.Ext.init(this);
        JPushTool.initJpush(this);
    }
}
