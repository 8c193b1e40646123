/*
 * Shows one order category as tabs of status-filtered list pages, with count badges on the second
 * and third tabs. newInstance stores the category, initData reads it and creates two badge views,
 * and initView builds the pager. Each child list page calls onUpdateTabCountNumber with a counts
 * bean. That bean updates the badges and is forwarded to an optional CountInterface, which lets a
 * parent react to the totals.
 */
package com.dw.localstoremerchant.ui.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.BindView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.OrderParentBean;
import com.loper7.base.adapter.ViewPagerAdapter;
import com.loper7.base.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class OrderFragment extends BaseFragment implements SendOrderListFragment.OnUpdateTabCountNumbersListener {


    @BindView(R.id.order_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.order_viewPager)
    ViewPager viewPager;

    /**
     * getInt defaults this to 1 when the argument is missing; any value other than 1 builds the
     * shop-pickup tab set.
     */
    int type;//1:配送单 2:到店取货
    private QBadgeView badgeWait;
    private QBadgeView badgeRun;

    /**
     * Passing the category through arguments keeps it available when the system recreates the
     * fragment.
     */
    public static OrderFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Optional; when it is null, counts still update the badges but go no further.
     */
    private CountInterface countInterface;

    public void setCountInterface(CountInterface countInterface) {
        this.countInterface = countInterface;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initData() {
        // The badges are only created here and are attached to tabs later, in initPager.
        type = getArguments().getInt("type", 1);
        badgeWait = new QBadgeView(getContext());
        badgeRun = new QBadgeView(getContext());
    }

    @Override
    protected void initView() {
        initPager();
    }

    @Override
    protected void initListener() {
    }

    private void initPager() {
        List<Fragment> mListData = new ArrayList<>();
        List<String> mListStringData = new ArrayList<>();
        // Each child page is built with a status code: 0, 2, 3 and 4 for delivery and 0, 3 and 4
        // for shop pickup. Every page reports back to this fragment.
        if (type == 1) {
            mListData.add(SendOrderListFragment.newInstance(0).setOnUpdateTabCountNumbersListener(this));
            mListData.add(SendOrderListFragment.newInstance(2).setOnUpdateTabCountNumbersListener(this));
            mListData.add(SendOrderListFragment.newInstance(3).setOnUpdateTabCountNumbersListener(this));
            mListData.add(SendOrderListFragment.newInstance(4).setOnUpdateTabCountNumbersListener(this));
            mListStringData.add("全部");
            mListStringData.add("待接单");
            mListStringData.add("配送中");
            mListStringData.add("待评价");
        } else {
            mListData.add(ShopOrderListFragment.newInstance(0).setOnUpdateTabCountNumbersListener(this));
            mListData.add(ShopOrderListFragment.newInstance(3).setOnUpdateTabCountNumbersListener(this));
            mListData.add(ShopOrderListFragment.newInstance(4).setOnUpdateTabCountNumbersListener(this));
            mListStringData.add("全部");
            mListStringData.add("待核销");
            mListStringData.add("待评价");
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.setmFragments(mListData, mListStringData);
        viewPager.setAdapter(adapter);
        // A limit of 4 keeps every page attached, so each one can keep reporting counts while it
        // is off screen.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(viewPager);

        // Badges sit on the second and third tab views of the tab strip
        badgeWait.bindTarget(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(1)).setShowShadow(false).
                setBadgeTextSize(10, true)
                .setBadgeBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        // badgeRun is bound to the third tab view; in the shop set that tab holds the "待评价" page.
        badgeRun.bindTarget(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(2)).setShowShadow(false).
                setBadgeTextSize(10, true)
                .setBadgeBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
    }

    @Override
    public void onUpdateTabCountNumber(OrderParentBean.OperateBean data) {
        if (countInterface != null) {
            countInterface.setCount(data);
        }
        if (type == 1) {
            badgeWait.setGravityOffset(2, 0, true);
            badgeWait.setBadgeNumber(data.getDelAcceptNumber());
            badgeRun.setGravityOffset(2, 0, true);
            badgeRun.setBadgeNumber(data.getDelShipNumber());
        } else {
            // The shop category uses a larger horizontal offset than the delivery one. Its second
            // badge is fixed at 0 because no field of the bean is read for that tab.
            badgeWait.setGravityOffset(16, 0, true);
            badgeWait.setBadgeNumber(data.getStoreCheckNumber());
            badgeRun.setGravityOffset(16, 0, true);
            badgeRun.setBadgeNumber(0);
        }
        // Re-selecting the current tab's custom view keeps its selected look; tabs without a
        // custom view are left as they are.
        if (tabLayout != null && tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getCustomView() != null) {
            tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getCustomView().setSelected(true);
        }
    }

    /**
     * Lets a parent receive the whole counts bean, not just the badge numbers.
     */
    public interface CountInterface {
        void setCount(OrderParentBean.OperateBean data);
    }
}
