/*
 * Loads the withdrawal description text for the view and submits withdrawal requests. Each method
 * creates the service, subscribes through DefaultTransformer, and sends success to one view
 * callback. Failures go only to the base subscriber's handling.
 */
package com.dw.localstoremerchant.presenter;

import com.dw.localstoremerchant.api.FactoryInters;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

public interface WithdrawalCollection {

    interface View extends BaseView {

        void withdrawalSuccess();

        void setWithdrawalDesc(String desc);

    }

    class Presenter extends BasePresenter<View> {

        public void getWithdrawalDesc() {
            ServiceFactory.createService(FactoryInters.class)
                    .withdrawDesc()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<String>(mView) {
                        @Override
                        public void onNext(String data) {
                            // The returned string goes to the view unchanged.
                            mView.setWithdrawalDesc(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * type, money and pwd are forwarded unchecked, so empty or badly formatted values still
         * reach the server.
         */
        public void withdrawal(String type, String money, String pwd) {
            ServiceFactory.createService(FactoryInters.class)
                    .withdrawal(type, money, pwd)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<String>(mView) {
                        @Override
                        public void onNext(String data) {
                            // The response string is discarded; the view only learns that the
                            // request succeeded.
                            mView.withdrawalSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

    }

}
