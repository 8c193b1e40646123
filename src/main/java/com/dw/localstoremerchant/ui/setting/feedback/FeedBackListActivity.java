/*
 * Paged list of past feedback with pull-to-refresh and load-more, built on the inherited page and
 * isFirst fields. Loading page 1 happens on start and on refresh, and load-more raises page before
 * it requests. setFeedbackList replaces the items for page 1 and appends them for later pages.
 * requestException rolls page back after a failed load-more. isFirst picks between the full-screen
 * progress and error views, used before the first response, and the swipe indicator used
 * afterward.
 */
package com.dw.localstoremerchant.ui.setting.feedback;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.FeedBackAdapter;
import com.dw.localstoremerchant.bean.HistoryFeedBackBean;
import com.dw.localstoremerchant.presenter.FeedBackCollection;
import com.dw.localstoremerchant.widget.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.http.exception.ApiException;

import java.util.List;

public class FeedBackListActivity extends BaseMvpActivity<FeedBackCollection.View, FeedBackCollection.Presenter> implements FeedBackCollection.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private FeedBackAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        titleBar.setTitleText("历史意见反馈");

        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        // Separates rows with a 10dp gap in the background color.
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround), DisplayUtil.dip2px(context, 10)));

        easyRecyclerView.setAdapter(adapter = new FeedBackAdapter(context));
        easyRecyclerView.setEmptyView(new EmptyView(context, R.mipmap.ic_no_history, "暂无历史意见反馈记录"));

        // The assignment sets the field to 1 and passes 1, so the response is later treated as a
        // fresh first page.
        presenter.feedbackList(page = 1);
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page 1, which makes setFeedbackList clear the old
                // items.
                presenter.feedbackList(page = 1);
            }
        });

        adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
            @Override
            public void onMoreShow() {
                // Pre-increment: page goes from 1 to 2 before the request, so page already names
                // the requested page when the response or an error arrives.
                presenter.feedbackList(++page);
            }
        });
    }


    @Override
    public FeedBackCollection.Presenter initPresenter() {
        return new FeedBackCollection.Presenter();
    }

    @Override
    public void feedbackSuccess() {
    }

    @Override
    public void setFeedbackList(List<HistoryFeedBackBean.ListBean> list) {
        // After the first response, loading uses the swipe indicator and errors no longer replace
        // the list with the error view.
        isFirst = false;
        // A null or empty page tells the adapter there is nothing more to load.
        if(list==null || list.size()<=0)
            adapter.showNoMore();
        // Example: a refresh (page 1) clears the items, then adds the new ones; page 3 only
        // appends.
        if(page<=1)
            adapter.clear();
        adapter.addAll(list);
    }

    @Override
    public void showLoading() {
        // A later page-1 reload turns on the spinner only if a swipe has not already started it;
        // load-more pages show no indicator here.
        if(isFirst)
            easyRecyclerView.showProgress();
        else if (!easyRecyclerView.getSwipeToRefresh().isRefreshing() && page==1)
            easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the swipe spinner after every request, whether it came from a pull or was started
        // in showLoading.
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        // A failed load-more gives its page back so the next attempt asks for it again.
        if(page>1)
            page--;
        // The error view appears only if no list has loaded yet; after that, failures leave the
        // list on screen.
        if(isFirst)
            easyRecyclerView.showError();
    }
}
