/*
 * Fragment pager adapter over parallel lists of fragments and titles that can be swapped as a
 * whole. Page ids come from each fragment's identity, and getItemPosition drops fragments no
 * longer in the list. After setmFragments, the pager shows the new set instead of reusing
 * fragments cached under the old ids.
 */
package com.loper7.base.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment 的 ViewPager 适配器，页标题供 TabLayout 使用
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public ViewPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    /**
     * 设置页面和标题，标题按下标对应页面；可多次调用换成新的一组页面
     */
    public void setmFragments(List<Fragment> fragments, List<String> titles) {
        // The lists are kept by reference. null becomes an empty list, so getCount and
        // getPageTitle still work.
        mFragments = fragments == null ? new ArrayList<Fragment>() : fragments;
        mTitles = titles == null ? new ArrayList<String>() : titles;
        notifyDataSetChanged();
    }

    public List<Fragment> getmFragments() {
        return mFragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    /**
     * 以 Fragment 实例区分页面，换一组新的 Fragment 时不会复用 FragmentManager 里旧的同位置页面
     */
    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags each fragment in the FragmentManager with this id, so a new
        // instance at the same position gets a new tag.
        return System.identityHashCode(mFragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int index = mFragments.indexOf(object);
        // POSITION_NONE tells the ViewPager to remove that page after notifyDataSetChanged.
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are optional per page; a shorter title list gives null for the remaining pages.
        return position < mTitles.size() ? mTitles.get(position) : null;
    }
}
