/*
 * Shows the paged list of distribution earnings records inside the extension detail screen.
 * initView wires pull-to-refresh and the adapter's more-listener, and initListener requests page
 * 1. setAmountList clears on page 1, appends each batch and advances the inherited page counter.
 * It shares the ExtensionDetailView interface with the user list and the host activity, so the
 * statistic and user-list callbacks stay empty.
 */
package com.dw.localstoremerchant.ui.home.promotiondistribution;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.DistributionAmountAdapter;
import com.dw.localstoremerchant.bean.DistributionAmountBean;
import com.dw.localstoremerchant.bean.DistributionStatisticBean;
import com.dw.localstoremerchant.bean.DistributionUserBean;
import com.dw.localstoremerchant.presenter.ExtensionDetailCollection;
import com.dw.localstoremerchant.utils.ItemDecorationUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.ixvirel.basemvp.BaseMvpFragment;
import com.ixvirel.http.exception.ApiException;

import java.util.List;

public class DistributionAmountFragment extends BaseMvpFragment<ExtensionDetailCollection.ExtensionDetailView, ExtensionDetailCollection.ExtensionDetailPresenter> implements ExtensionDetailCollection
        .ExtensionDetailView {
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    /**
     * Must exist before initView, which registers the adapter's more-listener and attaches it to
     * the recycler view.
     */
    private DistributionAmountAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.view_easyrecyclerview;
    }

    @Override
    protected void initData() {
        adapter = new DistributionAmountAdapter(getActivity());
    }

    @Override
    protected void initView() {
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        easyRecyclerView.addItemDecoration(ItemDecorationUtils.getItemDecorationByLine(getActivity()));
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets the shared page counter to 1 so the reply replaces the current rows.
                presenter.distributionAmountLogList(page = 1);
            }
        });
        adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
            @Override
            public void onMoreShow() {
                // Requests whichever page setAmountList last advanced to; the listener is
                // registered once and reads page each time it fires.
                presenter.distributionAmountLogList(page);
            }
        });
        easyRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // The first load, at page 1, starts here once the listeners are in place.
        presenter.distributionAmountLogList(page = 1);
    }

    @Override
    public ExtensionDetailCollection.ExtensionDetailPresenter initPresenter() {
        return new ExtensionDetailCollection.ExtensionDetailPresenter();
    }

    @Override
    public void setData(DistributionStatisticBean data) {

    }

    @Override
    public void error() {
        // The error view appears only when no rows are loaded; with rows present, a failure leaves
        // them visible.
        if (adapter.getAllData().size() <= 0) {
            easyRecyclerView.showError();
        }
    }

    @Override
    public void setUserList(List<DistributionUserBean> list) {

    }

    @Override
    public void showLoading() {
        // The first load shows the full progress view. Later page-1 loads show the swipe spinner
        // unless a pull already shows it. Next-page loads add nothing.
        if (isFirst) {
            easyRecyclerView.showProgress();
        } else if (!easyRecyclerView.getSwipeToRefresh().isRefreshing() && page == 1) {
            easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the swipe spinner whether a pull or a code path started the load.
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        // Before the first successful reply there is no list to keep, so the error view takes its
        // place.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }

    @Override
    public void setAmountList(List<DistributionAmountBean> list) {
        // For example, page 1 with 10 records clears the list, adds the 10 rows and moves page to
        // 2. An empty reply on page 3 shows the no-more footer, and page stays 3.
        isFirst = false;
        if (page == 1) {
            adapter.clear();
        }
        if (list != null && list.size() > 0) {
            page++;
        } else {
            adapter.showNoMore();
        }
        adapter.addAll(list);
    }
}
