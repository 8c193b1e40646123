/*
 * Lists the banks returned by presenter.getBankList so the user can pick one. A tap sends the bank
 * back as the "bank" extra with result code 1024 and closes the screen. It shares the
 * BankCardCollection presenter contract with the card screens, which is why the card callbacks
 * here are empty. Pull-to-refresh fetches the whole list again, and the inherited isFirst flag
 * picks between full-screen progress or error and the swipe spinner.
 */
package com.dw.localstoremerchant.ui.home.account.bank;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.BankListAdapter;
import com.dw.localstoremerchant.bean.BankCardBean;
import com.dw.localstoremerchant.bean.BankListBean;
import com.dw.localstoremerchant.presenter.BankCardCollection;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.http.exception.ApiException;

import java.io.Serializable;
import java.util.List;

public class BankListActivity extends BaseMvpActivity<BankCardCollection.View, BankCardCollection.Presenter> implements BankCardCollection.View {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    private BankListAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        titleBar.setTitleText("银行列表");
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        // Divider in the background colour, 0.6dp high, inset 16dp on the left and 0 on the right.
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround), DisplayUtil.dip2px(context, 0.6f), DisplayUtil.dip2px(context, 16.0f), 0));
        adapter = new BankListAdapter(context);
        easyRecyclerView.setAdapter(adapter);
        presenter.getBankList();
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getBankList();
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                intent.putExtra("bank", (Serializable) adapter.getItem(position));
                // Same extra key and result code as BankFragment's choose mode, so a caller can
                // read either in the same way.
                setResult(1024, intent);
                backHelper.backward();
            }
        });
    }

    @Override
    public BankCardCollection.Presenter initPresenter() {
        return new BankCardCollection.Presenter();
    }

    @Override
    public void setBankCardList(List<BankCardBean.ListBean> data) {

    }

    @Override
    public void addSuccess() {

    }

    @Override
    public void removeSuccess() {

    }

    @Override
    public void setBankList(List<BankListBean> bankList) {
        // Clears isFirst so that later refreshes show the swipe spinner rather than the
        // full-screen progress or error views.
        isFirst = false;
        // Clearing before addAll makes a refresh replace the list instead of adding duplicates.
        adapter.clear();
        adapter.addAll(bankList);
    }

    @Override
    public void showLoading() {
        if (isFirst) {
            easyRecyclerView.showProgress();
        } else {
            // The spinner is only started when a pull has not already started it and the inherited
            // page is 1.
            if (!easyRecyclerView.getSwipeToRefresh().isRefreshing() && page == 1) {
                easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
            }
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Runs after success and failure alike, so the swipe spinner always stops.
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        // After data has been shown once, a failed refresh keeps the old list on screen.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }
}
