/*
 * Shows a paged, pull-to-refresh list of coupons filtered by a status string taken from the
 * fragment's arguments. The presenter's getCouponList(page, status) answers through setListData.
 * On page 1 it replaces the rows and on later pages it appends them, then advances the shared page
 * counter so the load-more listener asks for the next page. Tapping a row opens the coupon detail
 * screen with request 1001, and a -1 result on return reloads from page 1.
 */
package com.dw.localstoremerchant.ui.home.discounts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.CouponAdapter;
import com.dw.localstoremerchant.bean.CouponBean;
import com.dw.localstoremerchant.presenter.CouponListCollection;
import com.dw.localstoremerchant.utils.ItemDecorationUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.ixvirel.basemvp.BaseMvpFragment;

import java.util.List;

public class CouponListFragment extends BaseMvpFragment<CouponListCollection.CouponListView, CouponListCollection.CouponListPresenter>
        implements CouponListCollection.CouponListView {
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    /**
     * Starts at "0" but is overwritten in initData with the value passed to newInstance.
     */
    private String status="0";

    private CouponAdapter adapter;

    /**
     * Stores the status under the "status" key that initData reads back, so instances should be
     * created through this method.
     */
    public static CouponListFragment newInstance(String status) {
        CouponListFragment fragment = new CouponListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.view_easyrecyclerview;
    }

    @Override
    protected void initData() {
        // The adapter is built here with the status, and initView and initListener both use it.
        status = getArguments().getString("status");
        adapter = new CouponAdapter(getActivity(), status);
    }

    @Override
    protected void initView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        easyRecyclerView.addItemDecoration(ItemDecorationUtils.getItemDecorationByWidrHeight(getActivity()));
        easyRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                CouponBean bean = adapter.getItem(position);
                if (null != bean) {
                    // Request code 1001 is the one onActivityResult checks before refreshing.
                    backHelper.forward(CouponDetailActivity.class, "coupon_id",bean.getId(),1001);
                } else {
                    showWarningMessage("当前优惠券不存在");
                }
            }
        });

        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page makes the response count as page 1, so setListData clears the old
                // rows instead of appending to them.
                page = 1;
                presenter.getCouponList(1, status);
            }
        });
        adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
            @Override
            public void onMoreShow() {
                // Uses the page that setListData already advanced past the last loaded one.
                presenter.getCouponList(page, status);
            }
        });

        page = 1;
        presenter.getCouponList(1, status);
    }

    public void refresh() {page = 1;
        presenter.getCouponList(1, status);
    }
    @Override
    public void setListData(List<CouponBean> list, int page) {
        // Example: a response for page 2 with 10 items sets page to 2 and appends the items, and
        // page ends at 3 for the next load-more. An empty page calls showNoMore.
        isFirst = false;
        this.page = page;
        if (null == list || list.size() == 0) {
            adapter.showNoMore();
        }
        // Clearing only on page 1 lets a refresh replace the rows while later pages accumulate.
        if (page == 1) {
            adapter.clear();
        }
        adapter.addAll(list);
        this.page +=1;
    }

    @Override
    public void showLoading() {
        if (isFirst) {
            easyRecyclerView.showProgress();
        } else {
            // The swipe spinner is forced on only for page-1 loads that are not already
            // refreshing, so load-more requests show no spinner.
            if (!easyRecyclerView.getSwipeToRefresh().isRefreshing() && page == 1)
                easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the swipe spinner after a request ends, whether it succeeded or failed.
        easyRecyclerView.setRefreshing(false);
    }
    @Override
    public void error() {
        // Rows already on screen stay visible, and the full error view appears only when the list
        // is empty.
        if (adapter.getAllData().size() >0)
            return;
        easyRecyclerView.showError();
    }

    @Override
    public CouponListCollection.CouponListPresenter initPresenter() {
        return new CouponListCollection.CouponListPresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK.
        if(requestCode==1001 && resultCode ==-1){
            refresh();
        }
    }
}
