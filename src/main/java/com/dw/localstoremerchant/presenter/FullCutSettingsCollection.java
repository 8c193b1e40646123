/*
 * Reads and saves a store's spend-threshold discount (full-cut) campaign. getFullCut passes the
 * server's FullCutBean straight to the view. setFullCut first checks the start time, end time and
 * rule locally, shows a warning and stops at the first missing one, and only then posts the three
 * values as a map. The rule arrives already serialized as a string, and success is reported with
 * no payload.
 */
package com.dw.localstoremerchant.presenter;

import android.text.TextUtils;

import com.dw.localstoremerchant.api.FactoryInters;
import com.dw.localstoremerchant.bean.FullCutBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.Map;

public interface FullCutSettingsCollection {

    interface View extends BaseView {
        void setFullCutInfo(FullCutBean info);

        void setFullCutSettingsSuccess();
    }

    class Presenter extends BasePresenter<View> {

        /**
         * 获取满减设置
         */
        public void getFullCut() {
            ServiceFactory.createService(FactoryInters.class)
                    .getFullCut()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<FullCutBean>(mView) {
                        @Override
                        public void onNext(FullCutBean data) {
                            mView.setFullCutInfo(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * 满减设置
         */
        public void setFullCut(String start_time, String end_time, String rule) {
            // The checks run in field order and each one returns, so only the first problem is
            // shown. For example, with both times empty the user sees only the start-time warning.
            if (TextUtils.isEmpty(start_time)) {
                mView.showWarningMessage("请填写活动开始时间");
                return;
            }

            if (TextUtils.isEmpty(end_time)) {
                mView.showWarningMessage("请填写活动结束时间");
                return;
            }

            // The text "[]" means no rule tiers were entered, so it is rejected just like an empty
            // or null string.
            if (TextUtils.isEmpty(rule) || TextUtils.equals(rule, "[]")) {
                mView.showWarningMessage("请填写满减活动规则");
                return;
            }

            // The map keys match the server's field names and carry the values unchanged.
            Map<String, Object> map = new HashMap<>();
            map.put("start_time", start_time);
            map.put("end_time", end_time);
            map.put("rule", rule);

            ServiceFactory.createService(FactoryInters.class)
                    .setFullCut(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            // The server reply is ignored; only success is signalled to the view.
                            mView.setFullCutSettingsSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }
}
