/*
 * Fetches two description texts in one request and gives them to the view as separate strings.
 */
package com.dw.localstoremerchant.presenter;

import com.dw.localstoremerchant.api.FactoryInters;
import com.dw.localstoremerchant.bean.DescriptionModel;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

public interface AuthModelCollection {
    interface AuthModelView extends BaseView {
        void setDesc(String to_store_desc, String to_door_desc);
    }

    class AuthModelPresenter extends BasePresenter<AuthModelView> {
        /**
         * Takes no input and keeps no state. Each call makes a fresh request through the
         * FactoryInters service, and errors get only RxSubscriber's base handling.
         */
        public void getDescription() {

            ServiceFactory.createService(FactoryInters.class)
                    .getDescription()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<DescriptionModel>(mView) {

                        @Override
                        public void onNext(DescriptionModel data) {
                            // Order matters here: to_store_desc is passed first and to_door_desc
                            // second, matching the parameter order of setDesc.
                            mView.setDesc(data.getTo_store_desc(),data.getTo_door_desc());
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }

}
