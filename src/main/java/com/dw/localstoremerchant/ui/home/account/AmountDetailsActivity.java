/*
 * Lists the store's balance-change records for one month, starting with the current month, and
 * lets the user pick another month from the title bar menu. Every new query (first load, month
 * change or pull-to-refresh) resets the inherited page counter to 1. AmountBalanceDetails then
 * clears and fills the adapter, moves page on and arms load-more for the next page. The loading
 * and error hooks show the full-screen progress or error only before the first result, and the
 * swipe spinner after it.
 */
package com.dw.localstoremerchant.ui.home.account;

import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.AmountAdapter;
import com.dw.localstoremerchant.bean.AmountDetailsBean;
import com.dw.localstoremerchant.presenter.AmountBalanceCollection;
import com.dw.localstoremerchant.widget.EmptyView;
import com.dw.localstoremerchant.widget.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.http.exception.ApiException;

import java.util.Calendar;
import java.util.List;

/**
 * 资金变动明细
 **/
public class AmountDetailsActivity extends BaseMvpActivity<AmountBalanceCollection.View, AmountBalanceCollection.Presenter> implements AmountBalanceCollection.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private AmountAdapter adapter;
    /**
     * Month filter, changed by the month picker and reused by refresh and load-more, so those stay
     * on the chosen month.
     */
    private String year = "";
    private String month = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {
        Calendar calendar = Calendar.getInstance();
        year = "" + calendar.get(Calendar.YEAR);
        // Zero-based Calendar.MONTH plus 1, padded to two digits: June is 5 + 1 = 6, giving "06".
        month = calendar.get(Calendar.MONTH) + 1 > 9 ? ("" + (calendar.get(Calendar.MONTH) + 1)) : ("0" + (calendar.get(Calendar.MONTH) + 1));
    }

    @Override
    protected void initView() {
        titleBar.setTitleText("资金明细");
        titleBar.setMenuText("选择月份");
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround), DisplayUtil.dip2px(context, 0.6f), DisplayUtil.dip2px(context, 16), 0));
        easyRecyclerView.setAdapter(adapter = new AmountAdapter(context));
        easyRecyclerView.setEmptyView(new EmptyView(context,R.mipmap.ic_no_record,"暂无资金明细记录 ~"));
        presenter.getAmountBalanceDetails(year, month, page = 1);
    }

    @Override
    protected void initListener() {
        titleBar.setOnMenuListener(() -> {
            // The picker gives back year and month as one string joined by "-"; part 0 becomes the
            // year and part 1 the month.
            HSelector.chooseSingleDateNoDay(context, 2, new HSelector.DialogListener.OnChooseSingleTime() {
                @Override
                public void onChooseSingleTime(String time) {
                    year = time.split("-")[0];
                    month = time.split("-")[1];
                    // The menu text changes from "选择月份" to the chosen month, with 年 and 月 after
                    // the year and the month.
                    titleBar.setMenuText(year+"年"+month+"月");
                    // Setting page to 1 makes the reply replace the old month's rows instead of
                    // being appended to them.
                    presenter.getAmountBalanceDetails(year, month, page = 1);
                }
            });
        });
        easyRecyclerView.setRefreshListener(() -> presenter.getAmountBalanceDetails(year, month, page = 1));
    }
    
    @Override
    public void AmountBalanceDetails(List<AmountDetailsBean.ListBean> data) {
        isFirst = false;
        if (page <= 1) {
            adapter.clear();
        }
        if (data != null && data.size() > 0) {
            page++;
            adapter.setOnMoreShowListener(() -> presenter.getAmountBalanceDetails(year, month, page));
        } else {
            adapter.showNoMore();
        }
        adapter.addAll(data);
    }

    @Override
    public AmountBalanceCollection.Presenter initPresenter() {
        return new AmountBalanceCollection.Presenter();
    }

    @Override
    public void showLoading() {
        if (isFirst) {
            easyRecyclerView.showProgress();
        } else {
            // Only a page-1 reload shows the swipe spinner, and only if a user pull has not
            // already started it.
            if (!easyRecyclerView.getSwipeToRefresh().isRefreshing() && page == 1) {
                easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
            }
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
        // After the first result, a failed load leaves the rows already shown on screen.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }
}
