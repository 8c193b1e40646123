/*
 * Animates one view open or closed by driving the height in its layout params with a
 * ValueAnimator. animOpen measures the view's natural height and grows it from 0; animClose
 * shrinks it from its current height and then hides it. Both cancel any running animation first,
 * so only one animator ever writes the height. When either finishes, the height returns to
 * WRAP_CONTENT so later content changes resize the view normally.
 */
package com.dw.localstoremerchant.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * 展开 / 收起一个布局：高度从 0 伸展到内容高度，或从当前高度收起后隐藏
 */
public class TranslationAnimUtils {
    private static final long DURATION = 250;

    private final View view;
    private ValueAnimator animator;

    public TranslationAnimUtils(View view) {
        this.view = view;
    }

    /**
     * 展开
     */
    public void animOpen() {
        // Stops a running close first; that close's listener sees the cancel and skips hiding, and
        // the view is made visible right after.
        cancel();
        view.setVisibility(View.VISIBLE);
        int width = view.getWidth();
        // Before the first layout the view's width is 0, so the parent's inner width is used to
        // measure wrapped content at its real height.
        if (width <= 0 && view.getParent() instanceof View) {
            View parent = (View) view.getParent();
            width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        }
        int widthSpec = width > 0
                ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int target = view.getMeasuredHeight();
        // With nothing measured, or the view off screen, there is nothing to animate, so it simply
        // shows at full height.
        if (target <= 0 || !view.isShown()) {
            // 还没有布局或不可见时不做动画，直接显示
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            return;
        }
        setHeight(0);
        animator = ValueAnimator.ofInt(0, target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        animator.start();
    }

    /**
     * 收起，结束后隐藏
     */
    public void animClose() {
        cancel();
        int start = view.getHeight();
        if (start <= 0 || !view.isShown()) {
            view.setVisibility(View.GONE);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            return;
        }
        animator = ValueAnimator.ofInt(start, 0);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A close interrupted by another call must not hide the view that the new call now
                // controls.
                if (!cancelled) {
                    view.setVisibility(View.GONE);
                }
                setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        animator.start();
    }

    private void cancel() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void setHeight(int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view not yet added to a parent may have no params, and the call is then a no-op.
        if (params == null) {
            return;
        }
        params.height = height;
        view.setLayoutParams(params);
    }
}
