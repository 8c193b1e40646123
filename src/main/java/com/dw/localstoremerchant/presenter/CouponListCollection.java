/*
 * Contract and presenter for a paged list of cash coupons filtered by status. getCouponList
 * requests one page through FactoryInters.getCashCoupon and splits the CashCouponBean into its
 * list and page number for the view. Any failure also calls error() after the base handling.
 */
package com.dw.localstoremerchant.presenter;

import com.dw.localstoremerchant.api.FactoryInters;
import com.dw.localstoremerchant.bean.CashCouponBean;
import com.dw.localstoremerchant.bean.CouponBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.List;

public interface CouponListCollection {
    interface CouponListView extends BaseView {
        void setListData(List<CouponBean> list,int page);

        void error();
    }

    class CouponListPresenter extends BasePresenter<CouponListView> {
        /**
         * The view receives the page number from the response via data.getPage(), not the
         * requested page, so its paging follows what the server returned. status is forwarded as a
         * string without checks.
         */
        public void getCouponList(int page, String status) {
            ServiceFactory
                    .createService(FactoryInters.class)
                    .getCashCoupon(page, status)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<CashCouponBean>(mView) {
                        @Override
                        public void onNext(CashCouponBean data) {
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
