/*
 * Contract and presenter for a paged list of envelopes filtered by status. getEnvelopesList
 * requests one page through FactoryInters.getEnvelopesList, then passes the list and page number
 * from the CashEnvelopesBean to setListData. A failure calls error() after the base handling.
 */
package com.dw.localstoremerchant.presenter;

import com.dw.localstoremerchant.api.FactoryInters;
import com.dw.localstoremerchant.bean.CashEnvelopesBean;
import com.dw.localstoremerchant.bean.EnvelopesBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.List;

public interface EnvelopesListCollection {
    interface EnvelopesListView extends BaseView {
        void setListData(List<EnvelopesBean> list,int page);

        void error();
    }

    class EnvelopesListPresenter extends BasePresenter<EnvelopesListView> {
        /**
         * The page given to setListData comes from the response rather than from the page
         * argument, so the view's paging follows what the server returned. status is forwarded as
         * a string unchecked.
         */
        public void getEnvelopesList(int page, String status) {
            ServiceFactory
                    .createService(FactoryInters.class)
                    .getEnvelopesList(page, status)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<CashEnvelopesBean>(mView) {
                        @Override
                        public void onNext(CashEnvelopesBean data) {
                            mView.setListData(data.getList(),data.getPage());
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            mView.error();
                        }
                    });
        }
    }
}
