/*
 * Contract and presenter for the material order screens: listing orders by status and page,
 * loading one order, cancelling or removing it, and fetching payment info by code. Each method
 * makes one FactoryInters call and forwards the result to the matching View method. Cancel and
 * remove share handleSuccess and differ only by the "cancel" or "remove" string, so a view that
 * reacts differently must switch on it.
 */
package com.dw.localstoremerchant.presenter;

import com.dw.localstoremerchant.api.FactoryInters;
import com.dw.localstoremerchant.bean.MaterialOrderDetailsBean;
import com.dw.localstoremerchant.bean.MaterialOrderListBean;
import com.dw.localstoremerchant.bean.MaterialPayBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

public interface MaterialOrderCollection
{
    public interface View extends BaseView
    {
        void setOrderList(MaterialOrderListBean data);

        void setOrderDetails(MaterialOrderDetailsBean data);

        void setOrderPay(MaterialPayBean data);

        void handleSuccess(String handle);// cancel,remove
    }

    public class Presenter extends BasePresenter<View>
    {

        /**
         * status and page are passed straight to materialOrderList, and the whole list bean goes
         * to setOrderList.
         */
        public void getOrderlist(int status, int page)
        {
            ServiceFactory.createService(FactoryInters.class).materialOrderList(status, page)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<MaterialOrderListBean>(mView)
                    {
                        @Override
                        public void onNext(MaterialOrderListBean data)
                        {
                            mView.setOrderList(data);
                        }

                        @Override
                        protected void onError(ApiException ex)
                        {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Loads one order by id and forwards the detail bean unchanged.
         */
        public void getOrderDetails(String id)
        {
            ServiceFactory.createService(FactoryInters.class).materialOrderDetail(id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<MaterialOrderDetailsBean>(mView)
                    {
                        @Override
                        public void onNext(MaterialOrderDetailsBean data)
                        {
                            mView.setOrderDetails(data);
                        }

                        @Override
                        protected void onError(ApiException ex)
                        {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * The id is sent to materialCancelOrder. On success the view receives only the string
         * "cancel", not the order or the response body.
         */
        public void cancelOrder(String id)
        {
            ServiceFactory.createService(FactoryInters.class).materialCancelOrder(id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView)
                    {
                        @Override
                        public void onNext(Object data)
                        {
                            mView.handleSuccess("cancel");
                        }

                        // Failures only reach the base handler, so the view gets no handleSuccess
                        // call for a failed cancel.
                        @Override
                        protected void onError(ApiException ex)
                        {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Same shape as cancelOrder, but calls materialRemoveOrder and reports "remove".
         */
        public void removeOrder(String id)
        {
            ServiceFactory.createService(FactoryInters.class).materialRemoveOrder(id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView)
                    {
                        @Override
                        public void onNext(Object data)
                        {
                            mView.handleSuccess("remove");
                        }

                        @Override
                        protected void onError(ApiException ex)
                        {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Makes the same materialOrderPay(code) call as MaterialPayCollection's getOrderPayInfo
         * and hands the MaterialPayBean to setOrderPay.
         */
        public void getOrderPayInfo(String code)
        {
            ServiceFactory.createService(FactoryInters.class).materialOrderPay(code)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<MaterialPayBean>(mView)
                    {
                        @Override
                        public void onNext(MaterialPayBean data)
                        {
                            mView.setOrderPay(data);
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
