/*
 * Runs an Alipay payment on a worker thread and reports the outcome through one of three listener
 * callbacks on the handler's thread. pay starts a new thread that calls PayTask.pay and posts the
 * raw result string as a message. The handler parses that string into a PayResult and chooses a
 * callback by status: "9000" calls onSuccess, "8000" calls onWait, and every other status calls
 * onCancel. With no listener set, the result is dropped.
 */
package com.dw.localstoremerchant.utils.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

public class AlipayManager {
    private static final int SDK_PAY_FLAG = 10001;
    private Activity mActivity;
    private OnAlipayListener mListener;

    /**
     * Bound to the looper of the thread that constructs the manager, so listener callbacks run on
     * that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        if (mListener != null) {
                            mListener.onSuccess(payResult);
                        }
                    } else if (TextUtils.equals(resultStatus, "8000")) {// 判断resultStatus
                        // 为"8000"则代表支付结果确认中
                        if (mListener != null) {
                            mListener.onWait(payResult);
                        }
                    } else {
                        // Any status other than "9000" or "8000" ends up here, including a null
                        // status, since TextUtils.equals accepts null.
                        if (mListener != null) {
                            mListener.onCancel(payResult);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public AlipayManager(Activity activity) {
        mActivity = activity;

    }

    public void pay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // With no activity there is no payment and no message, so the listener is never
                // called.
                if (mActivity != null) {
                    PayTask alipay = new PayTask(mActivity);
                    // 调用支付接口，获取支付结果
                    String result = alipay.pay(orderInfo, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            }
        };
        // Each call starts its own thread, and each thread posts its own result message.
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * The listener is read only when the result message is handled, so one set after pay but
     * before the result arrives still receives it. Returns this for chaining.
     */
    public AlipayManager setListener(OnAlipayListener listener) {
        mListener = listener;
        return this;
    }

    public interface OnAlipayListener {
        void onSuccess(PayResult payResult);

        void onWait(PayResult payResult);

        void onCancel(PayResult payResult);
    }

}
