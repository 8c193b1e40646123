/*
 * Contract and presenter for the promotion-distribution screen. getData fetches a list of strings
 * from the advert endpoint and passes it to loadBannerData. On failure the base handler runs first
 * and then error() is called, so the view hears about failures as well as successes.
 */
package com.dw.localstoremerchant.presenter;

import com.dw.localstoremerchant.api.FactoryInters;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.List;

public interface PromotionDistributionCollection
{
    interface PromotionDistributionView extends BaseView
    {

        void loadBannerData(List<String> data);

        void error();
    }

    public class PromotionDistributionPresenter extends BasePresenter<PromotionDistributionView>
    {

        public void getData()
        {
            ServiceFactory.createService(FactoryInters.class).getPromotionDistributionAdvert()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<String>>(mView)
                    {
                        @Override
                        public void onNext(List<String> data)
                        {
                            mView.loadBannerData(data);
                        }

                        @Override
                        protected void onError(ApiException ex)
                        {
                            super.onError(ex);
                            // Called after super.onError for every ApiException, unlike most
                            // presenters in this package, which only delegate.
                            mView.error();
                        }
                    });
        }
    }
}
