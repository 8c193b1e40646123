/*
 * Hosts the promotion detail screen: a top pager of two statistic cards above tabs that switch
 * between the user list and the earnings list fragments. The statistics are requested in
 * initListener with the loading layout in its loading state. setData switches it to success and
 * builds both cards, error switches it to the error state, and the reload listener repeats the
 * request. Each fragment creates its own presenter and loads its own list, so the list callbacks
 * here stay empty.
 */
package com.dw.localstoremerchant.ui.home.promotiondistribution;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.StaticsViewPagerAdapter;
import com.dw.localstoremerchant.adapter.VpAdapter;
import com.dw.localstoremerchant.bean.DistributionAmountBean;
import com.dw.localstoremerchant.bean.DistributionStatisticBean;
import com.dw.localstoremerchant.bean.DistributionUserBean;
import com.dw.localstoremerchant.presenter.ExtensionDetailCollection;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class ExtensionDetailActiity extends BaseMvpActivity<ExtensionDetailCollection.ExtensionDetailView,
        ExtensionDetailCollection.ExtensionDetailPresenter> implements ExtensionDetailCollection.ExtensionDetailView {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.topPager)
    ViewPager topPager;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    /**
     * Page order in the pager is user list first, earnings second; the tab texts below depend on
     * that order.
     */
    private DistributionUserFragment distributionUserFragment;
    private DistributionAmountFragment distributionAmountFragment;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_extension_detail;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        distributionUserFragment = new DistributionUserFragment();
        distributionAmountFragment = new DistributionAmountFragment();
        List<Fragment> list = new ArrayList<>();
        list.add(distributionUserFragment);
        list.add(distributionAmountFragment);
        pager.setAdapter(new VpAdapter(getSupportFragmentManager(), list));
        // Tab texts are set after setupWithViewPager, because that call builds the tabs from the
        // pager. Index 0 is the user list ("推广") and index 1 is the earnings list ("收益").
        tabLayout.setupWithViewPager(pager);
        tabLayout.getTabAt(0).setText("推广");
        tabLayout.getTabAt(1).setText("收益");
    }

    @Override
    protected void initListener() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Returns the layout to its loading state before asking for the statistics again.
                loadingLayout.setStatus(LoadingLayout.Loading);
                presenter.distributionStatistic();
            }
        });
        // The screen starts in the loading state until setData or error changes it.
        loadingLayout.setStatus(LoadingLayout.Loading);
        presenter.distributionStatistic();
    }

    @Override
    public ExtensionDetailCollection.ExtensionDetailPresenter initPresenter() {
        return new ExtensionDetailCollection.ExtensionDetailPresenter();
    }

    @Override
    public void setData(DistributionStatisticBean data) {
        loadingLayout.setStatus(LoadingLayout.Success);
        // The same card layout is inflated twice with no parent: the left card holds the
        // last-30-days figures and the right card holds the totals.
        View rootViewL = getLayoutInflater().inflate(R.layout.fragment_top_extension_detail, null);
        TextView tvNearL = rootViewL.findViewById(R.id.tvNear);
        TextView tvNearNumL = rootViewL.findViewById(R.id.tvNearNumber);
        TextView tvTotalL = rootViewL.findViewById(R.id.tvTotal);
        TextView tvTotalNumL = rootViewL.findViewById(R.id.tvTotalNumber);
        //近30天推广人数
        tvNearL.setText("近30天推广人数");
        tvTotalL.setText("近30天推广收益");
        // When data is null the labels are still set, but the number fields keep their layout
        // defaults.
        if (data != null) {
            tvNearNumL.setText(String.valueOf(data.getUserLast()));
            tvTotalNumL.setText(String.valueOf(data.getAmountLast()));
        }


        View rootViewR = LayoutInflater.from(this).inflate(R.layout.fragment_top_extension_detail, null);
        TextView tvNearR = rootViewR.findViewById(R.id.tvNear);
        TextView tvNearNumR = rootViewR.findViewById(R.id.tvNearNumber);
        TextView tvTotalR = rootViewR.findViewById(R.id.tvTotal);
        TextView tvTotalNumR = rootViewR.findViewById(R.id.tvTotalNumber);
        tvNearR.setText("推广总人数");
        tvTotalR.setText("推广总收益");
        if (data != null) {
            tvNearNumR.setText(String.valueOf(data.getUserAll()));
            tvTotalNumR.setText(String.valueOf(data.getAmountAll()));
        }

        List<View> views = new ArrayList<>();
        views.add(rootViewL);
        views.add(rootViewR);
        // A new adapter is created on every setData, so a successful reload replaces both cards;
        // the 20 px margin separates the two pages.
        topPager.setPageMargin(20);
        topPager.setAdapter(new StaticsViewPagerAdapter(views));
    }

    @Override
    public void error() {
        // Covers the screen with the error state, whose reload listener requests the statistics
        // again.
        loadingLayout.setStatus(LoadingLayout.Error);
    }

    @Override
    public void setUserList(List<DistributionUserBean> list) {

    }

    @Override
    public void setAmountList(List<DistributionAmountBean> list) {

    }
}
