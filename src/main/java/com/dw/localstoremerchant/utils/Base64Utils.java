/*
 * Decodes a Base64 string to UTF-8 text, returning an empty string for empty input or malformed
 * Base64 so callers never get null.
 */
package com.dw.localstoremerchant.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Base64 解码（扫码得到的核销内容是 Base64 编码的）
 */
public class Base64Utils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * 把 Base64 字符串解码为 UTF-8 文本；为空或不是合法 Base64 时返回空字符串
     */
    public static String getFromBase64(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        try {
            // Surrounding whitespace from the scan is removed before decoding.
            return new String(Base64.decode(s.trim(), Base64.DEFAULT), UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
