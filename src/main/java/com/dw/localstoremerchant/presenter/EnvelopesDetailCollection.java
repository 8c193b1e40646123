/*
 * Contract and presenter for an envelope detail screen: loading one page of an envelope's details
 * by bonus_id, and ending the envelope. Both requests go through ServiceFactory and FactoryInters
 * with DefaultTransformer and an RxSubscriber bound to mView. A failed detail load also calls
 * error(), while a failed end call reaches only the base onError.
 */
package com.dw.localstoremerchant.presenter;

import com.dw.localstoremerchant.api.FactoryInters;
import com.dw.localstoremerchant.bean.EnvelopesDetailBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

public interface EnvelopesDetailCollection {
    interface EnvelopesDetailView extends BaseView {
        void setData(EnvelopesDetailBean data);

        void error();

        void endCouponSuccess();
    }

    class EnvelopesDetailPresenter extends BasePresenter<EnvelopesDetailView> {
        /**
         * page and bonus_id go unchecked to getEnvelopesDetail, and the whole EnvelopesDetailBean
         * reaches setData.
         */
        public void getEnvelopesDetail(int page, String bonus_id) {
            ServiceFactory
                    .createService(FactoryInters.class)
                    .getEnvelopesDetail(page, bonus_id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<EnvelopesDetailBean>(mView) {
                        @Override
                        public void onNext(EnvelopesDetailBean data) {
                            mView.setData(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            // Runs after super.onError, giving the view a separate signal that
                            // this page of details did not load.
                            mView.error();
                        }
                    });
        }

        public void endEnvelopes(String bonus_id) {
            ServiceFactory
                    .createService(FactoryInters.class)
                    .endEnvelopes(bonus_id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            // Ending an envelope reports through endCouponSuccess, the only
                            // success callback for this action. The details are not reloaded here.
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
