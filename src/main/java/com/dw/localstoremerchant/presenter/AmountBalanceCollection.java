/*
 * Loads one page of balance movements for a given year and month and passes the list inside the
 * response to the view. Errors get only RxSubscriber's base handling.
 */
package com.dw.localstoremerchant.presenter;

import com.dw.localstoremerchant.api.FactoryInters;
import com.dw.localstoremerchant.bean.AmountDetailsBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface AmountBalanceCollection {
    interface View extends BaseView {
        void AmountBalanceDetails(List<AmountDetailsBean.ListBean> data);
    }

    class Presenter extends BasePresenter<View> {
        /**
         * year and month are sent as the given strings and page as an Integer; the presenter
         * stores none of them, so the caller tracks paging.
         */
        public void getAmountBalanceDetails(String year, String month, int page) {
            Map<String, Object> map = new HashMap<>();
            map.put("year", year);
            map.put("month", month);
            map.put("page", page);
            ServiceFactory.createService(FactoryInters.class)
                    .fundDetails(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<AmountDetailsBean>(mView) {
                        @Override
                        public void onNext(AmountDetailsBean data) {
                            // A null response body becomes a null list instead of a
                            // NullPointerException, so the view must accept null.
                            mView.AmountBalanceDetails(data == null ? null : data.getList());
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }
}
