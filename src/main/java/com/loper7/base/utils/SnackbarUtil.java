package com.loper7.base.utils;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Snackbar 工具
 */
public class SnackbarUtil {

    /**
     * 默认样式：不改 Snackbar 自带的颜色
     */
    public static final int defaultX = 0;

    /**
     * 短时间显示的 Snackbar（未 show，由调用方显示）
     */
    public static Snackbar ShortSnackbar(View view, String message, int type) {
        // 目前只有 defaultX 一种样式
        return Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
    }
}
