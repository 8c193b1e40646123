/*
 * Loads a merchant's income summary, the explanation texts shown with it, and paged income detail
 * records. The no-argument getStatistics fetches the summary, hands it to the view and then calls
 * getIncomeDesc, so the description request starts only after the summary has arrived. The
 * four-argument overload packs its filters into a map for the statisticsDetail endpoint and
 * delivers the inner list. Every result flows back through the View callbacks on the inherited
 * mView.
 */
package com.dw.localstoremerchant.presenter;

import com.dw.localstoremerchant.api.FactoryInters;
import com.dw.localstoremerchant.bean.DescriptionModel;
import com.dw.localstoremerchant.bean.StatisticsBean;
import com.dw.localstoremerchant.bean.StatisticsListBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface FinancialStaticsCollection {

    interface View extends BaseView {
        void setStatistics(StatisticsBean statistics);

        void setStatisticsList(List<StatisticsListBean.ListBean> list);

        /**
         * The strings arrive in the order the description model exposes them: the overall
         * received-income explanation first, then the monthly one.
         */
        void setDesc(String realityReceiveExplain, String monthRealityReceiveExplain);
    }

    class Presenter extends BasePresenter<View> {

        /**
         * 查看收入描述
         */
        public void getIncomeDesc() {
            ServiceFactory.createService(FactoryInters.class)
                    .getIncomeDesc()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<DescriptionModel>(mView) {
                        @Override
                        public void onNext(DescriptionModel data) {
                            // The data is dereferenced directly here, so this callback needs a
                            // non-null DescriptionModel from the server.
                            mView.setDesc(data.getReality_receive_explain(), data.getMonth_reality_recive_expain());
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * 查看收入统计
         */
        public void getStatistics() {
            ServiceFactory.createService(FactoryInters.class)
                    .getStatistics()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<StatisticsBean>(mView) {
                        @Override
                        public void onNext(StatisticsBean data) {
                            // The summary is shown first; the description texts follow in a
                            // separate, later callback.
                            mView.setStatistics(data);
                            // Because this call sits inside onNext, within this flow setStatistics
                            // is always called before setDesc, and a failed summary request means
                            // no description request is made.
                            getIncomeDesc();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * 查看收入详情
         */
        public void getStatistics(String type, String year, String month, int page) {
            // The keys are the server's parameter names; page goes in as a boxed Integer while
            // type, year and month stay strings.
            Map<String, Object> map = new HashMap<>();
            map.put("type", type);
            map.put("year", year);
            map.put("month", month);
            map.put("page", page);

            ServiceFactory.createService(FactoryInters.class)
                    .statisticsDetail(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<StatisticsListBean>(mView) {
                        @Override
                        public void onNext(StatisticsListBean data) {
                            // A null response is passed on as a null list, not an empty one.
                            mView.setStatisticsList(data == null ? null : data.getList());
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }
}
