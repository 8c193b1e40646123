/*
 * Contract and presenter for a coupon detail screen: loading one page of a coupon's details,
 * editing a quantity and validity period through editEnvelopes, and ending a coupon. Each method
 * builds its request from FactoryInters via ServiceFactory, composes DefaultTransformer and
 * subscribes with an RxSubscriber bound to mView. Only the detail load has a view-level error
 * callback; the edit and end calls report success only.
 */
package com.dw.localstoremerchant.presenter;

import com.dw.localstoremerchant.api.FactoryInters;
import com.dw.localstoremerchant.bean.CouponDetailBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

public interface CouponDetailCollection{
    interface CouponDetailView extends BaseView {
        void setData(CouponDetailBean data);

        void error();

        void editSuccess();

        void endCouponSuccess();
    }

    class CouponDetailPresenter extends BasePresenter<CouponDetailView> {
        /**
         * Loads the CouponDetailBean for coupon_id at the given page and delivers the whole bean
         * to setData.
         */
        public void getCouponList(int page, String coupon_id) {
            ServiceFactory
                    .createService(FactoryInters.class)
                    .getCouponDetail(page, coupon_id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<CouponDetailBean>(mView) {
                        @Override
                        public void onNext(CouponDetailBean data) {
                            mView.setData(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            // The base handling runs first, then error() gives the view its own
                            // signal that this detail page failed; the other two methods have no
                            // such signal.
                            super.onError(ex);
                            mView.error();
                        }
                    });
        }

        /**
         * All four values are forwarded as strings to editEnvelopes with no empty or format
         * checks. number, start_time and end_time must already be in the form that call expects.
         */
        public void editEnvelopes(String bonus_id, String  number, String start_time, String end_time) {
            ServiceFactory
                    .createService(FactoryInters.class)
                    .editEnvelopes(bonus_id,number,start_time,end_time)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            mView.editSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Ends the coupon with coupon_id. On success only endCouponSuccess is called; the details
         * are not reloaded here.
         */
        public void endCoupon(String coupon_id) {
            ServiceFactory
                    .createService(FactoryInters.class)
                    .endCoupon(coupon_id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            mView.endCouponSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }
}
