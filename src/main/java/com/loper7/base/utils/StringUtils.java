/*
 * Formats a float with a DecimalFormat pattern and builds a new formatter on every call.
 */
package com.loper7.base.utils;

import java.text.DecimalFormat;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * 按格式把 float 转成字符串，如 float2String(4.36f, "##0.0") 得 "4.4"
     */
    public static String float2String(float value, String pattern) {
        return new DecimalFormat(pattern).format(value);
    }
}
