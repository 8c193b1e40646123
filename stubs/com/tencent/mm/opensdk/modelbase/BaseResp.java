// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk, not served here): only the members this app calls.
package com.tencent.mm.opensdk.modelbase;

/**
 * The answer delivered to IWXAPIEventHandler.onResp.
 */
public class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String errStr;
    public String transaction;
}
