/*
 * Builds the two EasyRecyclerView divider styles used by lists, converting dp sizes to pixels for
 * the given context's screen density.
 */
package com.dw.localstoremerchant.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.dw.localstoremerchant.R;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

/**
 * 列表分割线
 */
public class ItemDecorationUtils {

    /**
     * 细分割线：0.6dp 灰线，左边留 16dp
     */
    public static DividerDecoration getItemDecorationByLine(Context context) {
        return new DividerDecoration(ContextCompat.getColor(context, R.color.appmisc_divider_line),
                dp2px(context, 0.6f), dp2px(context, 16), 0);
    }

    /**
     * 宽间隔：10dp 背景色间隔，用于卡片式列表
     */
    public static DividerDecoration getItemDecorationByWidrHeight(Context context) {
        return new DividerDecoration(ContextCompat.getColor(context, R.color.appmisc_divider_space),
                dp2px(context, 10), 0, 0);
    }

    private static int dp2px(Context context, float dp) {
        // 至少 1px，保证细线在低密度屏上也能看见
        return Math.max(1, (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f));
    }
}
