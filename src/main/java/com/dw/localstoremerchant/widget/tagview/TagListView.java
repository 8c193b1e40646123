/*
 * Lays out tag chips left to right and wraps them onto new lines; each chip is built in code from
 * a title and a delete icon. setTags rebuilds the child views from a list. onMeasure and onLayout
 * walk the same children with the same wrapping rule, so the measured height matches where the
 * chips are placed. A click on a chip's delete icon goes to the listener with the index that chip
 * had when setTags built it.
 */
package com.dw.localstoremerchant.widget.tagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dw.localstoremerchant.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动换行的标签列表。每个标签带一个删除图标，点击删除图标回调 OnTagClickListener（传入该图标和标签位置）。
 */
public class TagListView extends ViewGroup {
    /**
     * Gaps between chips on a line and between lines, in pixels, fixed at 8dp when the view is
     * created.
     */
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final List<Tag> tags = new ArrayList<>();
    private OnTagClickListener onTagClickListener;

    public TagListView(Context context) {
        this(context, null);
    }

    public TagListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors delegate here with null attributes and style 0; no
     * XML attributes are read.
     */
    public TagListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        horizontalSpacing = dp2px(8);
        verticalSpacing = dp2px(8);
    }

    /**
     * 显示这组标签（替换原有标签）
     */
    public void setTags(List<? extends Tag> list) {
        // Both are cleared before the null check, so setTags(null) leaves the view empty rather
        // than keeping the old tags.
        tags.clear();
        removeAllViews();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            tags.add(list.get(i));
            // The loop index becomes the chip's position and matches the tag's index in the list
            // passed in. Every call rebuilds all chips, so positions never go stale.
            addView(createTagView(list.get(i), i));
        }
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /**
     * Builds a rounded horizontal chip: the title text, then the delete icon, on a drawable whose
     * border and fill colors come from resources.
     */
    private View createTagView(Tag tag, final int position) {
        Context context = getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(dp2px(10), dp2px(4), dp2px(4), dp2px(4));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp2px(14));
        // Math.max keeps the border at least one pixel wide. At density 0.75, 0.6dp gives 0.45 +
        // 0.5 = 0.95, which dp2px truncates to 0.
        background.setStroke(Math.max(1, dp2px(0.6f)), ContextCompat.getColor(context, R.color.appmisc_tag_border));
        background.setColor(ContextCompat.getColor(context, R.color.appmisc_tag_background));
        layout.setBackground(background);

        TextView title = new TextView(context);
        title.setText(tag.getTitle());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        title.setTextColor(ContextCompat.getColor(context, R.color.appmisc_tag_text));
        title.setSingleLine(true);
        layout.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        final ImageView delete = new ImageView(context);
        delete.setImageResource(android.R.drawable.ic_delete);
        delete.setContentDescription("删除");
        delete.setPadding(dp2px(4), 0, 0, 0);
        // The listener field is read at click time, so setOnTagClickListener can be called before
        // or after setTags.
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(delete, position);
                }
            }
        });
        layout.addView(delete, new LinearLayout.LayoutParams(dp2px(20), dp2px(16)));
        return layout;
    }

    /**
     * Simulates the wrapping to find the widest line and the sum of line heights plus gaps, then
     * sizes the view from those values and the padding.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an unspecified width nothing ever wraps, because an int sum can never be greater
        // than Integer.MAX_VALUE.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        int usedWidth = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Each chip may be at most the content width wide, and a single-line title is then cut
            // short; it picks its own height. With no width limit the chip measures freely.
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, maxWidth == Integer.MAX_VALUE ? 0 : maxWidth),
                    maxWidth == Integer.MAX_VALUE ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The first chip on a line is always placed, even if it alone is too wide; later chips
            // wrap when the gap plus their width would pass maxWidth. Example with maxWidth 300,
            // gap 8 and widths 120, 120, 80: line one reaches 120 + 8 + 120 = 248. Then 248 + 8 +
            // 80 = 336 > 300, so 80 starts line two and usedWidth becomes 248.
            if (lineWidth > 0 && lineWidth + horizontalSpacing + w > maxWidth) {
                // 换行
                totalHeight += lineHeight + verticalSpacing;
                usedWidth = Math.max(usedWidth, lineWidth);
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth += (lineWidth > 0 ? horizontalSpacing : 0) + w;
                lineHeight = Math.max(lineHeight, h);
            }
        }
        // The last line is never closed inside the loop, so its height and width are added here.
        // With no visible children both stay 0 and only the padding remains.
        totalHeight += lineHeight;
        usedWidth = Math.max(usedWidth, lineWidth);

        // EXACTLY takes the given width; otherwise the widest line plus padding is used, capped by
        // the limit under AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : usedWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        // resolveSize returns the spec size under EXACTLY, the smaller of the two under AT_MOST,
        // and the content height otherwise.
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Places the chips at their measured sizes with the same wrap test as onMeasure. The running x
     * already includes the trailing gap, so x + w > maxRight matches lineWidth + gap + w >
     * maxWidth.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            // The gap is added after every chip, which is why the wrap test first checks that x
            // has moved past the left padding, so the first chip on each line is never wrapped.
            x += w + horizontalSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; 8dp at density 2.625 is 21.0 +
     * 0.5, giving 21.
     */
    private int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The ImageView passed in is the tapped delete icon, not the whole chip, and position is the
     * tag's index in the last list given to setTags.
     */
    public interface OnTagClickListener {
        void onTagClick(ImageView tagView, int position);
    }
}
