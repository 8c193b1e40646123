/*
 * Saves a store's business days and business hours as two separate requests. saveWeek and saveDate
 * each send one preformatted string through the ServiceFactory pipeline and confirm through their
 * own view callback. Neither method depends on the other, so they can be called independently and
 * in either order. Errors get only RxSubscriber's default handling.
 */
package com.dw.localstoremerchant.presenter;

import com.dw.localstoremerchant.api.FactoryInters;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

public interface StoreBusinessTimeCollection {
    interface StoreBusinessTimeView extends BaseView {
        void saveDateSuccess();

        void saveWeekSuccess();
    }

    class StoreBusinessTimePresenter extends BasePresenter<StoreBusinessTimeView> {
        /**
         * week is sent exactly as given; its format is the caller's responsibility.
         */
        public void saveWeek(String week) {
            ServiceFactory.createService(FactoryInters.class)
                    .setBusinessWeek(week)
                    .compose(new DefaultTransformer<Object>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            mView.saveWeekSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Sends the string to setBusinessTime and confirms through saveDateSuccess, with no format
         * check.
         */
        public void saveDate(String date) {
            ServiceFactory.createService(FactoryInters.class)
                    .setBusinessTime(date)
                    .compose(new DefaultTransformer<Object>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            mView.saveDateSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }
}
