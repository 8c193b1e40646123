/*
 * Hosts three tabs of red-packet lists, each an EnvelopesListFragment filtered by a status code,
 * plus an add button in the title bar. Adding opens AddEnvelopesActivity with request code 1001.
 * When that screen returns RESULT_OK, only the fragment on the current tab reloads.
 */
package com.dw.localstoremerchant.ui.home.discounts;

import android.app.Activity;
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

public class EnvelopesListActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Named by status code, not by tab position: f3 is tab 0, f2 is tab 1 and f1 is tab 2, as
     * built in initView.
     */
    private EnvelopesListFragment f1, f2, f3;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void initData() {
    }
    @Override
    protected void initView() {
        List<Fragment> mListData = new ArrayList<>();
        List<String> mListStringData = new ArrayList<>();
        // The tabs run running (3), not started (2), then ended (1). The fragment list and the
        // title list are handed over together and must stay in the same order.
        mListData.add(f3 = EnvelopesListFragment.newInstance("3"));
        mListData.add(f2 = EnvelopesListFragment.newInstance("2"));
        mListData.add(f1 = EnvelopesListFragment.newInstance("1"));
        mListStringData.add("进行中");
        mListStringData.add("未开始");
        mListStringData.add("已结束");
        ViewPagerAdapter adapter = new ViewPagerAdapter(context, getSupportFragmentManager());
        adapter.setmFragments(mListData, mListStringData);
        vp.setAdapter(adapter);
        tabLayout.setupWithViewPager(vp);

        titleBar.setTitleText("红包");
        titleBar.setMenuText("添加");
    }

    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                backHelper.forward(AddEnvelopesActivity.class,1001);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            // Maps the visible tab back to its fragment, e.g. position 1 refreshes f2, the
            // not-started list.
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
