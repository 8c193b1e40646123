/*
 * Shows the outcome of a withdrawal and, as it opens, re-fetches the store profile through the
 * main presenter so the cached balance reflects the payout. The fetched profile arrives in
 * setStoreInfo and is written into LoginManager. The other main-view callbacks do nothing on this
 * screen.
 */
package com.dw.localstoremerchant.ui.home.account;

import android.widget.TextView;

import butterknife.BindView;

import com.dw.localstoremerchant.LoginManager;
import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.CouponBean;
import com.dw.localstoremerchant.bean.OrderDetailBean;
import com.dw.localstoremerchant.bean.StoreInfoBean;
import com.dw.localstoremerchant.presenter.MainCollection;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;

public class WithdrawalResultActivity extends BaseMvpActivity<MainCollection.MainView, MainCollection.MainPresenter> implements MainCollection.MainView {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_result)
    TextView tvResult;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_withdrawal_result;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The refresh is started from initView, so it runs each time this screen is built.
        presenter.getStoreInfo();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public MainCollection.MainPresenter initPresenter() {
        return new MainCollection.MainPresenter();
    }


    @Override
    public void setStoreInfo(StoreInfoBean store) {
        // The same profile is handed to LoginManager twice, once through autoLoginInfo and once as
        // the current store info.
        LoginManager.getInstance().autoLoginInfo(store);
        LoginManager.getInstance().setStoreInfoBean(store);
    }


    /**
     * These view callbacks belong to other main-presenter flows and are no-ops here.
     */
    @Override
    public void verfySuccess() {

    }

    @Override
    public void previewOrder(OrderDetailBean data, String verfyCode) {

    }

    @Override
    public void showCouponDialog(CouponBean couponBean) {

    }
}
