package com.dw.localstoremerchant.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 友盟微信分享回调
 * 微信分享需要回调这个包名 不能改
 */
public class WXEntryActivity extends WXCallbackActivity {

}
