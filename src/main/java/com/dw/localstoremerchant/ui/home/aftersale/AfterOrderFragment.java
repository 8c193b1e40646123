/*
 * Shows one paged list of after-sale requests, filtered by a status code given at creation. Page 1
 * loads on start, on pull-to-refresh, after an agree, and when a screen opened with request code
 * 11 returns RESULT_OK. Reaching the end of the list loads the next page. The page counter is
 * shared state: page 1 clears the adapter before adding, later pages append, and a failed request
 * rolls the counter back. Each row can agree after confirmation, open the rejection screen or open
 * the detail screen.
 */
package com.dw.localstoremerchant.ui.home.aftersale;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.AfterListAdapter;
import com.dw.localstoremerchant.bean.SalesOrderBean;
import com.dw.localstoremerchant.presenter.AfterCollection;
import com.dw.localstoremerchant.widget.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.ixvirel.basemvp.BaseMvpFragment;
import com.ixvirel.http.exception.ApiException;

import java.util.List;

@SuppressLint("ValidFragment")
public class AfterOrderFragment extends BaseMvpFragment<AfterCollection.AfterListView, AfterCollection.AfterListPresenter> implements AfterCollection.AfterListView {

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    AfterListAdapter adapter;

    int page = 1;
    /**
     * Passed to every getList call; the no-argument constructor leaves it at 0.
     */
    int status;

    public AfterOrderFragment() {
    }

    @SuppressLint("ValidFragment")
    public AfterOrderFragment(int status) {
        this.status = status;
    }

    public static AfterOrderFragment newInstance(int status) {
        AfterOrderFragment fragment = new AfterOrderFragment(status);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.view_easyrecyclerview;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        easyRecyclerView.addItemDecoration(new DividerDecoration(ContextCompat.getColor(context, R.color.colorBackGround), DisplayUtil.dip2px(context, 10), 0, 0));
        easyRecyclerView.setAdapter(adapter = new AfterListAdapter(getActivity()));
        // Setting page to 1 inside the call makes setData clear the adapter before adding rows.
        presenter.getList(page = 1, status);
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getList(page = 1, status);
            }
        });
        adapter.setClick(new AfterListAdapter.MyClick() {
            @Override
            public void onAgree(String id) {
                HSelector.choose(getActivity(), "确定退款？", "再想想", "确定", new HSelector.DialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        presenter.agree(id);
                    }
                });
            }

            @Override
            public void onRefound(String id) {
                Intent intent = new Intent(context, AfterRefoundAty.class);
                intent.putExtra("code", id);
                // Both screens are opened with request code 11, the only code onActivityResult
                // reloads for.
                backHelper.forward(intent, 11);
            }

            @Override
            public void onDetail(String id) {
                Intent intent = new Intent(context, AfterDetailAty.class);
                intent.putExtra("id", id);
                backHelper.forward(intent, 11);
            }
        });
    }

    @Override
    public void setData(List<SalesOrderBean> data) {
        // isFirst is cleared on the first data. After that, loads show the swipe spinner instead
        // of the full progress view, and errors keep the list on screen.
        isFirst = false;
        if (page <= 1){
            adapter.clear();
        }
        // A non-empty page registers a load-more listener that increments page before requesting.
        // For example, after page 2, reaching the bottom requests page 3. An empty page shows the
        // no-more footer instead.
        if (data != null && data.size() > 0) {
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    presenter.getList(++page, status);
                }
            });
        } else {
            adapter.showNoMore();
        }
        adapter.addAll(data);
    }

    @Override
    public void listNetError() {
        // Undoes the ++page from load-more so the same page is asked for again. If page 3 fails,
        // page returns to 2 and the next load-more requests 3 again.
        if (page > 1){
            page--;
        }
    }

    @Override
    public void agreeBack() {
        presenter.getList(page = 1, status);
    }

    @Override
    public AfterCollection.AfterListPresenter initPresenter() {
        return new AfterCollection.AfterListPresenter();
    }


    @Override
    public void showLoading() {
        // The first load uses the full progress view. Later loads show the swipe spinner only for
        // page 1, and only if a pull has not already started it.
        if (isFirst) {
            easyRecyclerView.showProgress();
        } else if (!easyRecyclerView.getSwipeToRefresh().isRefreshing() && page==1){
            easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        // The error view replaces content only before any data has arrived; later failures leave
        // the current list in place.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request code 11 with RESULT_OK; other results change nothing.
        if (requestCode == 11){
            if (resultCode == Activity.RESULT_OK){
                presenter.getList(page = 1, status);
            }
        }
    }


}
