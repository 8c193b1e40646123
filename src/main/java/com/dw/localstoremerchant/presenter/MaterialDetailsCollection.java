/*
 * Contract and presenter for one material's detail screen. getMaterialDetails fetches the item by
 * id and passes it to setMaterialDetails, and addToCar posts the cart request and calls
 * addToCarSuccess when it succeeds. Both calls go through ServiceFactory and DefaultTransformer,
 * and failures are handled only by RxSubscriber's own onError.
 */
package com.dw.localstoremerchant.presenter;

import com.dw.localstoremerchant.api.FactoryInters;
import com.dw.localstoremerchant.bean.MaterialDetailsBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.Map;

public interface MaterialDetailsCollection
{
    public interface View extends BaseView
    {
        void setMaterialDetails(MaterialDetailsBean data);

        void addToCarSuccess();
    }

    public class Presenter extends BasePresenter<View>
    {
        public void getMaterialDetails(String id)
        {
            ServiceFactory.createService(FactoryInters.class).materialInfo(id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<MaterialDetailsBean>(mView)
                    {
                        @Override
                        public void onNext(MaterialDetailsBean data)
                        {
                            mView.setMaterialDetails(data);
                        }

                        @Override
                        protected void onError(ApiException ex)
                        {
                            // Only delegates to the base handler; the view gets no extra callback
                            // when loading fails.
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Builds the same id, quantity and sort map as the cart screen's addToCar, but reports
         * through addToCarSuccess and subscribes with an RxSubscriber bound to mView.
         */
        public void addToCar(String id, String quantity, String sort)
        {

            Map<String, Object> map = new HashMap<>();
            map.put("id", id);
            map.put("quantity", quantity);
            map.put("sort", sort);

            ServiceFactory.createService(FactoryInters.class).materialAddToCart(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView)
                    {
                        @Override
                        public void onNext(Object data)
                        {
                            // The response body is ignored; only the fact that onNext ran matters.
                            mView.addToCarSuccess();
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
