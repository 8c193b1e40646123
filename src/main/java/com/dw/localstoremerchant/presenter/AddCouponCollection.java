/*
 * Pairs a view contract with a presenter that creates a cash coupon. The presenter sends six
 * string fields as a map through the FactoryInters service and, on a successful response, tells
 * the view through addSuccess.
 */
package com.dw.localstoremerchant.presenter;

import com.dw.localstoremerchant.api.FactoryInters;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.Map;

public interface AddCouponCollection {

    interface AddCouponView extends BaseView {
        void addSuccess();
    }

    class AddCouponPresenter extends BasePresenter<AddCouponView> {
        public void addCoupon(String money, String number, String valid_day, String condition, String start_time, String end_time) {
            // Map keys are the request parameter names and must stay as written; values are passed
            // through unvalidated, nulls included.
            Map<String, Object> map = new HashMap<>();
            map.put("money", money);
            map.put("number", number);
            map.put("valid_day", valid_day);
            map.put("condition", condition);
            map.put("start_time", start_time);
            map.put("end_time", end_time);
            ServiceFactory.createService(FactoryInters.class)
                    .addCashCoupon(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            // The response body is ignored; any successful emission counts as
                            // done.
                            mView.addSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            // Only the RxSubscriber base handles failures, so the view never
                            // receives addSuccess on error.
                            super.onError(ex);
                        }
                    });
        }
    }
}
