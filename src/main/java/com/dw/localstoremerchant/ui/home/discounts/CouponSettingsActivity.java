package com.dw.localstoremerchant.ui.home.discounts;

import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;

import butterknife.BindView;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.CashCouponBean;
import com.dw.localstoremerchant.bean.CouponBean;
import com.dw.localstoremerchant.presenter.CouponSettingsCollection;
import com.loper7.base.utils.HUtil;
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
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // Checked as AddCouponActivity does: empty fields count as 0 and the first failing
                // check shows its warning. The amounts take decimals, the days whole numbers.
                double condition = 0, money = 0;
                int validDay = 0;
                if (!TextUtils.isEmpty(HUtil.ValueOf(etCouponTime))) {
                    validDay = Integer.parseInt(HUtil.ValueOf(etCouponTime));
                }
                if (!TextUtils.isEmpty(HUtil.ValueOf(etCouponUseCase))) {
                    condition = Double.parseDouble(HUtil.ValueOf(etCouponUseCase));
                }
                if (!TextUtils.isEmpty(HUtil.ValueOf(etCouponPrice))) {
                    money = Double.parseDouble(HUtil.ValueOf(etCouponPrice));
                }
                if (validDay == 0) {
                    showWarningMessage("有效期必须大于0天");
                    return;
                }
                if (condition == 0) {
                    showWarningMessage("优惠的使用条件必须大于0");
                    return;
                }
                if (money == 0) {
                    showWarningMessage("优惠金额必须大于0");
                    return;
                }
                presenter.setCouponSettings(HUtil.ValueOf(etCouponPrice), validDay + "", HUtil.ValueOf(etCouponUseCase));
            }
        });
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
        // The newest running coupon is the shop's current one; without one the form stays as it is.
        if (data.getList() != null && data.getList().size() > 0) {
            CouponBean coupon = data.getList().get(0);
            switchIsOpen.setChecked(true);
            etCouponPrice.setText(coupon.getMoney());
            etCouponTime.setText(coupon.getValid_day());
            etCouponUseCase.setText(coupon.getCondition());
        }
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
            // Codes 1002 and 1003 get No_Network, and any other code shows its message with
            // Error; both apply only before the first data arrives.
            if(e.code==1003 || e.code==1002){
                loadingLayout.setStatus(LoadingLayout.No_Network);
            }else{
                loadingLayout.setErrorText(e.message);
                loadingLayout.setStatus(LoadingLayout.Error);
            }
        }
    }

    @Override
    public void showLoading() {
        if(isFirst){
            // Loading covers the whole screen during the first load; later loads use the base
            // indicator.
            loadingLayout.setStatus(LoadingLayout.Loading);
        }else{
            super.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        // Success runs on every hide, so the full-screen state is cleared after success or
        // failure alike.
        loadingLayout.setStatus(LoadingLayout.Success);
        super.hideLoading();
    }
}
