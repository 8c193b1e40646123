// Stand-in for the Alipay SDK (com.alipay.sdk, not served here): only the members this app calls.
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Pays nothing: pay answers "6001" (user cancelled) unless a test's own call set another status.
 * The answer is one string of the form {@code resultStatus={6001};memo={...};result={}}.
 */
public class PayTask {

    private static final String DEFAULT_STATUS = "6001";
    private static String nextResultStatus = DEFAULT_STATUS;
    private static String lastOrderInfo;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * For a test's own use: the resultStatus the next pay call answers with ("9000" paid, "8000"
     * pending, "4000" failed, "6001" cancelled, ...). Used once, then it goes back to "6001".
     */
    public static synchronized void setNextResultStatus(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    /**
     * For a test's own use: the order string of the last pay call, or null.
     */
    public static synchronized String getLastOrderInfo() {
        return lastOrderInfo;
    }

    private static synchronized String takeResultStatus(String orderInfo) {
        lastOrderInfo = orderInfo;
        String status = nextResultStatus;
        nextResultStatus = DEFAULT_STATUS;
        return status;
    }

    public String pay(String orderInfo, boolean showLoading) {
        // Returns at once, and showLoading and the activity play no part; the SDK shows its
        // payment screen and blocks until it is done, which is why it is called off the main
        // thread.
        String status = takeResultStatus(orderInfo);
        return "resultStatus={" + status + "};memo={" + memoFor(status) + "};result={}";
    }

    private static String memoFor(String status) {
        if ("9000".equals(status)) {
            return "";
        } else if ("8000".equals(status)) {
            return "正在处理中";
        } else if ("6001".equals(status)) {
            return "用户中途取消";
        } else if ("6002".equals(status)) {
            return "网络连接出错";
        }
        return "订单支付失败";
    }
}
