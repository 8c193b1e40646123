/*
 * Hosts three CommentFragment tabs in a ViewPager linked to a TabLayout, using types 1, 2 and 3
 * labelled all, positive and negative.
 */
package com.dw.localstoremerchant.ui.home.comment;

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

public class CommentListAty extends BaseActivity {
    @BindView(R.id.vp)
    ViewPager  vp;
    @BindView(R.id.tabLayout)
    TabLayout  tabLayout;
    @BindView(R.id.titleBar)
    TitleBar   titleBar;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_comment_list;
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
     * The fragment list and the title list are paired by index, so adding or reordering a tab
     * means changing both lists the same way. The TabLayout is attached after the adapter is set
     * so the tabs are built from the pager.
     */
    private void initPager() {
        //创建适配器
        List<Fragment> mListData = new ArrayList<>();
        List<String> mListStringData = new ArrayList<>();
        mListData.add(CommentFragment.newInstance(1));
        mListData.add(CommentFragment.newInstance(2));
        mListData.add(CommentFragment.newInstance(3));
        mListStringData.add("全部");
        mListStringData.add("好评");
        mListStringData.add("差评");
        ViewPagerAdapter adapter = new ViewPagerAdapter(context, getSupportFragmentManager());
        adapter.setmFragments(mListData, mListStringData);
        vp.setAdapter(adapter);
        tabLayout.setupWithViewPager(vp);
    }
}
