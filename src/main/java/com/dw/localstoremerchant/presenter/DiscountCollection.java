/*
 * Contract and presenter for the store's discount settings: reading the current settings, reading
 * a description text, and changing a single promotion field. getDiscountInfo chains into
 * getDiscountDesc on success, so the description is requested only after the settings arrive, and
 * never when they fail. editPromotion echoes its key back to the view on both success and failure.
 * One callback can therefore tell which field's change finished and whether it worked.
 */
package com.dw.localstoremerchant.presenter;

import com.dw.localstoremerchant.api.FactoryInters;
import com.dw.localstoremerchant.bean.DisCountBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

public interface DiscountCollection {
    interface View extends BaseView {
        /**
         * isSuccess tells whether editPromotion succeeded, and type carries the key that was
         * passed to it.
         */
        void OnHandlerRequest(boolean isSuccess, String type);

        void setDiscountInfo(DisCountBean info);

        void setDesc(String desc);
    }

    class Presenter extends BasePresenter<View> {
        /**
         * Can be called on its own, but getDiscountInfo also calls it after each successful info
         * load.
         */
        public void getDiscountDesc() {
            ServiceFactory
                    .createService(FactoryInters.class)
                    .getDiscountDesc()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<String>(mView) {
                        @Override
                        public void onNext(String data) {
                            mView.setDesc(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        public void getDiscountInfo(){
            ServiceFactory
                    .createService(FactoryInters.class)
                    .getDiscountInfo()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<DisCountBean>(mView) {
                        @Override
                        public void onNext(DisCountBean data) {
                            mView.setDiscountInfo(data);
                            // Runs after setDiscountInfo, so the view gets the settings before the
                            // description. A failed info load never reaches this request.
                            getDiscountDesc();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * key and value go to editPromotion unchanged. Because value is an Object, its type is
         * whatever the caller passes for that key.
         */
        public void editPromotion(String key,Object value) {
            ServiceFactory
                    .createService(FactoryInters.class)
                    .editPromotion(key,value)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            mView.OnHandlerRequest(true,key);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            // Runs after the base error handling and passes the same key, so the
                            // view learns which field's change failed.
                            mView.OnHandlerRequest(false,key);
                        }
                    });
        }
    }
}
