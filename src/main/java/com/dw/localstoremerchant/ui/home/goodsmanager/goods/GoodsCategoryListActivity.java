/*
 * Loads goods categories through the presenter and lets the user pick one, which is returned to
 * the caller under the "category" extra. initView triggers the first getCategoryInfo call, and
 * pull-to-refresh repeats it. Results arrive in setCategoryInfo, which replaces the adapter
 * contents. The inherited isFirst flag decides how loading and failures look: before the first
 * successful load the full-screen progress and error views are used, and afterwards the swipe
 * refresh spinner.
 */
package com.dw.localstoremerchant.ui.home.goodsmanager.goods;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.GoodsCategoryListAdapter;
import com.dw.localstoremerchant.bean.ComGoodsBean;
import com.dw.localstoremerchant.bean.GoodsCategoryBean;
import com.dw.localstoremerchant.presenter.GoodsManagerCollection;
import com.dw.localstoremerchant.widget.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.http.exception.ApiException;

import java.io.Serializable;
import java.util.List;

/**
 * 功能: 商品分类
 */

@SuppressWarnings("all")
public class GoodsCategoryListActivity extends BaseMvpActivity<GoodsManagerCollection.View, GoodsManagerCollection.Presenter> implements GoodsManagerCollection.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private GoodsCategoryListAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        titleBar.setTitleText("商品分类");
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        // Sizes are converted from dp to pixels for the screen density: a 0.6dp line with paddings
        // of 16dp and 0.
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround), DisplayUtil.dip2px(context, .6f), DisplayUtil.dip2px(context, 16), 0));
        easyRecyclerView.setAdapter(adapter = new GoodsCategoryListAdapter(context));
        easyRecyclerView.setEmptyView(new EmptyView(context, R.drawable.ic_base_no_data, "暂无分类 ~"));

        // The first request is made only after the adapter exists, so setCategoryInfo has an
        // adapter to fill.
        presenter.getCategoryInfo();
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getCategoryInfo();
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                // The tapped GoodsCategoryBean is returned as a Serializable extra, then the
                // screen closes.
                intent.putExtra("category", (Serializable) adapter.getItem(position));
                setResult(RESULT_OK, intent);
                backHelper.backward();
            }
        });
    }

    @Override
    public GoodsManagerCollection.Presenter initPresenter() {
        return new GoodsManagerCollection.Presenter();
    }

    @Override
    public void setCategoryInfo(List<GoodsCategoryBean> data) {
        // Clearing isFirst after the first successful result switches showLoading and
        // requestException to their refresh-mode behaviour.
        isFirst = false;
        // The adapter is cleared before addAll so a refresh replaces the list instead of appending
        // a second copy of every category.
        adapter.clear();
        adapter.addAll(data);
    }

    @Override
    public void setProductList(List<ComGoodsBean> data) {

    }

    @Override
    public void onHandSuccess(String type) {

    }

    @Override
    public void showLoading() {
        // The initial load uses the full-screen progress view. Later loads turn on the swipe
        // spinner only when it is not already spinning, which happens when the user pulled, and
        // only when page is 1.
        if (isFirst)
            easyRecyclerView.showProgress();
        else if (!easyRecyclerView.getSwipeToRefresh().isRefreshing() && page == 1) {
            easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // The swipe spinner is stopped even if this screen did not start it, because a user pull
        // starts it without going through showLoading.
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        // After a successful load, a failure leaves the existing list on screen. Only a failed
        // initial load switches to the error view.
        if (isFirst)
            easyRecyclerView.showError();
    }
}
