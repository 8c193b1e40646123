/*
 * Shows material orders in three swipeable tabs, each a MaterialOrderFragment created with its own
 * type code. The fragment list and the title list are filled in the same order, so the tab at a
 * given position shows the title at that position. initView builds the pager once. initData and
 * initListener have nothing to do here.
 */
package com.dw.localstoremerchant.ui.home.material.order;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.dw.localstoremerchant.R;
import com.loper7.base.adapter.ViewPagerAdapter;
import com.loper7.base.ui.BaseActivity;
import com.loper7.layout.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @title 物料订单
 */
public class MaterialOrderActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_materia_order;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initPager();
    }

    @Override
    protected void initListener() {

    }

    /**
     * Three tabs: the fragments with type 0, 2 and 5 pair with "全部", "处理中" and "已完成" by position
     * in the two lists.
     */
    private void initPager() {
        List<Fragment> mListData = new ArrayList<>();
        List<String> mListStringData = new ArrayList<>();
        mListData.add(MaterialOrderFragment.newInstance(0));
        mListData.add(MaterialOrderFragment.newInstance(2));
        mListData.add(MaterialOrderFragment.newInstance(5));
        mListStringData.add("全部");
        mListStringData.add("处理中");
        mListStringData.add("已完成");
        ViewPagerAdapter mAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mAdapter.setmFragments(mListData, mListStringData);
        viewPager.setAdapter(mAdapter);
        // setupWithViewPager builds its tabs from the pager's current adapter, so it must run
        // after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }

}
