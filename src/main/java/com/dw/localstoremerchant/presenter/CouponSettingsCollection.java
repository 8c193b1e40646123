package com.dw.localstoremerchant.presenter;

import com.dw.localstoremerchant.bean.CashCouponBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;

/**
 * Coupon settings contract.
 */
public interface CouponSettingsCollection {
    interface View extends BaseView {
        void setCouponInfo(CashCouponBean info);

        void setCouponSettingsSuccess();
    }

    class Presenter extends BasePresenter<View> {
        /**
         * Has an empty body and issues no request.
         */
        public void getCashCoupon() {
        }
    }
}
