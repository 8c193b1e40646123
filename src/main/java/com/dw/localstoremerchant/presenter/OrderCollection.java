/*
 * Contract and presenter for the store's customer orders: a paged list filtered by status and
 * type, one order's details found by id or by verification code, the take, arrive and delete
 * actions, and a tracking link. List, detail, take, delete and arrive build a HashMap of
 * parameters, while tracking passes its id directly. Each success maps to its own View callback.
 * Only the list request adds extra error handling, calling listNetError for two specific error
 * codes.
 */
package com.dw.localstoremerchant.presenter;

import android.text.TextUtils;

import com.dw.localstoremerchant.api.FactoryInters;
import com.dw.localstoremerchant.bean.OrderDetailBean;
import com.dw.localstoremerchant.bean.OrderParentBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;

public interface OrderCollection
{
    /**
     * View callbacks fired by OrderPresenter. takeBack, deleteBack and arriveBack carry no data,
     * only the fact that the action succeeded.
     */
    interface OrderView extends BaseView
    {
        void setList(OrderParentBean data);

        void listNetError();

        void setDetail(OrderDetailBean data);

        void takeBack();

        void deleteBack();

        void arriveBack();

        void setOrderTracking(String url);
    }


    public class OrderPresenter extends BasePresenter<OrderView>
    {
        /**
         * Parameter names differ from the keys sent: state goes out as "status" and store_type as
         * "expense_type". For example, getList(2, 1, 0) sends page 2, status 1 and expense_type 0.
         */
        public void getList(int page, int state, int store_type)
        {
            HashMap<String, Object> params = new HashMap<>();
            params.put("page", page);
            params.put("status", state);
            params.put("expense_type", store_type);
            ServiceFactory
                    .createService(FactoryInters.class)
                    .orderList(params)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<OrderParentBean>(mView)
                    {
                        @Override
                        public void onNext(OrderParentBean data)
                        {
                            mView.setList(data);
                        }

                        @Override
                        protected void onError(ApiException ex)
                        {
                            // The base handler runs first. Codes 1003 and 1002 then also trigger
                            // listNetError, while any other code stops at the base handler.
                            super.onError(ex);
                            if (ex.code == 1003 || ex.code == 1002)
                            {
                                mView.listNetError();
                            }
                        }
                    });
        }

        public void getDetail(String id, String verCode)
        {
            HashMap<String, Object> params = new HashMap<>();
            // The id branch is taken whenever id is non-empty; TextUtils.isEmpty treats both null
            // and "" as empty.
            if (!TextUtils.isEmpty(id))
            {
                params.put("id", id);
                // Both code fields are set to "0", so the request always carries all three keys.
                params.put("code", "0");
                params.put("verification_code", "0");
            } else
            {
                // Without an id, the verification code is sent instead, with id and code as "0".
                // For example, getDetail(null, "A1") sends id "0", verification_code "A1" and code
                // "0".
                params.put("id", "0");
                params.put("verification_code", verCode);
                params.put("code", "0");
            }
            ServiceFactory
                    .createService(FactoryInters.class)
                    .getOutInfo(params)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<OrderDetailBean>(mView)
                    {
                        @Override
                        public void onNext(OrderDetailBean data)
                        {
                            mView.setDetail(data);
                        }

                        @Override
                        protected void onError(ApiException ex)
                        {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Sends only the id in a map; takeBack fires on success with no payload.
         */
        public void takeOrder(String id)
        {
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", id);
            ServiceFactory
                    .createService(FactoryInters.class)
                    .takeOrder(params)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView)
                    {
                        @Override
                        public void onNext(Object data)
                        {
                            mView.takeBack();
                        }

                        @Override
                        protected void onError(ApiException ex)
                        {
                            super.onError(ex);
                        }
                    });

        }

        /**
         * Same one-key map as takeOrder, reported through deleteBack.
         */
        public void deleteOrder(String id)
        {
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", id);
            ServiceFactory
                    .createService(FactoryInters.class)
                    .deleteOrder(params)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView)
                    {
                        @Override
                        public void onNext(Object data)
                        {
                            mView.deleteBack();
                        }

                        @Override
                        protected void onError(ApiException ex)
                        {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Same one-key map again, reported through arriveBack.
         */
        public void arriveOrder(String id)
        {
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", id);
            ServiceFactory
                    .createService(FactoryInters.class)
                    .arriveOrder(params)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView)
                    {
                        @Override
                        public void onNext(Object data)
                        {
                            mView.arriveBack();
                        }

                        @Override
                        protected void onError(ApiException ex)
                        {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Unlike the map-based actions, the id is passed directly, and the returned string is
         * handed to setOrderTracking as the url.
         */
        public void getOrderTracking(String id)
        {
            ServiceFactory.createService(FactoryInters.class).orderTracking(id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<String>(mView)
                    {
                        @Override
                        public void onNext(String data)
                        {
                            mView.setOrderTracking(data);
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
