// Stand-in for the Umeng share SDK (com.umeng.socialize, not served here): only the members this app calls.
package com.umeng.socialize.bean;

/**
 * The platforms a share can go to.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE
}
