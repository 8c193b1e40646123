/*
 * Serializes objects to JSON through one shared Gson instance, which Gson allows to be used from
 * several threads.
 */
package com.loper7.base.utils;

import com.google.gson.Gson;

/**
 * Gson 工具
 */
public class GsonUtils {

    private static final Gson gson = new Gson();

    /**
     * 对象转 json 字符串；null 得 "null"
     */
    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
