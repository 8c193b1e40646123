// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk, not served here): only the members this app calls.
package com.tencent.mm.opensdk.modelbase;

/**
 * A request handed to IWXAPI.sendReq.
 */
public abstract class BaseReq {
}
