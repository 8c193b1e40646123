/*
 * Shows the shop's discount summary: minimum consumption, first-order reduction and red envelope
 * count, with a row leading to each editor. The data is fetched in onStart, so it is reloaded
 * every time the screen returns to the front and changes made in the list screens show up.
 * setDiscountInfo fills the text views and setDesc keeps the explanation that the title bar menu
 * opens. The two values edited in EditDiscountSettingActivity come back through onActivityResult
 * with result code 1024 and are written straight into their text views.
 */
package com.dw.localstoremerchant.ui.home.discounts;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.DisCountBean;
import com.dw.localstoremerchant.presenter.DiscountCollection;
import com.dw.localstoremerchant.ui.WebActivity;
import com.loper7.base.utils.HUtil;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.http.exception.ApiException;
import com.weavey.loading.lib.LoadingLayout;

/**
 * @Description:优惠设置
 */
public class DiscountsSettingActivity extends BaseMvpActivity<DiscountCollection.View, DiscountCollection.Presenter>
        implements DiscountCollection.View {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_minConsumption)
    TextView tvMinConsumption;
    @BindView(R.id.linear_minConsumption)
    LinearLayout linearMinConsumption;
    @BindView(R.id.tv_firstBreaks)
    TextView tvFirstBreaks;
    @BindView(R.id.linear_firstBreaks)
    LinearLayout linearFirstBreaks;
    @BindView(R.id.linear_coupon)
    LinearLayout linearCoupon;
    @BindView(R.id.linear_fullCut)
    LinearLayout linearFullCut;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.tv_red_envelopes_number)
    TextView tvRedEnvelopesNumber;
    @BindView(R.id.linear_red_envelopes)
    LinearLayout linearRedEnvelopes;

    //优惠设置说明
    private String desc;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_discounts_settings;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }
    @Override
    protected void onStart() {
        super.onStart();
        // Skips the fetch while no presenter is set.
        if(null!=presenter) {
            presenter.getDiscountInfo();
        }
    }
    @Override
    protected void initListener() {
        // The reload action in the error or no-network state repeats the same fetch.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.getDiscountInfo();
            }
        });
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // The menu does nothing until setDesc has supplied non-empty text.
                if (!TextUtils.isEmpty(desc)) {
                    WebActivity.start(backHelper, "优惠设置说明", desc);
                }
            }
        });
    }

    @OnClick({R.id.linear_minConsumption, R.id.linear_firstBreaks, R.id.linear_coupon, R.id.linear_fullCut,R.id.linear_red_envelopes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_red_envelopes: {
                // The envelope, coupon and full-cut screens return no result; the fetch in onStart
                // picks up their changes.
                backHelper.forward(EnvelopesListActivity.class);
                break;
            }
            case R.id.linear_minConsumption: {
                // Request codes 101 and 102 tell onActivityResult which text view to update, and
                // the text currently shown is passed along.
                EditDiscountSettingActivity.start(backHelper, 101, HUtil.ValueOf(tvMinConsumption));
                break;
            }
            case R.id.linear_firstBreaks: {
                EditDiscountSettingActivity.start(backHelper, 102, HUtil.ValueOf(tvFirstBreaks));
                break;
            }
            case R.id.linear_coupon: {
                backHelper.forward(CouponListActivity.class);
                break;
            }
            case R.id.linear_fullCut: {
                backHelper.forward(FullCutSettingsActivity.class);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1024 is handled; any other result leaves both values as they were.
        if (resultCode == 1024) {
            switch (requestCode) {
                case 101: {
                    // The returned value is shown as given, without the "元" suffix that
                    // setDiscountInfo appends.
                    tvMinConsumption.setText(data.getStringExtra("value"));
                    break;
                }
                case 102: {
                    tvFirstBreaks.setText(data.getStringExtra("value"));
                    break;
                }
                default:break;
            }
        }
    }

    @Override
    public void OnHandlerRequest(boolean isSuccess, String type) {

    }

    @Override
    public void setDiscountInfo(DisCountBean data) {
        isFirst = false;
        // An empty value and exactly "0.00" both show "未设置". For example, "15.00" is shown as
        // "15.00元".
        if (!TextUtils.isEmpty(data.getMin_consume()) && !TextUtils.equals("0.00",data.getMin_consume())) {
            tvMinConsumption.setText(data.getMin_consume() + "元");
        } else
            tvMinConsumption.setText("未设置");
        if (!TextUtils.isEmpty(data.getFirst_order_reduce()) && !TextUtils.equals("0.00",data.getFirst_order_reduce())) {
            tvFirstBreaks.setText(data.getFirst_order_reduce() + "元");
        } else
            tvFirstBreaks.setText("未设置");

        // For example, "3" is shown as "（3个）"; an empty value or "0" gives "（0个）".
        if (!TextUtils.isEmpty(data.getBonusCount()) &&!TextUtils.equals("0",data.getBonusCount())) {
            tvRedEnvelopesNumber.setText("（" + data.getBonusCount()+"个）");
        } else
            tvRedEnvelopesNumber.setText("（0个）");
    }

    @Override
    public void setDesc(String desc) {
        // Kept for the title bar menu, which opens it in WebActivity.
        this.desc = desc;
    }

    @Override
    public DiscountCollection.Presenter initPresenter() {
        return new DiscountCollection.Presenter();
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        if(isFirst){
            // Before the first data arrives, codes 1002 and 1003 give No_Network; other errors
            // show their message under Error.
            if(e.code==1003 || e.code ==1002){
                loadingLayout.setStatus(LoadingLayout.No_Network);
            }else{
                loadingLayout.setErrorText(e.message);
                loadingLayout.setStatus(LoadingLayout.Error);
            }
        }
    }

    @Override
    public void showLoading() {
        // The first load uses the full-screen Loading; refetches in onStart after that use the
        // base indicator.
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.Loading);
        } else
            super.showLoading();
    }

    @Override
    public void hideLoading() {
        // Setting Success on every hide clears the full-screen loading, error or no-network state
        // after any request.
        loadingLayout.setStatus(LoadingLayout.Success);
        super.hideLoading();
    }

    /**
     * Bound by DiscountsSettingActivity_ViewBinding to clicks on the root view.
     */
    @OnClick
    public void onViewClicked() {
    }
}
