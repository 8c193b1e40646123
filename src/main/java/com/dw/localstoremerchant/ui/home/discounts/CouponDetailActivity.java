/*
 * Shows one coupon's summary and its receive records, and lets the merchant end the coupon.
 * initData reads coupon_id and builds the adapter, and initView attaches it to the list.
 * initListener wires pull-to-refresh and reload, then starts the first load through the presenter.
 * The presenter's replies arrive at setData, error, showLoading, endCouponSuccess and editSuccess,
 * which switch the LoadingLayout state and fill the views. The status parsed in setData chooses
 * which header views appear.
 */
package com.dw.localstoremerchant.ui.home.discounts;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.ReceiveRecordAdapter;
import com.dw.localstoremerchant.bean.CouponDetailBean;
import com.dw.localstoremerchant.presenter.CouponDetailCollection;
import com.dw.localstoremerchant.utils.ItemDecorationUtils;
import com.dw.localstoremerchant.widget.BGAProgressBar;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

public class CouponDetailActivity extends BaseMvpActivity<CouponDetailCollection.CouponDetailView, CouponDetailCollection.CouponDetailPresenter> implements CouponDetailCollection.CouponDetailView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tvCouponTitle)
    TextView tvCouponTitle;
    @BindView(R.id.tvCouponTime)
    TextView tvCouponTime;
    @BindView(R.id.ivCouponStatus)
    ImageView ivCouponStatus;
    @BindView(R.id.couponProgress)
    BGAProgressBar couponProgress;
    @BindView(R.id.tvCouponNumber)
    TextView tvCouponNumber;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;
    @BindView(R.id.tvEndActive)
    TextView tvEndActive;
    private ReceiveRecordAdapter adapter;

    private String coupon_id;
    private int status;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_coupon_detail;
    }

    @Override
    protected void initData() {
        coupon_id = getIntent().getStringExtra("coupon_id");
        // Created here because initView attaches it to the list; if initView ran first, the list
        // would get a null adapter.
        adapter = new ReceiveRecordAdapter(activity);
    }

    @Override
    protected void initView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        easyRecyclerView.addItemDecoration(ItemDecorationUtils.getItemDecorationByLine(context));
        easyRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // Refresh, reload and the initial load all reset page to 1 and ask for page 1. In this
        // class page is only ever set to 1, so each load replaces the list.
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                presenter.getCouponList(1, coupon_id);
            }
        });

        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                page = 1;
                presenter.getCouponList(1, coupon_id);
            }
        });
        page = 1;
        presenter.getCouponList(1, coupon_id);
    }

    @Override
    public CouponDetailCollection.CouponDetailPresenter initPresenter() {
        return new CouponDetailCollection.CouponDetailPresenter();
    }

    @Override
    public void setData(CouponDetailBean data) {
        // Success shows the content, and this runs on every successful load.
        loadingLayout.setStatus(LoadingLayout.Success);
        tvCouponTitle.setText(data.getDescription());
        tvCouponTime.setText(data.getStart_time() + "至" + data.getEnd_time());
        // Integer.parseInt throws on non-numeric status. A value other than 1, 2 or 3 matches no
        // case and leaves the header views as they were.
        status = Integer.parseInt(data.getStatus());
        switch (status) {
            // Statuses 1 and 2 hide the progress bar, the count and the end button and show a
            // status image instead. The two cases differ only in image and background.
            case 1:
                ivCouponStatus.setVisibility(View.VISIBLE);
                couponProgress.setVisibility(View.GONE);
                tvCouponNumber.setVisibility(View.GONE);
                ivCouponStatus.setImageResource(R.mipmap.coupon_has_end);
                contentLayout.setBackgroundResource(R.mipmap.coupon_bg_sel);
                tvEndActive.setVisibility(View.GONE);
                break;
            case 2:
                ivCouponStatus.setVisibility(View.VISIBLE);
                couponProgress.setVisibility(View.GONE);
                tvCouponNumber.setVisibility(View.GONE);
                ivCouponStatus.setImageResource(R.mipmap.coupon_no_start);
                contentLayout.setBackgroundResource(R.mipmap.coupon_bg_nol);
                tvEndActive.setVisibility(View.GONE);
                break;
            case 3:
                ivCouponStatus.setVisibility(View.GONE);
                couponProgress.setVisibility(View.VISIBLE);
                tvCouponNumber.setVisibility(View.VISIBLE);
                contentLayout.setBackgroundResource(R.mipmap.coupon_bg_nol);
                // The maximum is the total number and the progress is the surplus. For example,
                // number "100" and surplus_number "40" fill the bar to 40 of 100 and show
                // "40/100". Status 3 is the only case that shows tvEndActive.
                couponProgress.setMax(Integer.parseInt(data.getNumber()));
                couponProgress.setProgress(Integer.parseInt(data.getSurplus_number()));
                tvCouponNumber.setText(data.getSurplus_number() + "/" + data.getNumber());
                tvEndActive.setVisibility(View.VISIBLE);
                break;
        }
        // An empty or null record list marks the adapter as having no more items.
        if (data.getData() == null || data.getData().size() <= 0) {
            adapter.showNoMore();
        }
        // Page 1 clears the old rows first, so a refresh replaces them rather than appending.
        if (page == 1) {
            adapter.clear();
        }
        adapter.addAll(data.getData());
    }

    @Override
    public void endCouponSuccess() {
        showSuccessMessage("活动已结束");
        // The result is set before backward(): finish() hands over the result it has at that moment.
        setResult(RESULT_OK);
        backHelper.backward();
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // isFirst is inherited. The full-screen loading state is only set while it is true.
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.Loading);
        }
    }

    @Override
    public void error() {
        // The error state shows the reload view, whose listener from initListener loads page 1
        // again.
        loadingLayout.setStatus(LoadingLayout.Error);
    }

    @Override
    public void editSuccess() {
        // Unlike endCouponSuccess, this sets RESULT_OK but keeps the screen open.
        showSuccessMessage("已编辑");
        setResult(RESULT_OK);
    }

    @OnClick(R.id.tvEndActive)
    public void onViewClicked() {
        // The switch has only a default branch, so any status ends the coupon. setData hides the
        // button for statuses 1 and 2 and shows it for status 3.
        switch (status) {
            default:
                presenter.endCoupon(coupon_id);
                break;
        }
    }
}
