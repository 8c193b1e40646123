/*
 * Shows coupons in three tabs, each a CouponListFragment built with a status code, and opens
 * AddCouponActivity from the title bar menu. When that screen returns RESULT_OK for request 1001,
 * only the fragment on the visible tab is refreshed.
 */
package com.dw.localstoremerchant.ui.home.discounts;

import android.content.Intent;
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

public class CouponListActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;

    @Override
    protected int getContentViewId() {
        // Uses activity_comment_list, which must contain the titleBar, tabLayout and vp ids bound
        // above.
        return R.layout.activity_comment_list;
    }

    @Override
    protected void initData() {
    }

    CouponListFragment f1, f2, f3;

    @Override
    protected void initView() {
        List<Fragment> mListData = new ArrayList<>();
        List<String> mListStringData = new ArrayList<>();
        // Tabs are added in status order "3", "2", "1", and the titles below match them by
        // position. onActivityResult relies on this order to map tab index 0, 1, 2 to f3, f2, f1.
        mListData.add(f3 = CouponListFragment.newInstance("3"));
        mListData.add(f2 = CouponListFragment.newInstance("2"));
        mListData.add(f1 = CouponListFragment.newInstance("1"));
        mListStringData.add("进行中");
        mListStringData.add("未开始");
        mListStringData.add("已结束");
        ViewPagerAdapter adapter = new ViewPagerAdapter(context, getSupportFragmentManager());
        adapter.setmFragments(mListData, mListStringData);
        vp.setAdapter(adapter);
        tabLayout.setupWithViewPager(vp);
        titleBar.setTitleText("优惠券");
        titleBar.setMenuText("添加");
    }

    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // Request code 1001 is the one onActivityResult checks before refreshing.
                backHelper.forward(AddCouponActivity.class, 1001);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the visible tab's fragment is refreshed; the other two are left unchanged.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            int position = vp.getCurrentItem();
            if (position == 0) {
                f3.refresh();
            } else if (position == 1) {
                f2.refresh();
            } else if (position == 2) {
                f1.refresh();
            }
        }
    }
}
