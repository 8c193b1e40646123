/*
 * Contract and presenter for creating and editing envelopes and for loading the list of payment
 * methods. Creation sends amount, count, time window, pay type and pay_password. It then branches
 * on the pay type, either finishing at once or handing the returned payment data to the view for a
 * second payment step. Editing and the pay-type lookup are single requests whose results go
 * straight to the view. All three go through a FactoryInters service, DefaultTransformer and an
 * RxSubscriber bound to mView.
 */
package com.dw.localstoremerchant.presenter;

import com.dw.localstoremerchant.api.FactoryInters;
import com.dw.localstoremerchant.bean.KeyValueBean;
import com.dw.localstoremerchant.bean.MaterialPayBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface AddEnvelopesCollection {

    interface AddEnvelopesView extends BaseView {
        void addSuccess();

        void editSuccess();

        void showPayType(List<KeyValueBean> dataList);

        /**
         * Called only for pay types 2 and 3, with the type parsed to an int and the
         * MaterialPayBean the server returned for that creation.
         */
        void startPay(int

                              payType, MaterialPayBean payData);
    }

    class AddEnvelopesPresenter extends BasePresenter<AddEnvelopesView> {
        /**
         * amount and pay_type are final so the anonymous subscriber can capture them; only
         * pay_type is read there.
         */
        public void AddEnvelopes(final String amount, String number, String start_time, String end_time, final String pay_type, String pay_password) {
            Map<String, Object> map = new HashMap<>();
            map.put("amount", amount);
            map.put("pay_password", pay_password);
            map.put("pay_type", pay_type);
            map.put("number", number);
            map.put("start_time", start_time);
            map.put("end_time", end_time);
            ServiceFactory.createService(FactoryInters.class)
                    .addEnvelopes(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<MaterialPayBean>(mView) {
                        @Override
                        public void onNext(MaterialPayBean data) {
                            // Pay type "1" finishes directly with addSuccess and "2" or "3" goes
                            // to startPay. Any other value, null included, gets no view callback
                            // at all.
                            if ("1".equals(pay_type)) {
                                mView.addSuccess();
                            } else if ("2".equals(pay_type) || "3".equals(pay_type)) {
                                // parseInt cannot fail here because only the strings "2" and "3"
                                // reach this line, giving 2 or 3.
                                mView.startPay(Integer.parseInt(pay_type), data);
                            }
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Unlike creation, the four values go to the service as separate arguments in this order
         * rather than as a map, and the response body is ignored.
         */
        public void editEnvelopes(String bonus_id, String number, String start_time, String end_time) {
            ServiceFactory.createService(FactoryInters.class)
                    .editEnvelopes(bonus_id, number, start_time, end_time)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            mView.editSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        public void getPayType() {
            ServiceFactory.createService(FactoryInters.class)
                    .getPayType()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<KeyValueBean>>(mView) {
                        @Override
                        public void onNext(List<KeyValueBean> data) {
                            // The list is passed on as received, with no filtering or sorting.
                            mView.showPayType(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }
}
