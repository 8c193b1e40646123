/*
 * Contract and presenter for the message inbox: a paged list by type, one message's detail, and
 * deletion. The detail and delete calls take the list item itself rather than an id. They read its
 * id for the request and hand the same item back to the view, so the view can update that row
 * without searching.
 */
package com.dw.localstoremerchant.presenter;

import com.dw.localstoremerchant.api.FactoryInters;
import com.dw.localstoremerchant.bean.MessageBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.List;

public interface MessageCollection
{
    public interface View extends BaseView
    {
        void setMessageList(List<MessageBean.ListBean> list);

        /**
         * data is the raw detail string from the service, paired with the list item it belongs to.
         */
        void setMessageDetails(MessageBean.ListBean bean, String data);

        void delSuccess(MessageBean.ListBean bean);
    }

    public class Presenter extends BasePresenter<View>
    {

        /**
         * type and page select the list. A null response body becomes a null list rather than an
         * exception, so setMessageList must accept null.
         */
        public void getMessageList(int type, int page)
        {
            ServiceFactory.createService(FactoryInters.class).getMessageList(type, page)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<MessageBean>(mView)
                    {
                        @Override
                        public void onNext(MessageBean data)
                        {
                            mView.setMessageList(data == null ? null : data.getList());
                        }

                        @Override
                        protected void onError(ApiException ex)
                        {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * bean must not be null, because its id is read before the request is built and a null
         * bean throws at once.
         */
        public void getMessageDetails(MessageBean.ListBean bean)
        {
            ServiceFactory.createService(FactoryInters.class).getMessageDetail(bean.getId())
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<String>(mView)
                    {
                        @Override
                        public void onNext(String data)
                        {
                            mView.setMessageDetails(bean, data);
                        }

                        @Override
                        protected void onError(ApiException ex)
                        {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Same precondition as getMessageDetails. The bean reaches delSuccess only after the
         * server confirms the delete, so the view removes it only on success.
         */
        public void deleteMessage(MessageBean.ListBean bean)
        {
            ServiceFactory.createService(FactoryInters.class).delMessage(bean.getId())
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView)
                    {
                        @Override
                        public void onNext(Object data)
                        {
                            mView.delSuccess(bean);
                        }

                        @Override
                        protected void onError(ApiException ex)
                        {
                            super.onError(ex);
                        }
                    });
        }


    }

}
