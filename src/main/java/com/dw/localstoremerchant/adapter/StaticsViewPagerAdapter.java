/*
 * Serves a fixed list of ready-made page Views to a ViewPager. instantiateItem attaches the View
 * at that position and returns the View itself as the page key, and destroyItem only detaches it.
 * The View stays in the list, so the same object comes back whenever its page is shown again.
 */
package com.dw.localstoremerchant.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 统计页顶部的卡片翻页：每页是一个已经填好数据的 View
 */
public class StaticsViewPagerAdapter extends PagerAdapter {

    private final List<View> views;

    public StaticsViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page View itself as the
        // key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A page view can still hang on an old pager (a new adapter is set on every refresh).
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
