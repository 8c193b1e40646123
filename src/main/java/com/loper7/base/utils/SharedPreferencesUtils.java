/*
 * Saves and reads single values in one private preferences file, choosing the typed put or get
 * call from the runtime class of the value or of the default. Both paths reach the file through
 * BaseApplication, so that application object must exist before the first call. A value saved with
 * one type must be read back with a default of the same type.
 */
package com.loper7.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具：按默认值的类型存取，使用 BaseApplication 的 Context
 */
public class SharedPreferencesUtils {

    /**
     * All keys share this one file; changing the name leaves values saved under the old name
     * unread.
     */
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp() {
        return BaseApplication.getBaseApplication().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据，根据 object 的类型选择对应的存储方法；null 时删除该键
     */
    public static void setParam(String key, Object object) {
        SharedPreferences.Editor editor = getSp().edit();
        // Null means delete, so setParam(key, null) clears the key instead of storing anything.
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, such as Double, is stored as its toString text and can only come
            // back as a String.
            editor.putString(key, object.toString());
        }
        // apply writes in the background and reports no failure to the caller.
        editor.apply();
    }

    /**
     * 读取数据，返回值类型与 defaultObject 相同
     */
    public static Object getParam(String key, Object defaultObject) {
        SharedPreferences sp = getSp();
        // SharedPreferences throws ClassCastException when the stored type differs from the
        // requested one; for example, setParam("n", 3) followed by getParam("n", "0") fails.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A default of any other type, including null, returns the stored string if the key
        // exists, and otherwise returns the default object unchanged.
        return sp.contains(key) ? sp.getString(key, null) : defaultObject;
    }
}
