/*
 * Contract and presenter for placing a material order, either from the cart or directly for one
 * item. The two entry points call different service methods. Both deliver the resulting
 * MaterialDoneBean to doneSuccess, so the view handles one outcome whichever route was taken.
 */
package com.dw.localstoremerchant.presenter;

import com.dw.localstoremerchant.api.FactoryInters;
import com.dw.localstoremerchant.bean.MaterialDoneBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.Map;

public interface MaterialDoneCollection
{
    public interface View extends BaseView
    {
        void doneSuccess(MaterialDoneBean bean);
    }

    public class Presenter extends BasePresenter<View>
    {
        /**
         * Cart checkout: ids is forwarded as a single string built by the caller, and addressId is
         * passed as a separate argument.
         */
        public void doneCarOrder(String ids, String addressId)
        {
            ServiceFactory.createService(FactoryInters.class).materialDoneOrder(ids, addressId)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<MaterialDoneBean>(mView)
                    {
                        @Override
                        public void onNext(MaterialDoneBean data)
                        {
                            mView.doneSuccess(data);
                        }

                        @Override
                        protected void onError(ApiException ex)
                        {
                            // Failures stop at the base handler, so doneSuccess is not called for
                            // a rejected order.
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Direct purchase of one item, sent as a parameter map rather than as separate arguments.
         */
        public void doneOrder(String id, String sort, String quantity, String addressId)
        {
            Map<String, Object> map = new HashMap<>();
            map.put("id", id);
            map.put("sort", sort);
            map.put("quantity", quantity);
            // The address id goes under the key "address", while the other three keys match their
            // parameter names.
            map.put("address", addressId);

            ServiceFactory.createService(FactoryInters.class).materialDirectDoneOrder(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<MaterialDoneBean>(mView)
                    {
                        @Override
                        public void onNext(MaterialDoneBean data)
                        {
                            mView.doneSuccess(data);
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
