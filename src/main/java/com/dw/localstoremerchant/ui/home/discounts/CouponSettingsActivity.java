package com.dw.localstoremerchant.ui.home.discounts;

import android.support.v7.widget.SwitchCompat;

import butterknife.BindView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.CashCouponBean;
import com.dw.localstoremerchant.presenter.CouponSettingsCollection;
import com.loper7.base.utils.InputUtils;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.http.exception.ApiException;
import com.weavey.loading.lib.LoadingLayout;
import com.xw.repo.XEditText;

/**
 * @Description:优惠卷
 */
public class CouponSettingsActivity extends BaseMvpActivity<CouponSettingsCollection.View, CouponSettingsCollection.Presenter>
        implements CouponSettingsCollection.View {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.switch_isOpen)
    SwitchCompat switchIsOpen;
    @BindView(R.id.et_couponPrice)
    XEditText etCouponPrice;
    @BindView(R.id.et_couponTime)
    XEditText etCouponTime;
    @BindView(R.id.et_couponGetCase)
    XEditText etCouponGetCase;
    @BindView(R.id.et_couponUseCase)
    XEditText etCouponUseCase;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_coupon_settings;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        InputUtils.setLimitInputDecimal(etCouponPrice);
        InputUtils.setLimitInputDecimal(etCouponGetCase);
        InputUtils.setLimitInputDecimal(etCouponUseCase);
        presenter.getCashCoupon();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public CouponSettingsCollection.Presenter initPresenter() {
        return new CouponSettingsCollection.Presenter();
    }

    @Override
    public void setCouponInfo(CashCouponBean data) {
        // Clearing isFirst sends later loading and errors to the base dialog instead of the
        // full-screen layout.
        isFirst=false;
    }

    @Override
    public void setCouponSettingsSuccess() {
        showSuccessMessage("保存成功");
        backHelper.backward();
    }

    @Override
    public void requestException(ApiException e) {
        super.requestException(e);
        if(isFirst){
            // Codes 1002 and 1003 get status 3, and any other code shows its message with status
            // 2; both apply only before the first data arrives.
            if(e.code==1003 || e.code==1002){
                loadingLayout.setStatus(3);
            }else{
                loadingLayout.setErrorText(e.message);
                loadingLayout.setStatus(2);
            }
        }
    }

    @Override
    public void showLoading() {
        if(isFirst){
            // Status 4 covers the whole screen during the first load; later loads use the base
            // indicator.
            loadingLayout.setStatus(4);
        }else{
            super.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        // Status 0 runs on every hide, so the full-screen state is cleared after success or
        // failure alike.
        loadingLayout.setStatus(0);
        super.hideLoading();
    }
}
