/*
 * Supports the main screen's verification-code work and loads store information. getOrderInfo
 * looks up an order by verification code and passes the preview to the view together with that
 * same code. verfyOrder redeems a code, and getCouponInfo looks up a coupon by code instead. Each
 * method packs its parameters into a HashMap under the server's field names and reports the result
 * through a MainView callback.
 */
package com.dw.localstoremerchant.presenter;

import com.dw.localstoremerchant.api.FactoryInters;
import com.dw.localstoremerchant.bean.CouponBean;
import com.dw.localstoremerchant.bean.OrderDetailBean;
import com.dw.localstoremerchant.bean.StoreInfoBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;

public interface MainCollection {

    interface MainView extends BaseView {

        void verfySuccess();

        void setStoreInfo(StoreInfoBean info);

        /**
         * code is the same verification code that was sent in the lookup.
         */
        void previewOrder(OrderDetailBean orderDetai, String code);

        void showCouponDialog(CouponBean couponBean);
    }

    class MainPresenter extends BasePresenter<MainCollection.MainView> {
        /**
         * 店主核销订单
         */
        public void verfyOrder(String verification_code) {
            HashMap<String, Object> params = new HashMap<>();
            // The key verification_code is the same one used by getOrderInfo and getCouponInfo.
            params.put("verification_code", verification_code);

            ServiceFactory.createService(FactoryInters.class)
                    .verfyOut(params)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            // The reply payload is ignored; only success is reported.
                            mView.verfySuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }


        /**
         * 获取店铺信息
         */
        public void getStoreInfo() {
            // Store information is requested from the getUserInfo endpoint and typed as
            // StoreInfoBean.
            ServiceFactory.createService(FactoryInters.class)
                    .getUserInfo()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<StoreInfoBean>(mView) {
                        @Override
                        public void onNext(StoreInfoBean data) {
                            mView.setStoreInfo(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * 店主凭验证码查询订单详情
         */
        public void getOrderInfo(String code) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("verification_code", code);

            ServiceFactory.createService(FactoryInters.class)
                    .getOutInfo(params)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<OrderDetailBean>(mView) {
                        @Override
                        public void onNext(OrderDetailBean data) {
                            // code is captured from the method parameter, so the view gets exactly
                            // the value that was queried, even though the reply arrives later.
                            mView.previewOrder(data, code);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }


        /**
         * 获取优惠券详情
         */
        public void getCouponInfo(String code) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("verification_code", code);
            // coupon_id is fixed to "0" here, so only the verification code changes between calls.
            params.put("coupon_id", "0");

            ServiceFactory.createService(FactoryInters.class)
                    .getCouponInfo(params)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<CouponBean>(mView) {
                        @Override
                        public void onNext(CouponBean data) {
                            // The CouponBean is handed over unchanged for the view to show.
                            mView.showCouponDialog(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }
}
