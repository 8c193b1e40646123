/*
 * Shows one red-packet campaign, loaded by the id in the "envelopes_id" extra, with its amount,
 * date range, state artwork and list of receive records. initListener asks the presenter for page
 * 1, and the answer arrives through setData; a failure comes through error, which puts the loading
 * layout into its retry state whose reload asks again. The action text under the card depends on
 * the status code. For a campaign that has not started, it opens AddEnvelopesActivity for editing
 * and reloads on RESULT_OK. For a running campaign, it ends the campaign through the presenter,
 * after which endCouponSuccess reports RESULT_OK to the caller and closes.
 */
package com.dw.localstoremerchant.ui.home.discounts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.adapter.ReceiveRecordAdapter;
import com.dw.localstoremerchant.bean.EnvelopesDetailBean;
import com.dw.localstoremerchant.presenter.EnvelopesDetailCollection;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

/**
 * 页面：红包详情页
 */
public class EnvelopesDetailActivity extends BaseMvpActivity<EnvelopesDetailCollection.EnvelopesDetailView, EnvelopesDetailCollection.EnvelopesDetailPresenter>
        implements EnvelopesDetailCollection.EnvelopesDetailView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.ivStatus)
    ImageView ivStatus;
    @BindView(R.id.tvEndActive)
    TextView tvEndActive;

    /**
     * Campaign id from the launching intent. It is sent with every detail request and handed to
     * the edit screen as "id".
     */
    private String envelopes_id;

    private ReceiveRecordAdapter adapter;

    /**
     * Last loaded detail, kept so that onViewClicked can read its status and fill the edit screen.
     * It is null until the first setData, and clicks do nothing until then.
     */
    private EnvelopesDetailBean envelopesDetailBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_envelopes_detail;
    }

    @Override
    protected void initData() {
        envelopes_id = getIntent().getStringExtra("envelopes_id");
        adapter = new ReceiveRecordAdapter(context);
    }

    @Override
    protected void initView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Assigning page = 1 resets the inherited page counter, so setData clears the
                // record list before adding the new records.
                presenter.getEnvelopesDetail(page = 1, envelopes_id);
            }
        });
        presenter.getEnvelopesDetail(page = 1, envelopes_id);
    }

    @Override
    public EnvelopesDetailCollection.EnvelopesDetailPresenter initPresenter() {
        return new EnvelopesDetailCollection.EnvelopesDetailPresenter();
    }

    @Override
    public void setData(EnvelopesDetailBean data) {
        envelopesDetailBean = data;
        loadingLayout.setStatus(LoadingLayout.Success);
        tvTitle.setText("\uffe5" + data.getAmount());
        tvTime.setText(data.getStart_time() + "至" + data.getEnd_time());
        // Status arrives as a numeric string: 1 ended, 2 not started, 3 running. Any other number
        // matches no case and leaves the card views as they were.
        int status = Integer.parseInt(data.getStatus());
        switch (status) {
            case 1://已结束
                contentLayout.setBackgroundResource(R.mipmap.envelopes_bg_nol);
                tvNumber.setVisibility(View.GONE);
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.coupon_has_end);
                tvEndActive.setVisibility(View.GONE);
                break;
            case 2://未开始
                contentLayout.setBackgroundResource(R.mipmap.envelopes_bg_sel);
                tvNumber.setVisibility(View.GONE);
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.coupon_no_start);
                tvEndActive.setVisibility(View.VISIBLE);
                tvEndActive.setText("编辑");
                break;
            case 3://进行中
                contentLayout.setBackgroundResource(R.mipmap.envelopes_bg_sel);
                tvNumber.setVisibility(View.VISIBLE);
                ivStatus.setVisibility(View.GONE);
                // Shows received over total, e.g. 3 of 10 displays "3/10".
                tvNumber.setText(data.getReceive_number() + "/" + data.getNumber());
                tvEndActive.setVisibility(View.VISIBLE);
                tvEndActive.setText("结束活动");
                break;
        }

        // A missing or empty record list stops the adapter's load-more footer.
        if (data.getData() == null || data.getData().size() <= 0) {
            adapter.showNoMore();
        }

        // Only a page-1 load replaces the records; any other page appends to them.
        if (page == 1)
            adapter.clear();
        adapter.addAll(data.getData());
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // The full-screen loading state appears only while the inherited isFirst flag is true, so
        // later reloads keep the current content visible.
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.Loading);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        loadingLayout.setStatus(LoadingLayout.Success);
        easyRecyclerView.showRecycler();
    }


    @Override
    public void error() {
        loadingLayout.setStatus(LoadingLayout.Error);
    }

    /**
     * Acts only on status 2 or 3. For status 1, setData hides this view, so it cannot be tapped.
     */
    @OnClick(R.id.tvEndActive)
    public void onViewClicked() {
        if (envelopesDetailBean != null) {
            int status = Integer.parseInt(envelopesDetailBean.getStatus());
            switch (status) {
                case 2://编辑
                    Intent it = new Intent(context, AddEnvelopesActivity.class);
                    it.putExtra("id", envelopes_id);
                    it.putExtra("amount", envelopesDetailBean.getAmount());
                    it.putExtra("start_time", envelopesDetailBean.getStart_time());
                    it.putExtra("end_time", envelopesDetailBean.getEnd_time());
                    it.putExtra("number", envelopesDetailBean.getNumber());
                    // Request code 1001 is matched in onActivityResult, which reloads page 1 when
                    // the editor returns RESULT_OK.
                    backHelper.forward(it, 1001);
                    break;
                case 3://结束活动
                    presenter.endEnvelopes(envelopes_id);
                    break;
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            presenter.getEnvelopesDetail(page = 1, envelopes_id);
        }
    }

    @Override
    public void endCouponSuccess() {
        showSuccessMessage("活动已结束");
        // The list screen waits for RESULT_OK before refreshing.
        setResult(RESULT_OK);
        backHelper.backward();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
