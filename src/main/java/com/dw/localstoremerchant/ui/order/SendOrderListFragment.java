/*
 * Shows a paged, pull-to-refresh list of orders for one status, with type fixed at 1, and lets the
 * merchant accept, delete or mark orders delivered, or open their details. Every load goes through
 * presenter.getList(page, status, type), and the presenter answers through the OrderView
 * callbacks. setList fills the adapter, reports the operate counts to an optional listener and
 * sets up the next page. Order actions ask for confirmation in a dialog first, and their success
 * callbacks reload from page 1. The inherited page counter and isFirst flag are shared by loading,
 * paging and error handling.
 */
package com.dw.localstoremerchant.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.SendOrderAdapter;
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

public class SendOrderListFragment extends BaseMvpFragment<OrderCollection.OrderView, OrderCollection.OrderPresenter> implements OrderCollection.OrderView {
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    private SendOrderAdapter adapter;
    /**
     * Sent as the third argument of every getList call; ShopOrderListFragment sends 2.
     */
    private int type = 1;
    private int status;

    /**
     * The status goes into the arguments Bundle so that it is kept when Android re-creates the
     * fragment; initData reads it back under the same "status" key.
     */
    public static SendOrderListFragment newInstance(int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        SendOrderListFragment fragment = new SendOrderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.view_easyrecyclerview;
    }

    @Override
    protected void initData() {
        // getArguments() returns null if the fragment was not built through newInstance, so that
        // is the only supported way to create it.
        this.status = getArguments().getInt("status");
    }

    @Override
    protected void initView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorTransparent), DisplayUtil.dip2px(context, 10F)));
        easyRecyclerView.setEmptyView(new EmptyView(context, R.mipmap.ic_no_order, "糟糕，老板，您还没有订单"));
        // The empty view shows until the first response arrives; setList clears the flag that
        // controls progress and error display after that.
        easyRecyclerView.showEmpty();
        // The adapter is assigned only here, and initListener uses it, so initView has to run
        // before initListener.
        easyRecyclerView.setAdapter(adapter = new SendOrderAdapter(context));
        presenter.getList(page = 1, status, type);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The presenter can still be null if this is called before the view is set up, hence the
        // check. Each time the tab becomes visible, the list reloads from page 1.
        if (isVisibleToUser && presenter != null) {
            presenter.getList(page = 1, status, type);
        }
    }

    @Override
    protected void initListener() {
        adapter.setClick(new SendOrderAdapter.OrderClick() {
            @Override
            public void onTake(String id) {
                // The presenter is called only if the user confirms the dialog; takeBack then
                // reloads the list.
                HSelector.choose(context, "您确认要接受此订单吗？", new HSelector.DialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        presenter.takeOrder(id);
                    }
                });
            }

            @Override
            public void onDelete(String id) {
                HSelector.choose(context, "您确认要删除此订单吗？", new HSelector.DialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        presenter.deleteOrder(id);
                    }
                });
            }

            @Override
            public void onArrive(String id) {
                HSelector.choose(context, "是否确认该订单已送达？", new HSelector.DialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        presenter.arriveOrder(id);
                    }
                });

            }

            @Override
            public void onDetail(String id) {
                Intent intent = new Intent(context, OrderDetailsActivity.class);
                intent.putExtra("id", id);
                // Request code 0; onActivityResult ignores the code and reloads whenever the
                // detail screen returns RESULT_OK.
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


    private OnUpdateTabCountNumbersListener onUpdateTabCountNumbersListener;

    public interface OnUpdateTabCountNumbersListener {
        void onUpdateTabCountNumber(OrderParentBean.OperateBean operate);
    }

    /**
     * Returns this so it can be chained right after newInstance.
     */
    public SendOrderListFragment setOnUpdateTabCountNumbersListener(OnUpdateTabCountNumbersListener onUpdateTabCountNumbersListener) {
        this.onUpdateTabCountNumbersListener = onUpdateTabCountNumbersListener;
        return this;
    }

    @Override
    public void setList(OrderParentBean data) {
        // The counts are forwarded on every response, load-more pages included, so the listener
        // gets the latest operate data each time.
        if (onUpdateTabCountNumbersListener != null) {
            onUpdateTabCountNumbersListener.onUpdateTabCountNumber(data.getOperate());
        }
        // After the first successful list, showLoading and requestException no longer switch to
        // the full-screen progress and error views.
        isFirst = false;
        // Page 1 replaces the list and later pages append to it. A refresh sets page to 1, so old
        // rows are cleared. Scrolling to the end then asks for page 2, and its rows are added
        // below.
        if (page <= 1) {
            adapter.clear();
        }
        // A non-empty page sets up a load-more callback that raises page and fetches the next one.
        // An empty or null list shows the no-more footer instead, which ends the paging.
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
        // Takes back the increment from a failed load-more. If page 3 fails, page goes back to 2,
        // so the next scroll asks for 3 again. Page 1 is never lowered.
        if (page > 1) --page;
    }

    @Override
    public void deleteBack() {
        // The same reload from page 1 follows a successful delete, accept or arrive, so the list
        // shows the server's current state.
        presenter.getList(page = 1, status, type);
    }

    @Override
    public void takeBack() {
        presenter.getList(page = 1, status, type);
    }

    @Override
    public void arriveBack() {
        presenter.getList(page = 1, status, type);
    }

    @Override
    public void showLoading() {
        // The first load uses the full-screen progress view. After that, the swipe spinner starts
        // only for page 1 and only if it isn't already spinning, so load-more requests show no
        // indicator here.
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
        // Replaces the list with the error view only if no list has loaded yet; later failures
        // leave the rows already shown.
        if (isFirst) easyRecyclerView.showError();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) presenter.getList(page = 1, status, type);
    }
}
