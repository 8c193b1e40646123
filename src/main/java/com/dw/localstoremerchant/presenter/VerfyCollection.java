/*
 * Holds two presenters for verification codes. VerfyListPresenter loads records page by page,
 * looks up the order details or coupon for a code, and verifies a code. VerfrResultPresenter
 * checks an order by id. Every method puts its arguments into a HashMap of request parameters,
 * subscribes through DefaultTransformer, and sends a successful result to the matching view
 * callback. Errors go to the base subscriber. getRecord also calls listNetError for two specific
 * error codes, so a list view must handle that call.
 */
package com.dw.localstoremerchant.presenter;

import com.dw.localstoremerchant.api.FactoryInters;
import com.dw.localstoremerchant.bean.CouponBean;
import com.dw.localstoremerchant.bean.OrderDetailBean;
import com.dw.localstoremerchant.bean.VerfyRecordBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;

public interface VerfyCollection {

    interface VerfyListView extends BaseView {

        void setData(VerfyRecordBean data);

        void listNetError();

        void onDetail(OrderDetailBean mo, String code);

        void showCouponDialog(CouponBean bean);

        void verfySuccess();
    }

    class VerfyListPresenter extends BasePresenter<VerfyListView> {


        /**
         * Sends the code under verification_code to verfyOut. The response is discarded and only
         * verfySuccess is called.
         */
        public void verfyOrder(String code) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("verification_code", code);
            ServiceFactory.createService(FactoryInters.class)
                    .verfyOut(
                            params
                    ).compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            mView.verfySuccess();
                        }


                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        public void getRecord(int type) {
            HashMap<String, Object> params = new HashMap<>();
            // The argument named type is sent under the key page.
            params.put("page", type);
            ServiceFactory.createService(FactoryInters.class)
                    .verfyList(
                            params
                    ).compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<VerfyRecordBean>(mView) {
                        @Override
                        public void onNext(VerfyRecordBean data) {
                            mView.setData(data);
                        }


                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            // Only codes 1002 and 1003 reach listNetError; every other error gets
                            // only the base handling.
                            if (ex.code == 1003 || ex.code == 1002) {
                                mView.listNetError();
                            }
                        }
                    });
        }


        public void getOrderInfo(String code) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("verification_code", code);
            // The coupon id is always the string "0" here, and the same parameters are built in
            // getCouponInfo.
            params.put("coupon_id","0");
            ServiceFactory.createService(FactoryInters.class)
                    .getOutInfo(
                            params
                    ).compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<OrderDetailBean>(mView) {
                        @Override
                        public void onNext(OrderDetailBean data) {
                            // The code argument is captured by the anonymous subscriber and passed
                            // back with the details, so the view knows which code they belong to.
                            mView.onDetail(data, code);
                        }


                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);

                        }
                    });
        }

        /**
         * Sends the same parameters as getOrderInfo to a different endpoint and gives the
         * CouponBean to showCouponDialog.
         */
        public void getCouponInfo(String code) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("verification_code", code);
            params.put("coupon_id","0");
            ServiceFactory.createService(FactoryInters.class)
                    .getCouponInfo(
                            params
                    ).compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<CouponBean>(mView) {
                        @Override
                        public void onNext(CouponBean data) {
                            mView.showCouponDialog(data);
                        }


                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);

                        }
                    });
        }
    }


    interface VerfyResultView extends BaseView {

        void verfyBack();

    }

    class VerfrResultPresenter extends BasePresenter<VerfyResultView> {


        /**
         * Unlike VerfyListPresenter.verfyOrder, this sends an id under the key id to checkOrder,
         * then calls verfyBack and ignores the response.
         */
        public void verfyOrder(String id) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", id);
            ServiceFactory.createService(FactoryInters.class)
                    .checkOrder(
                            params
                    ).compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            mView.verfyBack();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }
}
