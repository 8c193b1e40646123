/*
 * A horizontal, determinate ProgressBar whose progress drawable is built in code: a rounded
 * unreached track, with a rounded reached bar clipped over it from the start edge.
 */
package com.dw.localstoremerchant.widget;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

import com.dw.localstoremerchant.R;

/**
 * 圆角水平进度条（评价星级占比、优惠券剩余数量）。进度用 setMax / setProgress 设置。
 */
public class BGAProgressBar extends ProgressBar {

    public BGAProgressBar(Context context) {
        this(context, null);
    }

    public BGAProgressBar(Context context, AttributeSet attrs) {
        // Passing the horizontal style attribute makes the XML constructor produce a bar instead
        // of a spinner.
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public BGAProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(false);
        setProgressDrawable(createProgressDrawable(context));
    }

    private Drawable createProgressDrawable(Context context) {
        // 100dp is far more than half a thin bar's height, so both ends come out fully rounded.
        float radius = 100 * context.getResources().getDisplayMetrics().density;

        GradientDrawable unreached = new GradientDrawable();
        unreached.setCornerRadius(radius);
        unreached.setColor(ContextCompat.getColor(context, R.color.appmisc_progress_unreached));

        GradientDrawable reached = new GradientDrawable();
        reached.setCornerRadius(radius);
        reached.setColor(ContextCompat.getColor(context, R.color.appmisc_progress_reached));
        // ProgressBar sets this layer's level from progress and max, and the clip shows that share
        // of the width. For example, max 100 and progress 30 give level 3000 of 10000, so 30% is
        // drawn.
        ClipDrawable progress = new ClipDrawable(reached, Gravity.START, ClipDrawable.HORIZONTAL);

        LayerDrawable layers = new LayerDrawable(new Drawable[]{unreached, progress});
        // These ids are how ProgressBar finds the track and the clipped progress layer.
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.progress);
        return layers;
    }
}
