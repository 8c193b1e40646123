/*
 * Clips the image to a circle that is rebuilt whenever the view's size changes and applied around
 * the normal ImageView drawing.
 */
package com.dw.localstoremerchant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆形图片：内容裁成以视图中心为圆心、短边为直径的圆
 */
public class CircleRoundImage extends AppCompatImageView {
    private final Path clipPath = new Path();

    public CircleRoundImage(Context context) {
        super(context);
        init();
    }

    public CircleRoundImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleRoundImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Only the default is replaced, so any other scale type set in XML is kept.
        if (getScaleType() == ScaleType.FIT_CENTER) {
            // 头像类图片默认铺满圆形区域
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        // For example, 200x120 px gives centre (100, 60) and radius 60, so the sides of the wider
        // dimension are cut off.
        clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before the first size change the path is empty, and drawing is left unclipped.
        if (clipPath.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        // Restoring to the saved count keeps the clip from affecting anything drawn afterwards.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
