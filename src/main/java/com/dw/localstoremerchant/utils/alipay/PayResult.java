/*
 * Splits the raw Alipay result string on ';' and stores the braced value of each known key. Keys
 * that are absent stay null, and empty input leaves all three null.
 */
package com.dw.localstoremerchant.utils.alipay;

import android.text.TextUtils;

/**
 * 支付宝支付结果。PayTask.pay 返回形如
 * resultStatus={9000};memo={...};result={...} 的字符串，这里拆出三项。
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        String[] resultParams = rawResult.split(";");
        for (String resultParam : resultParams) {
            if (resultParam.startsWith("resultStatus={")) {
                // Each prefix includes '={', so resultStatus and result entries cannot be mistaken
                // for each other.
                resultStatus = gatValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result={")) {
                result = gatValue(resultParam, "result");
            } else if (resultParam.startsWith("memo={")) {
                memo = gatValue(resultParam, "memo");
            }
        }
    }

    /**
     * 取 key={value} 中的 value
     */
    private String gatValue(String content, String key) {
        // Takes the text after key={ up to the last '}'. For example, "memo={ok}" gives start 6
        // and end 8, so the result is "ok". Without a closing brace the rest of the text is
        // returned.
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        if (start < 0) {
            return null;
        }
        start += prefix.length();
        int end = content.lastIndexOf("}");
        if (end < start) {
            return content.substring(start);
        }
        return content.substring(start, end);
    }

    /**
     * 9000 支付成功，8000 处理中，其它为失败或取消
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
