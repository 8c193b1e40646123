/*
 * Contract and presenter for a distribution detail screen that shows summary statistics plus two
 * paged logs, one of users and one of amounts. Each of the three methods sends its own request
 * through ServiceFactory and FactoryInters with DefaultTransformer and an RxSubscriber bound to
 * mView. None depends on another, so they can be called in any order. All three failures call the
 * same error() after the base handling, so the view cannot tell from that call which request
 * failed.
 */
package com.dw.localstoremerchant.presenter;

import com.dw.localstoremerchant.api.FactoryInters;
import com.dw.localstoremerchant.bean.DistributionAmountBean;
import com.dw.localstoremerchant.bean.DistributionAmountListBean;
import com.dw.localstoremerchant.bean.DistributionStatisticBean;
import com.dw.localstoremerchant.bean.DistributionUserBean;
import com.dw.localstoremerchant.bean.DistributionUserListBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.List;

public interface ExtensionDetailCollection {
    /**
     * setData, setUserList and setAmountList each belong to one presenter method, while error() is
     * shared by all three.
     */
    interface ExtensionDetailView extends BaseView{
        void setData(DistributionStatisticBean data);

        void error();

        void setAmountList(List<DistributionAmountBean> list);

        void setUserList(List<DistributionUserBean> list);
    }

    class ExtensionDetailPresenter extends BasePresenter<ExtensionDetailView>{
        public void distributionStatistic() {
            ServiceFactory
                    .createService(FactoryInters.class)
                    .distributionStatistic()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<DistributionStatisticBean>(mView) {
                        @Override
                        public void onNext(DistributionStatisticBean data) {
                            mView.setData(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            mView.error();
                        }
                    });
        }

        /**
         * Loads one page of the user log. The page is forwarded unchecked, and only data.getList()
         * reaches the view, so any page count or number in the response is not passed on and the
         * view has to track the current page itself.
         */
        public void distributionUserLogList(int page){
            ServiceFactory
                    .createService(FactoryInters.class)
                    .distributionUserLogList(page)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<DistributionUserListBean>(mView) {
                        @Override
                        public void onNext(DistributionUserListBean data) {
                            mView.setUserList(data.getList());
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            mView.error();
                        }
                    });
        }

        /**
         * Follows the same pattern as distributionUserLogList for the amount log: the page is
         * forwarded as given, and only the list is delivered, through setAmountList.
         */
        public void distributionAmountLogList(int page){
            ServiceFactory
                    .createService(FactoryInters.class)
                    .distributionAmountLogList(page)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<DistributionAmountListBean>(mView) {
                        @Override
                        public void onNext(DistributionAmountListBean data) {
                            mView.setAmountList(data.getList());
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            // Shared with the other two methods, so a failure here triggers the
                            // same view reaction as a failed statistics or user log load.
                            mView.error();
                        }
                    });
        }
    }
}
