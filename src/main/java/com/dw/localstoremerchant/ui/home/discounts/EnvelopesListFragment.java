/*
 * Shows a paged, pull-to-refresh list of red-packet campaigns for one status code given through
 * newInstance. The presenter is asked for page 1 on start, on refresh(), on pull-down, and on
 * return from a detail screen with RESULT_OK. It is asked for the current page when the adapter's
 * load-more footer appears. setListData stores the page it receives and then advances it, so the
 * next load-more asks for the following page. Tapping an item opens EnvelopesDetailActivity with
 * that item's id.
 */
package com.dw.localstoremerchant.ui.home.discounts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.EnvelopesAdapter;
import com.dw.localstoremerchant.bean.EnvelopesBean;
import com.dw.localstoremerchant.presenter.EnvelopesListCollection;
import com.dw.localstoremerchant.utils.ItemDecorationUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.ixvirel.basemvp.BaseMvpFragment;

import java.util.List;

/**
 * 页面：红包列表
 */
public class EnvelopesListFragment extends BaseMvpFragment<EnvelopesListCollection.EnvelopesListView, EnvelopesListCollection.EnvelopesListPresenter>
        implements EnvelopesListCollection.EnvelopesListView {

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    @Override
    protected int getLayout() {
        return R.layout.view_easyrecyclerview;
    }

    /**
     * The status is kept in the fragment arguments, which initData reads back.
     * EnvelopesListActivity passes "1", "2" or "3".
     */
    public static EnvelopesListFragment newInstance(String status) {
        EnvelopesListFragment fragment = new EnvelopesListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    private EnvelopesAdapter adapter;
    private String status;

    @Override
    protected void initData() {
        status = getArguments().getString("status");
        adapter = new EnvelopesAdapter(getActivity());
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
                EnvelopesBean bean = (EnvelopesBean) adapter.getItem(position);
                // A null item is ignored. Request code 1001 ties the detail screen back to
                // onActivityResult below.
                if (bean != null)
                    backHelper.forward(EnvelopesDetailActivity.class,"envelopes_id",bean.getId(),1001);
            }
        });
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getEnvelopesList(page = 1, status);
            }
        });

        adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
            @Override
            public void onMoreShow() {
                presenter.getEnvelopesList(page, status);
            }
        });


        presenter.getEnvelopesList(page = 1, status);
    }

    public void refresh() {
        presenter.getEnvelopesList(page = 1, status);
    }

    @Override
    public void setListData(List<EnvelopesBean> list, int page) {
        // Clearing isFirst here makes later showLoading calls use the swipe indicator instead of
        // the full progress view.
        isFirst = false;
        this.page = page;
        if (list == null || list.size() == 0) {
            adapter.showNoMore();
        }
        if (page == 1)
            adapter.clear();
        adapter.addAll(list);
        this.page++;
    }

    @Override
    public void showLoading() {
        if (isFirst) {
            easyRecyclerView.showProgress();
        } else if (!easyRecyclerView.getSwipeToRefresh().isRefreshing() && page == 1) {
            easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        easyRecyclerView.setRefreshing(false);
    }


    @Override
    public void error() {
        // The error view replaces the list only when nothing is loaded; a failed request leaves
        // any items already shown in place.
        if (adapter.getAllData().size() <= 0)
            easyRecyclerView.showError();
    }

    @Override
    public EnvelopesListCollection.EnvelopesListPresenter initPresenter() {
        return new EnvelopesListCollection.EnvelopesListPresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads page 1 when a screen opened with request code 1001 returns RESULT_OK, as
        // EnvelopesDetailActivity does after ending a campaign.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) refresh();
    }


}
