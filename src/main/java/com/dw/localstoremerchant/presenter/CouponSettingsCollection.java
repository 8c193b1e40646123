/*
 * Contract and presenter for the cash coupon settings screen: loading existing coupon info and
 * submitting new settings. getCashCoupon reads coupon data through FactoryInters.getCashCoupon and
 * hands the whole CashCouponBean to setCouponInfo. setCouponSettings packs three form strings into
 * a map and sends them with addCashCoupon. Failures in either call reach only RxSubscriber's base
 * onError, with no dedicated view callback.
 */
package com.dw.localstoremerchant.presenter;

import com.dw.localstoremerchant.api.FactoryInters;
import com.dw.localstoremerchant.bean.CashCouponBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.Map;

public interface CouponSettingsCollection {
    interface View extends BaseView {
        void setCouponInfo(CashCouponBean info);

        void setCouponSettingsSuccess();
    }

    class Presenter extends BasePresenter<View> {
        /**
         * Asks for the first page of the shop's running cash coupons (status "3") and hands it to
         * the view.
         */
        public void getCashCoupon() {
            // The page (1) and status ("3") are fixed here, so this method always loads that same
            // page of that same filter.
            ServiceFactory
                    .createService(FactoryInters.class)
                    .getCashCoupon(1, "3")
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<CashCouponBean>(mView) {
                        @Override
                        public void onNext(CashCouponBean data) {
                            mView.setCouponInfo(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * 优惠券设置：金额、领取后有效天数、使用条件
         */
        public void setCouponSettings(String money, String valid_day, String condition) {
            // The three values are forwarded as strings without empty or numeric checks, so
            // validation is left to the caller. The keys must match what addCashCoupon expects.
            Map<String, Object> map = new HashMap<>();
            map.put("money", money);
            map.put("valid_day", valid_day);
            map.put("condition", condition);
            ServiceFactory.createService(FactoryInters.class)
                    .addCashCoupon(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            // Success is signalled with no data, and the coupon info is not
                            // reloaded here; showing the new values needs another getCashCoupon
                            // call.
                            mView.setCouponSettingsSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }
}
