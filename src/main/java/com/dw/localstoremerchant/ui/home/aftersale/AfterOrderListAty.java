/*
 * Hosts four AfterOrderFragment pages in a tabbed ViewPager under a fixed title. Each fragment
 * gets a status code and takes its tab title from the entry at the same index of a parallel list,
 * so the two lists must keep the same length and order.
 */
package com.dw.localstoremerchant.ui.home.aftersale;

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

public class AfterOrderListAty extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        titleBar.setTitleText("售后订单");

        initPager();
    }

    @Override
    protected void initListener() {

    }


    /**
     * Fragment i is shown under title i, so codes 0, 3, 2 and 4 take the four titles in that
     * order. setupWithViewPager builds one tab per page from the adapter's titles and keeps tab
     * selection in step with swipes.
     */
    private void initPager() {
        List<Fragment> mListData = new ArrayList<>();
        List<String> mListStringData = new ArrayList<>();
        mListData.add(AfterOrderFragment.newInstance(0));
        mListData.add(AfterOrderFragment.newInstance(3));
        mListData.add(AfterOrderFragment.newInstance(2));
        mListData.add(AfterOrderFragment.newInstance(4));

        mListStringData.add("全部");
        mListStringData.add("待处理");
        mListStringData.add("已同意");
        mListStringData.add("已拒绝");

        ViewPagerAdapter adapter = new ViewPagerAdapter(context, getSupportFragmentManager());
        adapter.setmFragments(mListData, mListStringData);
        vp.setAdapter(adapter);
        tabLayout.setupWithViewPager(vp);
    }
}
