// Stand-in for com.github.mcxtzhang:SwipeDelMenuLayout (not served here): only the members this app calls.
package com.mcxtzhang.swipemenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A row whose first child is the content and whose further children are menu buttons.
 * This stand-in does not swipe: the menu buttons always stand to the right of the content
 * (each as wide as it asks, as tall as the content), and the content takes the rest of the width,
 * so every button can be seen and clicked.
 */
public class SwipeMenuLayout extends ViewGroup {

    public SwipeMenuLayout(Context context) {
        super(context);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int hPad = getPaddingLeft() + getPaddingRight();
        int vPad = getPaddingTop() + getPaddingBottom();
        int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, vPad, LayoutParams.WRAP_CONTENT);

        // Menus first, at their own width.
        int menuWidth = 0;
        for (int i = 1; i < count; i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) continue;
            int w = menu.getLayoutParams().width;
            int ws = w >= 0 ? MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            menu.measure(ws, childHeightSpec);
            menuWidth += menu.getMeasuredWidth();
        }

        // The content gets what is left.
        int contentWidth = 0, contentHeight = 0;
        View content = count > 0 ? getChildAt(0) : null;
        if (content != null && content.getVisibility() != GONE) {
            int contentSpec;
            if (widthMode == MeasureSpec.UNSPECIFIED) {
                contentSpec = getChildMeasureSpec(widthMeasureSpec, hPad, content.getLayoutParams().width);
            } else {
                int avail = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - hPad - menuWidth);
                int lw = content.getLayoutParams().width;
                contentSpec = lw >= 0
                        ? MeasureSpec.makeMeasureSpec(Math.min(lw, avail), MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(avail, lw == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            }
            content.measure(contentSpec, getChildMeasureSpec(heightMeasureSpec, vPad, content.getLayoutParams().height));
            contentWidth = content.getMeasuredWidth();
            contentHeight = content.getMeasuredHeight();
        }

        int height = contentHeight;
        if (height == 0) {
            for (int i = 1; i < count; i++) {
                View menu = getChildAt(i);
                if (menu.getVisibility() != GONE) height = Math.max(height, menu.getMeasuredHeight());
            }
        }
        // Menus as tall as the row.
        for (int i = 1; i < count; i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) continue;
            menu.measure(MeasureSpec.makeMeasureSpec(menu.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(resolveSize(contentWidth + menuWidth + hPad, widthMeasureSpec),
                resolveSize(height + vPad, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The library gives the content the row's full width and lays the menus past its right
        // edge, where a swipe scrolls them into view. This stub narrows the content instead, so
        // the menus sit inside the row.
        int x = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.layout(x, top, x + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
