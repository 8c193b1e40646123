/*
 * Contract and presenter for paying a material order. getOrderPayInfo loads payment details for an
 * order code, and pay2Balance pays that code from the account balance with a password. Payment
 * info goes to setOrderPay and a successful balance payment goes to paySuccess. Both methods take
 * the order code as their key.
 */
package com.dw.localstoremerchant.presenter;

import com.dw.localstoremerchant.api.FactoryInters;
import com.dw.localstoremerchant.bean.MaterialPayBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

public interface MaterialPayCollection
{
    public interface View extends BaseView
    {
        void setOrderPay(MaterialPayBean data);

        void startPay(int type, MaterialPayBean data);

        void paySuccess();
    }

    public class Presenter extends BasePresenter<View>
    {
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

        /**
         * The code and password are passed as two arguments to materialOrderPayBalance. Any
         * response body is discarded, and only paySuccess is signalled.
         */
        public void pay2Balance(String code, String pwd)
        {
            ServiceFactory.createService(FactoryInters.class).materialOrderPayBalance(code, pwd)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView)
                    {
                        @Override
                        public void onNext(Object data)
                        {
                            mView.paySuccess();
                        }

                        // A failed payment reaches only the base onError, so paySuccess is not
                        // called for it.
                        @Override
                        protected void onError(ApiException ex)
                        {
                            super.onError(ex);
                        }
                    });
        }


    }
}
