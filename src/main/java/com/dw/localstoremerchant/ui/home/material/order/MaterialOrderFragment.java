/*
 * Lists material orders of one type, passed in through newInstance, with pull-to-refresh and paged
 * loading. The page counter comes from the base class: it is reset to 1 for a fresh load and
 * increased after each page that has items. A non-empty page registers a load-more listener, and
 * an empty page shows "no more". The row actions (open, cancel, delete, pay) go to the presenter
 * or open another screen with request code 10. Any success, or a matching activity result, reloads
 * from page 1. showLoading and requestException use isFirst to choose between full-screen progress
 * or error views and the swipe indicator.
 */
package com.dw.localstoremerchant.ui.home.material.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.MaterialOrderAdapter;
import com.dw.localstoremerchant.bean.MaterialOrderDetailsBean;
import com.dw.localstoremerchant.bean.MaterialOrderListBean;
import com.dw.localstoremerchant.bean.MaterialPayBean;
import com.dw.localstoremerchant.presenter.MaterialOrderCollection;
import com.dw.localstoremerchant.ui.home.material.PayActivity;
import com.dw.localstoremerchant.widget.EmptyView;
import com.dw.localstoremerchant.widget.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.ixvirel.basemvp.BaseMvpFragment;
import com.ixvirel.http.exception.ApiException;

public class MaterialOrderFragment extends BaseMvpFragment<MaterialOrderCollection.View, MaterialOrderCollection.Presenter> implements MaterialOrderCollection.View {

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    /**
     * Type code read from the arguments and sent with every list request.
     */
    private int type;

    private MaterialOrderAdapter adapter;

    /**
     * Storing the type in the arguments Bundle lets it survive when the system recreates the
     * fragment.
     */
    public static MaterialOrderFragment newInstance(int type) {

        Bundle args = new Bundle();
        args.putInt("type", type);
        MaterialOrderFragment fragment = new MaterialOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.view_easyrecyclerview;
    }

    @Override
    protected void initData() {
        type = getArguments().getInt("type");
    }

    @Override
    protected void initView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setAdapter(adapter = new MaterialOrderAdapter(context));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        easyRecyclerView.setEmptyView(new EmptyView(context, R.mipmap.ic_no_order, "暂无原材料订单信息"));

        // The assignment resets page to 1 and passes that value in the same call.
        presenter.getOrderlist(type, page = 1);
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts from the first page.
                presenter.getOrderlist(type, page = 1);
            }
        });

        adapter.setOnHandlerListener(new MaterialOrderAdapter.OnHandlerListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), MaterialOrderDetailsActivity.class);
                intent.putExtra("id", adapter.getItem(position).getId());
                // Opens the details with request 10, so a delete or payment there reloads this
                // list.
                backHelper.forward(intent, 10);
            }

            @Override
            public void onCancel(final int position) {
                // 取消
                HSelector.choose(getContext(), "您确认要取消该订单吗？", new HSelector.DialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        // Calling super.showLoading skips this class's override, which only shows
                        // the swipe indicator for page 1.
                        MaterialOrderFragment.super.showLoading();
                        presenter.cancelOrder(adapter.getItem(position).getId());
                    }
                });
            }

            @Override
            public void onRemove(final int position) {
                // 删除
                HSelector.choose(getContext(), "您确认要删除该订单吗？", new HSelector.DialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        MaterialOrderFragment.super.showLoading();
                        presenter.removeOrder(adapter.getItem(position).getId());
                    }
                });
            }

            @Override
            public void onPay(int position) {
                MaterialOrderFragment.super.showLoading();
                // Pay info is requested by order code, not id; the answer arrives in setOrderPay.
                presenter.getOrderPayInfo(adapter.getItem(position).getCode());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PayActivity answers 1 after a payment, the details screen RESULT_OK after a delete.
        if (requestCode == 10 && (resultCode == Activity.RESULT_OK || resultCode == 1)) {
            presenter.getOrderlist(type, page = 1);
        }
    }


    @Override
    public MaterialOrderCollection.Presenter initPresenter() {
        return new MaterialOrderCollection.Presenter();
    }

    @Override
    public void setOrderList(MaterialOrderListBean data) {
        isFirst = false;
        // A first-page answer replaces the rows, while later pages are appended.
        if (page <= 1) {
            adapter.clear();
        }

        // For example, the first load runs with page 1; ten items clear the old rows, set page to
        // 2 and make the next load-more request ask for page 2. An empty or null list shows "no
        // more" instead.
        if (null != data && null != data.getList() && data.getList().size() > 0) {
            page++;
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    presenter.getOrderlist(type, page);
                }
            });
        } else {
            adapter.showNoMore();
        }
        // A null answer adds nothing, but on page 1 the rows have already been cleared.
        if (null != data) {
            adapter.addAll(data.getList());
        }
    }

    @Override
    public void setOrderDetails(MaterialOrderDetailsBean data) {

    }

    @Override
    public void setOrderPay(MaterialPayBean data) {
        Intent intent = new Intent(getContext(), PayActivity.class);
        intent.putExtra("payInfo", data);
        // Request 10 makes onActivityResult reload the list after a payment.
        backHelper.forward(intent, 10);
    }

    @Override
    public void handleSuccess(String t) {
        // Every success type, cancel or remove, reloads the list from page 1.
        presenter.getOrderlist(type, page = 1);
    }

    @Override
    public void showLoading() {
        // Before any data has arrived, the full progress view shows. After that only a page-1 load
        // shows the swipe indicator, so load-more requests leave it alone.
        if (isFirst) {
            easyRecyclerView.showProgress();
            return;
        }
        if (!easyRecyclerView.getSwipeToRefresh().isRefreshing() && page == 1) {
            easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // The swipe indicator is stopped here as well, whether the load was started by a pull or
        // by showLoading.
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        // The full error view only replaces the list when nothing has loaded yet; setOrderList
        // clears isFirst.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }
}
