/*
 * Fetches the about-us content. getAboutUs calls the aboutUs endpoint through the ServiceFactory
 * and DefaultTransformer pipeline and passes the returned string unchanged to the view's
 * toAboutUs. Errors fall to RxSubscriber's default handling, with no view callback.
 */
package com.dw.localstoremerchant.presenter;

import com.dw.localstoremerchant.api.FactoryInters;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

public interface SetHomeCollection {
    interface View extends BaseView{
        void toAboutUs(String data);
    }
    class Presenter extends BasePresenter<View>{
        public void getAboutUs(){
            ServiceFactory
                    .createService(FactoryInters.class)
                    .aboutUs()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<String>(mView) {
                        @Override
                        public void onNext(String data) {
                            mView.toAboutUs(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }
}
