/*
 * Receives the payment result from the WeChat SDK, turns it into a toast, a close event or both,
 * then finishes. initData registers with EventBus and passes the launching intent to the IWXAPI,
 * which calls back onResp. onNewIntent does the same for intents delivered to a running instance.
 * The code field keeps the error code from the -4 and default branches, and onKeyDown reads it to
 * decide whether Back still posts the close event.
 */
package com.dw.localstoremerchant.wxapi;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dw.localstoremerchant.R;
import com.loper7.base.ui.BaseActivity;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 微信支付回调
 */
public class WXPayEntryActivity extends BaseActivity  implements IWXAPIEventHandler {

    private IWXAPI api;

    Context mContext;
    private int code;

    @Override
    protected int getContentViewId() {
        return R.layout.view_loading;
    }

    @Override
    protected void initData() {
        mContext = this;

        // Registered here and released in onDestroy; the empty @Subscribe method below is what
        // lets EventBus accept this class as a subscriber.
        EventBus.getDefault().register(this);
        //注册微信支付 用于获支付结果
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Calling setIntent keeps getIntent in step with the newest intent before the SDK parses
        // it.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            // Only success posts the close event here; cancel and failures show a toast and
            // finish.
            case BaseResp.ErrCode.ERR_OK:
                //支付成功后的页面跳转
                EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE_CLOSE_PAYLINE));
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(mContext, "取消支付", Toast.LENGTH_SHORT).show();
                finish();
                break;
            // The -4 branch stores code as the default branch does, but shows its own message and
            // skips logging.
            case -4:
                Toast.makeText(mContext, "微信未安装", Toast.LENGTH_SHORT).show();
                code = resp.errCode;
                finish();
                break;
            default:
                Toast.makeText(mContext, "支付失败 错误码：" + resp.errCode, Toast.LENGTH_SHORT).show();
                code = resp.errCode;
                Logger.e("errStr:" + resp.errStr + "\nerrCode:" + resp.errCode + "\ntransaction:" + resp.transaction);
                finish();
                break;
        }
    }

    /**
     * Takes no action on events, including the close events this activity posts itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // Back without key repeat is always consumed (result stays true), so the default Back
        // handling never runs; other keys go to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            // 返回键被消费，无错误码时通知关闭支付页
            if (code==0) {
                EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE_CLOSE_PAYLINE));
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

}
