/*
 * Shows the same paged, refreshable order list as SendOrderListFragment, but with type 2 and only
 * delete and detail actions. A list response fills the adapter, forwards the operate counts to a
 * listener and sets up the next page. Only a successful delete reloads the list; takeBack and
 * arriveBack do nothing. The listener type is SendOrderListFragment's interface, so one listener
 * object can serve both kinds of tab.
 */
package com.dw.localstoremerchant.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.ShopOrderAdapter;
import com.dw.localstoremerchant.bean.OrderDetailBean;
import com.dw.localstoremerchant.bean.OrderParentBean;
import com.dw.localstoremerchant.presenter.OrderCollection;
import com.dw.localstoremerchant.widget.EmptyView;
import com.dw.localstoremerchant.widget.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.ixvirel.basemvp.BaseMvpFragment;
import com.ixvirel.http.exception.ApiException;

public class ShopOrderListFragment extends BaseMvpFragment<OrderCollection.OrderView, OrderCollection.OrderPresenter>
        implements OrderCollection.OrderView {
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    ShopOrderAdapter adapter;
    /**
     * Sent with every getList call; this is the only difference from the send list in the requests
     * it makes.
     */
    private int type = 2;
    private int status;

    /**
     * status is kept in the arguments Bundle so that it survives re-creation, and initData reads
     * it back.
     */
    public static ShopOrderListFragment newInstance(int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        ShopOrderListFragment fragment = new ShopOrderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.view_easyrecyclerview;
    }

    @Override
    protected void initData() {
        // Fails if the fragment was not made through newInstance, because getArguments() is then
        // null.
        this.status = getArguments().getInt("status");
    }

    @Override
    protected void initView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorTransparent), DisplayUtil.dip2px(context, 10F)));
        easyRecyclerView.setEmptyView(new EmptyView(context, R.mipmap.ic_no_order, "糟糕，老板，您还没有订单"));
        easyRecyclerView.showEmpty();
        // initListener needs this adapter, so it relies on initView having run first.
        easyRecyclerView.setAdapter(adapter = new ShopOrderAdapter(context));
        presenter.getList(page = 1, status, type);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check covers calls that come before the presenter exists. Each time the tab
        // becomes visible, it reloads from page 1.
        if (isVisibleToUser && presenter != null) {
            presenter.getList(page = 1, status, type);
        }
    }

    @Override
    protected void initListener() {
        adapter.setClick(new ShopOrderAdapter.OrderClick() {
            @Override
            public void onDelete(String id) {
                HSelector.choose(context, "您确认要删除此订单吗？", new HSelector.DialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        // Runs only after the user confirms; deleteBack then reloads from page 1.
                        presenter.deleteOrder(id);
                    }
                });
            }

            @Override
            public void onDetail(String id) {
                Intent intent = new Intent(context, OrderDetailsActivity.class);
                intent.putExtra("id", id);
                // If the detail screen finishes with RESULT_OK, onActivityResult reloads the list.
                backHelper.forward(intent, 0);
            }
        });
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getList(page = 1, status, type);
            }
        });
    }

    @Override
    public OrderCollection.OrderPresenter initPresenter() {
        return new OrderCollection.OrderPresenter();
    }

    @Override
    public void setDetail(OrderDetailBean data) {

    }

    private SendOrderListFragment.OnUpdateTabCountNumbersListener onUpdateTabCountNumbersListener;

    public ShopOrderListFragment setOnUpdateTabCountNumbersListener(SendOrderListFragment.OnUpdateTabCountNumbersListener onUpdateTabCountNumbersListener) {
        this.onUpdateTabCountNumbersListener = onUpdateTabCountNumbersListener;
        return this;
    }

    @Override
    public void setList(OrderParentBean data) {
        if (onUpdateTabCountNumbersListener != null) {
            onUpdateTabCountNumbersListener.onUpdateTabCountNumber(data.getOperate());
        }
        isFirst = false;
        // page 1 clears the old rows before adding new ones, and higher pages append, so a refresh
        // never shows duplicates.
        if (page <= 1) {
            adapter.clear();
        }
        // Rows on this page set up a callback that loads page + 1; an empty or null list shows the
        // no-more footer and stops paging.
        if (data.getList() != null && data.getList().size() > 0) {
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    presenter.getList(++page, status, type);
                }
            });
        } else {
            adapter.showNoMore();
        }
        adapter.addAll(data.getList());
    }

    @Override
    public void setOrderTracking(String data) {

    }

    @Override
    public void listNetError() {
        // Undoes the page increment after a failed load-more, so the same page is asked for on the
        // next scroll. For example, a failed page 4 sets page back to 3.
        if (page > 1) --page;
    }

    @Override
    public void deleteBack() {
        presenter.getList(page = 1, status, type);
    }

    @Override
    public void takeBack() {

    }

    @Override
    public void arriveBack() {

    }

    @Override
    public void showLoading() {
        // The full-screen progress is shown only before the first list arrives. Later, only page-1
        // loads start the swipe spinner, and only when it isn't already running.
        if (isFirst) easyRecyclerView.showProgress();
        else if (!easyRecyclerView.getSwipeToRefresh().isRefreshing() && page == 1)
            easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        // The error view replaces the list only when nothing has loaded yet.
        if (isFirst) easyRecyclerView.showError();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) presenter.getList(page = 1, status, type);
    }
}
