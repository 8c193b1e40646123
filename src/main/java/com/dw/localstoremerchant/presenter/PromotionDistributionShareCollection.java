/*
 * Contract and presenter for the distribution share screen. getData requests the distribution
 * advert bean and passes it to setData. It mirrors PromotionDistributionCollection but calls
 * getDistributionAds and returns a single bean rather than a list of strings.
 */
package com.dw.localstoremerchant.presenter;

import com.dw.localstoremerchant.api.FactoryInters;
import com.dw.localstoremerchant.bean.PromotionDistributionAdvertBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

public interface PromotionDistributionShareCollection
{
    public interface IView extends BaseView
    {

        void setData(PromotionDistributionAdvertBean data);

        void error();
    }

    public class Presenter extends BasePresenter<IView>
    {
        public void getData()
        {
            ServiceFactory.createService(FactoryInters.class).getDistributionAds()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<PromotionDistributionAdvertBean>(mView)
                    {
                        @Override
                        public void onNext(PromotionDistributionAdvertBean data)
                        {
                            mView.setData(data);
                        }

                        @Override
                        protected void onError(ApiException ex)
                        {
                            super.onError(ex);
                            // After the base handler, error() is called for any ApiException, so
                            // the view is told about the failure as well.
                            mView.error();
                        }
                    });

        }
    }
}
