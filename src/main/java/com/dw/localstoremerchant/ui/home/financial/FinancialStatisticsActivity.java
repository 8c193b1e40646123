/*
 * Shows a store's financial statistics for a chosen month: a pager of two summary pages above a
 * paged list of entries. initView sets up the list and asks for the summary. setStatistics then
 * requests page 1 of the list and builds the pager pages from the summary. The selected pager page
 * sets type to its index plus one. Changing page, pulling to refresh or picking a month each
 * restart the list at page 1 with the current type, year and month. The shared page counter
 * advances only when a list response has rows, and load-more requests use that counter.
 */
package com.dw.localstoremerchant.ui.home.financial;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.FinancialStatisticsListAdapter;
import com.dw.localstoremerchant.adapter.StaticsViewPagerAdapter;
import com.dw.localstoremerchant.bean.StatisticsBean;
import com.dw.localstoremerchant.bean.StatisticsListBean;
import com.dw.localstoremerchant.presenter.FinancialStaticsCollection;
import com.dw.localstoremerchant.ui.WebActivity;
import com.dw.localstoremerchant.widget.EmptyView;
import com.dw.localstoremerchant.widget.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.img.ImageLoad;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.http.exception.ApiException;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FinancialStatisticsActivity extends BaseMvpActivity<FinancialStaticsCollection.View, FinancialStaticsCollection.Presenter> implements FinancialStaticsCollection.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    private FinancialStatisticsListAdapter adapter;
    /**
     * year and month are passed to the presenter as strings, and month always has two digits.
     */
    private String year = "", month = "";
    /**
     * type follows the pager's page (set in onPageSelected), so refresh, month picks and load-more
     * send the type of the page shown.
     */
    private String type = "1";
    /**
     * Explanation texts supplied by setDesc. The question icons on the second pager page open them
     * only when they are non-empty.
     */
    private String reality_receive_explain, month_reality_recive_expain;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_financial_statistics;
    }

    @Override
    protected void initData() {
        Calendar cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR) + "";
        // Calendar.MONTH counts from zero, so 1 is added, and values under 10 get a leading zero.
        // When MONTH is 2, for example, month becomes "03".
        month = (cal.get(Calendar.MONTH) + 1) > 9 ? (cal.get(Calendar.MONTH) + 1) + "" : "0" + (cal.get(Calendar.MONTH) + 1);

    }

    @Override
    protected void initView() {
        loadingLayout.setStatus(LoadingLayout.Success);

        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBorder), DisplayUtil.dip2px(context, 0.6f), DisplayUtil.dip2px(context, 16), 0));
        easyRecyclerView.setEmptyView(new EmptyView(context, R.drawable.ic_base_no_data, "暂无财务账单明细"));
        easyRecyclerView.setAdapter(adapter = new FinancialStatisticsListAdapter(context));

        // Only the summary is requested here. The list is requested from setStatistics once the
        // summary arrives, so a failed summary leaves the list empty.
        presenter.getStatistics();
    }

    @Override
    protected void initListener() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.getStatistics();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clearing before the request keeps the previous page's rows from showing under
                // the new type. Position 0 gives type "1" and position 1 gives "2".
                adapter.clear();
                presenter.getStatistics(type = position + 1 + "", year, month, page = 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh keeps type, year and month and resets page to 1, so setStatisticsList
                // replaces the rows instead of appending.
                presenter.getStatistics(type, year, month, page = 1);
            }
        });
        tvMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HSelector.chooseSingleDateNoDay(context, 2, new HSelector.DialogListener.OnChooseSingleTime() {
                    @Override
                    public void onChooseSingleTime(String time) {
                        // The picker's string is split on dashes: the first part becomes year and
                        // the second becomes month. Both are reused by the label and every later
                        // request.
                        year = time.split("-")[0];
                        month = time.split("-")[1];
                        tvMonth.setText(year + "年" + month + "月");
                        presenter.getStatistics(type, year, month, page = 1);
                    }
                });
            }
        });
    }


    @Override
    public FinancialStaticsCollection.Presenter initPresenter() {
        return new FinancialStaticsCollection.Presenter();
    }

    @Override
    public void setStatistics(StatisticsBean data) {
        isFirst = false;
        // The list is loaded only after the summary, with page reset to 1. The pager is built
        // after that request is issued.
        presenter.getStatistics(type, year, month, page = 1);
        bindViewPager(data);
    }

    @Override
    public void setStatisticsList(List<StatisticsListBean.ListBean> data) {
        // page holds the next page to request. A response for page 1 replaces the list. A response
        // with rows increments page and registers load-more to fetch that page, while an empty one
        // shows the no-more footer. Example: page 1 returns rows, so page becomes 2 and scrolling
        // to the end requests page 2. If page 2 returns nothing, page stays 2 and no-more is
        // shown.
        if (page <= 1) adapter.clear();
        if (data != null && data.size() > 0) {
            page++;
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    presenter.getStatistics(type, year, month, page);
                }
            });
        } else adapter.showNoMore();
        adapter.addAll(data);
    }

    @Override
    public void setDesc(String reality_receive_explain, String month_reality_recive_expain) {
        this.reality_receive_explain = reality_receive_explain;
        this.month_reality_recive_expain = month_reality_recive_expain;
    }

    @Override
    public void showLoading() {
        // Once isFirst is cleared, list loads show the swipe spinner only when page is 1 and the
        // spinner is not already running. Load-more requests run with page above 1, so they never
        // start it.
        if (isFirst) loadingLayout.setStatus(LoadingLayout.Loading);
        else if (!easyRecyclerView.getSwipeToRefresh().isRefreshing() && page == 1)
            easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the swipe spinner and resets the LoadingLayout to Success after every request,
        // whether for the summary or the list.
        easyRecyclerView.setRefreshing(false);
        loadingLayout.setStatus(LoadingLayout.Success);
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        if (isFirst) {
            if (isFirst) {
                if (e.code == 1003 || e.code == 1002) {
                    // As in the settings screen, codes 1002 and 1003 use No_Network, and
                    // other codes show the server message.
                    loadingLayout.setStatus(LoadingLayout.No_Network);
                } else {
                    loadingLayout.setErrorText(e.message);
                    loadingLayout.setStatus(LoadingLayout.Error);
                }
            }
        }
    }

    /**
     * Builds both pager pages from the summary and replaces the adapter each time it is called.
     * The first page shows the total amount, the customer and order counts, and the month's order
     * count and amount. The second page shows the received totals with two question icons. The
     * icons read the explanation fields when tapped, not when bound, so text that setDesc supplies
     * later still takes effect.
     */
    private void bindViewPager(StatisticsBean data) {
        List<View> views = new ArrayList<>();
        /**================================================= 账户收益*================================**/

        View financialTotal = LayoutInflater.from(this).inflate(R.layout.view_financial, null);
        TextView tv_allMoney = financialTotal.findViewById(R.id.tv_allMoney);
        TextView tv_desc = financialTotal.findViewById(R.id.tv_desc);
        TextView tv_orderTotal = financialTotal.findViewById(R.id.tv_orderTotal);
        TextView tv_priceTotal = financialTotal.findViewById(R.id.tv_priceTotal);
        ImageView iv = financialTotal.findViewById(R.id.iv);

        tv_allMoney.setText("￥" + HUtil.double2String(data.getAmount()));
        tv_desc.setText("共" + data.getUser() + "位顾客，完成了" + data.getOrders() + "笔订单");
        tv_orderTotal.setText(data.getMonth_total() + "单");
        tv_priceTotal.setText("￥" + HUtil.double2String(data.getMonth_amount()));

        ImageLoad.loadRound(context, iv, R.mipmap.img_financial_bg, R.mipmap.img_financial_bg);
        views.add(financialTotal);

        /**================================================= 实收账单*================================**/
        View financialReality = LayoutInflater.from(this).inflate(R.layout.view_financial_reality, null);
        TextView tv_totalRealityPrice = financialReality.findViewById(R.id.tv_totalRealityPrice);
        TextView tv_totalRealityQuestion = financialReality.findViewById(R.id.tv_totalRealityQuestion);
        TextView tv_totalMonthPrice = financialReality.findViewById(R.id.tv_totalMonthPrice);
        TextView tv_totalMonthQuestion = financialReality.findViewById(R.id.tv_totalMonthQuestion);

        tv_totalRealityPrice.setText("￥" + HUtil.double2String(data.getReality_amount()));
        tv_totalMonthPrice.setText("￥" + HUtil.double2String(data.getReality_month_amount()));
        tv_totalRealityQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until setDesc has supplied a non-empty text.
                if (!TextUtils.isEmpty(reality_receive_explain))
                    WebActivity.startWithData(backHelper, "", reality_receive_explain);
            }
        });
        tv_totalMonthQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(month_reality_recive_expain))
                    WebActivity.startWithData(backHelper, "", month_reality_recive_expain);
            }
        });

        views.add(financialReality);
        // Pages are separated by a 20-pixel gap.
        viewPager.setPageMargin(20);
        viewPager.setAdapter(new StaticsViewPagerAdapter(views));
    }
}
