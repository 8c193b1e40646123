// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk, not served here): only the members this app calls.
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * Makes the IWXAPI. No WeChat app is reached: a PayReq is answered as not paid (errCode -2, user
 * cancelled). The answer is delivered the way the app expects it, by starting the app's
 * {@code <package>.wxapi.WXPayEntryActivity} (posted on the main looper) with the result in its
 * intent; handleIntent there reads it back and calls onResp.
 */
public class WXAPIFactory {

    static final String EXTRA_ERR_CODE = "com.tencent.mm.opensdk.standin.errCode";
    static final String EXTRA_ERR_STR = "com.tencent.mm.opensdk.standin.errStr";

    private static final int DEFAULT_PAY_RESULT = BaseResp.ErrCode.ERR_USER_CANCEL;
    private static int nextPayResult = DEFAULT_PAY_RESULT;
    private static PayReq lastPayReq;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(context, appId);
    }

    /**
     * For a test's own use: the errCode the next payment answers with (0 paid, -2 cancelled, other
     * values failed). Used once, then the answer goes back to -2.
     */
    public static synchronized void setNextPayResult(int errCode) {
        nextPayResult = errCode;
    }

    /**
     * For a test's own use: the last payment request sent, or null.
     */
    public static synchronized PayReq getLastPayReq() {
        return lastPayReq;
    }

    private static synchronized int takePayResult(PayReq req) {
        lastPayReq = req;
        int result = nextPayResult;
        nextPayResult = DEFAULT_PAY_RESULT;
        return result;
    }

    private static class StandInApi implements IWXAPI {
        private final Context context;
        private String appId;

        StandInApi(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            // Only stores the id and always returns true; nothing is registered with WeChat,
            // unlike the SDK.
            this.appId = appId;
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // Any request other than a PayReq gets false, while the SDK also sends other request
            // types to WeChat.
            if (!(req instanceof PayReq) || context == null) {
                return false;
            }
            final int errCode = takePayResult((PayReq) req);
            final Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
            intent.putExtra(EXTRA_ERR_CODE, errCode);
            if (errCode != BaseResp.ErrCode.ERR_OK && errCode != BaseResp.ErrCode.ERR_USER_CANCEL) {
                intent.putExtra(EXTRA_ERR_STR, "payment not made");
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    context.startActivity(intent);
                }
            });
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            // Only intents built by sendReq above are read, not WeChat's own answer extras as in
            // the SDK; errStr stays null for a paid or cancelled answer.
            if (intent == null || handler == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            BaseResp resp = new BaseResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
            resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
            handler.onResp(resp);
            return true;
        }
    }
}
