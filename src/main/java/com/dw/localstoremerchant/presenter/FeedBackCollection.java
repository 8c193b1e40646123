/*
 * Handles a merchant's feedback: sending new feedback text and loading the paged history of
 * earlier feedback. Each presenter method creates a FactoryInters service through ServiceFactory,
 * applies DefaultTransformer and subscribes with an RxSubscriber bound to mView. A successful
 * reply is pushed back through the matching View callback, and errors are left to RxSubscriber's
 * own onError handling. The presenter holds no state beyond the mView it inherits from
 * BasePresenter.
 */
package com.dw.localstoremerchant.presenter;

import com.dw.localstoremerchant.api.FactoryInters;
import com.dw.localstoremerchant.bean.HistoryFeedBackBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.List;

public interface FeedBackCollection {

    interface View extends BaseView {
        /**
         * Receives the inner list of the history response, which is null when the response itself
         * is null.
         */
        void setFeedbackList(List<HistoryFeedBackBean.ListBean> list);

        void feedbackSuccess();
    }

    class Presenter extends BasePresenter<View> {
        /**
         * 反馈意见
         */
        public void feedback(String content) {
            // The content string is sent exactly as given; no empty or length check happens here.
            ServiceFactory.createService(FactoryInters.class)
                    .feedback(content)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            // The reply payload is ignored; the view is only told that the
                            // submission succeeded.
                            mView.feedbackSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * 反馈记录列表
         */
        public void feedbackList(int page) {
            ServiceFactory.createService(FactoryInters.class)
                    .feedbackList(page)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<HistoryFeedBackBean>(mView) {
                        @Override
                        public void onNext(HistoryFeedBackBean data) {
                            // A null response becomes a null list rather than an empty one, so
                            // implementations must handle null.
                            mView.setFeedbackList(data == null ? null : data.getList());
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }
}
