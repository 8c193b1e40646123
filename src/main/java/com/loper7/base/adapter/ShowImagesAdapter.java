/*
 * Pager adapter over a fixed list of ready-made views. Each page is the view itself, added to the
 * pager when shown and removed when the pager drops it.
 */
package com.loper7.base.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 图片浏览的 ViewPager 适配器：每页一个已建好的图片 View（ShowImagesDialog 的 PhotoView）
 */
public class ShowImagesAdapter extends PagerAdapter {

    /**
     * Held by reference, not copied, so changes to the list need notifyDataSetChanged.
     */
    private final List<? extends View> views;

    public ShowImagesAdapter(List<? extends View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so instantiateItem is never asked for one.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity works because instantiateItem returns the page view itself as the page key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // 同一个 View 再次加入前先从旧的父布局移出
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
