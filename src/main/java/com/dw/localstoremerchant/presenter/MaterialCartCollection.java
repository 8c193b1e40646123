/*
 * Contract and presenter for the material shopping cart. The presenter loads the cart list, adds
 * an item and removes an item through the FactoryInters service, and hands each result to the
 * View. Each request is built by ServiceFactory, passed through DefaultTransformer and subscribed
 * to. Success is reported in onNext, and errors go only to the subscriber's own onError. Add and
 * remove both end in handleSuucess, told apart by the "add" or "remove" tag, so the view decides
 * how to refresh.
 */
package com.dw.localstoremerchant.presenter;

import com.dw.localstoremerchant.api.FactoryInters;
import com.dw.localstoremerchant.bean.MaterialCarBean;
import com.dw.localstoremerchant.bean.MaterialCarParentBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.CommonSubscriber;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.Map;

public interface MaterialCartCollection
{
    public interface View extends BaseView
    {
        void setMaterialCart(MaterialCarParentBean data);

        /**
         * Receives the tag "add" with a null bean, or "remove" with the bean that was deleted, so
         * implementations must check the tag before using bean.
         */
        void handleSuucess(MaterialCarBean bean, String handleType);
    }

    public class Presenter extends BasePresenter<View>
    {

        /**
         * Loads the whole cart and passes the returned parent bean to setMaterialCart unchanged.
         */
        public void getMaterialCart()
        {
            ServiceFactory.createService(FactoryInters.class).materialGetCartList()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<MaterialCarParentBean>(mView)
                    {
                        @Override
                        public void onNext(MaterialCarParentBean data)
                        {
                            mView.setMaterialCart(data);
                        }

                        @Override
                        protected void onError(ApiException ex)
                        {
                            super.onError(ex);
                        }
                    });
        }

        public void addToCar(String id, String quantity, String sort)
        {
            // All three values are sent as strings under the keys id, quantity and sort, exactly
            // as the caller gives them.
            Map<String, Object> map = new HashMap<>();
            map.put("id", id);
            map.put("quantity", quantity);
            map.put("sort", sort);
            ServiceFactory.createService(FactoryInters.class).materialAddToCart(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new CommonSubscriber<Object>()
                    {
                        @Override
                        public void onNext(Object data)
                        {
                            // No bean is passed for an add; the view only learns that the request
                            // succeeded.
                            mView.handleSuucess(null, "add");
                        }

                        @Override
                        protected void onError(ApiException ex)
                        {
                            super.onError(ex);
                        }
                    });
        }

        public void remove(MaterialCarBean bean)
        {
            // A null bean sends no request and produces no callback at all.
            if (bean != null)
            {
                ServiceFactory.createService(FactoryInters.class).materialRemoveCarGoods(bean.getId())
                        .compose(new DefaultTransformer<>())
                        .subscribe(new RxSubscriber<Object>(mView)
                        {
                            @Override
                            public void onNext(Object data)
                            {
                                // The caller's own bean is returned so the view can drop that row.
                                mView.handleSuucess(bean, "remove");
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
}
