/*
 * Extends the design library bottom navigation bar: it wraps each item view in its own FrameLayout
 * holder, tunes labels, icons and height (partly through reflection), and keeps selection in step
 * with a ViewPager. Item views are always found by walking the menu view's children and unwrapping
 * holders, so wrapped and unwrapped items are both seen. Pages count only shown items: an item
 * maps to the number of shown items before it, and a page maps back to the shown item with that
 * rank. A tap goes through innerListener to the pager, and a page change goes back to the menu.
 */
package com.loper7.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * BottomNavigationView 的扩展：关闭位移/缩放效果，设置图标大小、条目高度和图标上边距，
 * 以及和 ViewPager 联动（点选条目翻到对应页面，翻页时选中对应条目）。
 * 被隐藏（GONE）的条目不占页面，后面的条目依次对应前面的页面。
 * 每个条目放在自己的容器里（getBottomNavigationItemView(i).getParent() 就是这个容器），
 * 隐藏容器只隐藏这一个条目；菜单在布局里给出，之后不再增删条目。
 */
@SuppressLint("RestrictedApi")
public class BottomNavigationViewEx extends BottomNavigationView {

    /**
     * Stays null until setupWithViewPager is called; until then a tap only reaches the user
     * listener.
     */
    private ViewPager viewPager;
    private OnNavigationItemSelectedListener userListener;

    /**
     * This is the listener actually registered with the superclass, so the caller's veto can stop
     * both the selection and the page change.
     */
    private final OnNavigationItemSelectedListener innerListener = new OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // 外部监听返回 false 时不切换条目，也不翻页
            if (userListener != null && !userListener.onNavigationItemSelected(item)) {
                return false;
            }
            if (viewPager != null) {
                // Example: with items A, B (hidden) and C, tapping C gives page 1, because only A
                // is shown before it. A hidden item gives -1 and the page does not change.
                int page = pageOfItem(item);
                if (page >= 0 && page != viewPager.getCurrentItem()) {
                    viewPager.setCurrentItem(page, false);
                }
            }
            return true;
        }
    };

    /**
     * This constructor does not call holdItems, so its items stay unwrapped;
     * getBottomNavigationItemViews still finds them as direct children.
     */
    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super has built the menu from the layout attributes, so the items to wrap
        // already exist.
        holdItems();
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        holdItems();
    }

    /**
     * 把菜单里的每个条目各自放进一个容器，容器占原来条目的位置
     */
    private void holdItems() {
        BottomNavigationMenuView menuView = getBottomNavigationMenuView();
        if (menuView == null) {
            return;
        }
        for (BottomNavigationItemView itemView : getBottomNavigationItemViews()) {
            // The index is read before removal so the holder goes back into the same slot and menu
            // order is kept.
            int index = menuView.indexOfChild(itemView);
            // A view that already has a parent cannot be added to another one, so it is removed
            // first.
            menuView.removeViewAt(index);
            FrameLayout holder = new FrameLayout(getContext());
            holder.addView(itemView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            menuView.addView(holder, index);
        }
    }

    /**
     * Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, plus 0.5 gives 5 px.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        userListener = listener;
        // innerListener is always the registered listener, so paging keeps working when the caller
        // replaces its listener; passing null removes only the caller's part.
        super.setOnNavigationItemSelectedListener(innerListener);
    }

    /**
     * 条目选中时是否有水平位移
     */
    public void enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
    }

    /**
     * 关闭后所有条目都显示文字，宽度相同
     */
    public void enableShiftingMode(boolean enable) {
        // AUTO leaves label display to the superclass; LABELED shows every label.
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_AUTO
                : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
    }

    /**
     * 关闭后选中和未选中的文字一样大，切换时不再缩放
     */
    public void enableAnimation(boolean enable) {
        // Passing true does nothing, so sizes changed by an earlier false call are not restored.
        if (enable) {
            return;
        }
        for (BottomNavigationItemView itemView : getBottomNavigationItemViews()) {
            List<TextView> labels = new ArrayList<>();
            collectTextViews(itemView, labels);
            if (labels.isEmpty()) {
                continue;
            }
            // Every label in an item is set to the smallest size found, in pixels; for example,
            // labels at 12 sp and 14 sp both end at the 12 sp pixel size.
            float size = labels.get(0).getTextSize();
            for (TextView label : labels) {
                size = Math.min(size, label.getTextSize());
            }
            for (TextView label : labels) {
                label.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
        }
    }

    /**
     * 图标宽高，单位 dp
     */
    public void setIconSize(int width, int height) {
        for (BottomNavigationItemView itemView : getBottomNavigationItemViews()) {
            // The first ImageView found depth-first is taken as the icon.
            ImageView icon = findIcon(itemView);
            if (icon != null) {
                ViewGroup.LayoutParams params = icon.getLayoutParams();
                // Width and height are converted from dp here, while setItemHeight and
                // setIconsMarginTop take pixels.
                params.width = dp2px(getContext(), width);
                params.height = dp2px(getContext(), height);
                icon.setLayoutParams(params);
            }
        }
    }

    /**
     * 条目高度，单位 px
     */
    public void setItemHeight(int height) {
        BottomNavigationMenuView menuView = getBottomNavigationMenuView();
        if (menuView == null) {
            return;
        }
        // The private field is found by name through reflection; if it is missing, only the
        // minimum height and the relayout take effect.
        setField(BottomNavigationMenuView.class, menuView, "itemHeight", height);
        menuView.setMinimumHeight(height);
        menuView.requestLayout();
    }

    /**
     * 图标距条目顶部的距离，单位 px（选中状态变化时也保持）
     */
    public void setIconsMarginTop(int marginTop) {
        for (BottomNavigationItemView itemView : getBottomNavigationItemViews()) {
            // The reflected field keeps the margin across later selection changes, and the layout
            // params change applies it at once.
            setField(BottomNavigationItemView.class, itemView, "defaultMargin", marginTop);
            ImageView icon = findIcon(itemView);
            if (icon != null && icon.getLayoutParams() instanceof MarginLayoutParams) {
                MarginLayoutParams params = (MarginLayoutParams) icon.getLayoutParams();
                params.topMargin = marginTop;
                icon.setLayoutParams(params);
            }
        }
    }

    /**
     * 和 ViewPager 联动
     */
    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Registering innerListener here makes paging work even when no caller listener was ever
        // set.
        super.setOnNavigationItemSelectedListener(innerListener);
        // Each call adds another page listener; a pager passed in an earlier call keeps its
        // listener.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Example: with item 1 hidden, page 1 maps to item 2.
                int index = itemIndexOfPage(position);
                if (index >= 0) {
                    MenuItem item = getMenu().getItem(index);
                    // An item that is already checked is left alone, so a page change it caused
                    // does not update it again.
                    if (!item.isChecked()) {
                        item.setChecked(true);
                    }
                }
            }
        });
    }

    /**
     * 第 position 个条目的 View（按菜单顺序）
     */
    public BottomNavigationItemView getBottomNavigationItemView(int position) {
        List<BottomNavigationItemView> itemViews = getBottomNavigationItemViews();
        // A position out of range gives null instead of throwing.
        return position >= 0 && position < itemViews.size() ? itemViews.get(position) : null;
    }

    private BottomNavigationMenuView getBottomNavigationMenuView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BottomNavigationMenuView) {
                return (BottomNavigationMenuView) child;
            }
        }
        return null;
    }

    private List<BottomNavigationItemView> getBottomNavigationItemViews() {
        List<BottomNavigationItemView> itemViews = new ArrayList<>();
        BottomNavigationMenuView menuView = getBottomNavigationMenuView();
        if (menuView != null) {
            for (int i = 0; i < menuView.getChildCount(); i++) {
                View child = menuView.getChildAt(i);
                // A holder is a FrameLayout with exactly one child; BottomNavigationItemView is
                // itself a FrameLayout, so it is excluded from unwrapping.
                if (child instanceof FrameLayout && !(child instanceof BottomNavigationItemView)
                        && ((FrameLayout) child).getChildCount() == 1) {
                    child = ((FrameLayout) child).getChildAt(0);
                }
                if (child instanceof BottomNavigationItemView) {
                    itemViews.add((BottomNavigationItemView) child);
                }
            }
        }
        return itemViews;
    }

    /**
     * 条目对应的页面：前面未隐藏的条目个数；条目本身被隐藏时为 -1
     */
    private int pageOfItem(MenuItem item) {
        Menu menu = getMenu();
        int page = 0;
        for (int i = 0; i < menu.size(); i++) {
            boolean visible = isItemShown(i);
            if (menu.getItem(i) == item) {
                return visible ? page : -1;
            }
            if (visible) {
                page++;
            }
        }
        return -1;
    }

    private int itemIndexOfPage(int page) {
        Menu menu = getMenu();
        int current = 0;
        for (int i = 0; i < menu.size(); i++) {
            if (isItemShown(i)) {
                if (current == page) {
                    return i;
                }
                current++;
            }
        }
        return -1;
    }

    private boolean isItemShown(int index) {
        BottomNavigationItemView itemView = getBottomNavigationItemView(index);
        // An index with no view counts as shown; an item is hidden only if it or its holder is
        // GONE, so INVISIBLE still takes a page.
        return itemView == null || (itemView.getVisibility() != View.GONE
                && ((View) itemView.getParent()).getVisibility() != View.GONE);
    }

    /**
     * Depth-first search; returns null when the group holds no ImageView.
     */
    private static ImageView findIcon(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ImageView) {
                return (ImageView) child;
            }
            if (child instanceof ViewGroup) {
                ImageView icon = findIcon((ViewGroup) child);
                if (icon != null) {
                    return icon;
                }
            }
        }
        return null;
    }

    private static void collectTextViews(ViewGroup group, List<TextView> out) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                out.add((TextView) child);
            } else if (child instanceof ViewGroup) {
                collectTextViews((ViewGroup) child, out);
            }
        }
    }

    /**
     * 设计库没有公开的设置项用反射写入；字段不存在时忽略
     */
    private static void setField(Class<?> cls, Object target, String name, int value) {
        // Any exception, such as a missing field or a field that is not an int, is swallowed, so a
        // failed write leaves the view unchanged without any notice.
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            field.setInt(target, value);
        } catch (Exception ignore) {
        }
    }
}
