/*
 * Changes an activity's status bar on Lollipop and later: either a solid color, or transparent
 * with content laid out under it. On Marshmallow and later it can also switch the icons to dark.
 * Both methods read the decor view's current system UI flags and change only their own bits, so
 * calls in either order keep each other's settings.
 */
package com.loper7.base.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具：着色、透明（沉浸）和深色图标
 */
public class StatusBarHelper {

    /**
     * 透明状态栏：内容延伸到状态栏下面
     */
    public static final int Translucent = Color.TRANSPARENT;

    /**
     * 设置状态栏颜色；传入 {@link #Translucent} 时为透明状态栏，布局从屏幕顶部开始
     */
    public static void setStatusBar(Activity activity, int color) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag must be cleared and system bar backgrounds must be drawn, or
        // setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        int visibility = decorView.getSystemUiVisibility();
        // Translucent is Color.TRANSPARENT, which is 0, so any call with color 0 also lays content
        // out under the status bar.
        if (color == Translucent) {
            visibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else {
            // Only the fullscreen layout bit is cleared; LAYOUT_STABLE, set by an earlier
            // transparent call, stays set.
            visibility &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        decorView.setSystemUiVisibility(visibility);
        window.setStatusBarColor(color);
    }

    /**
     * 状态栏图标和文字是否为深色（用于浅色背景）
     */
    public static void setDarkStatusIcon(Activity activity, boolean dark) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int visibility = decorView.getSystemUiVisibility();
        if (dark) {
            visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            visibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(visibility);
    }
}
