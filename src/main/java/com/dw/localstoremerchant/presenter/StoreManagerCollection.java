/*
 * Manages store profile data: it loads store and certification info, saves single promotion or
 * setting fields by key, and uploads a portrait or a video. Reads and key/value edits use the
 * ServiceFactory Rx pipeline. Uploads go through OKHttpRequest, except uploadPortrait, which posts
 * directly through xUtils with the session id from LoginManager. OnHandlerRequest is the shared
 * result callback: it carries a success flag and a key, which is either the edited field name or
 * "portrait", so the view can match each result to its field.
 */
package com.dw.localstoremerchant.presenter;

import android.app.Activity;

import com.dw.localstoremerchant.LoginManager;
import com.dw.localstoremerchant.api.FactoryInters;
import com.dw.localstoremerchant.api.OKHttpRequest;
import com.dw.localstoremerchant.bean.StoreCertifyBean;
import com.dw.localstoremerchant.bean.StoreManagerBean;
import com.orhanobut.logger.Logger;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public interface StoreManagerCollection {
    interface StoreManagerView extends BaseView {
        void setStoreManagerInfo(StoreManagerBean data);

        void setStoreCertifyInfo(StoreCertifyBean certifyInfo);

        /**
         * result is false only when editPromotion or setStoreSetting fails; the portrait uploads
         * call this only with true.
         */
        void OnHandlerRequest(boolean result, String key);

        void uploadVideoSuccess();
    }

    class StoreManagerPresenter extends BasePresenter<StoreManagerView> {
        /**
         * Fetches certification details and forwards them unchanged to setStoreCertifyInfo.
         */
        public void getStoreCertifyInfo() {
            ServiceFactory
                    .createService(FactoryInters.class)
                    .getStoreCertifyInfo()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<StoreCertifyBean>(mView) {
                        @Override
                        public void onNext(StoreCertifyBean data) {
                            mView.setStoreCertifyInfo(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        public void getStoreInfo() {
            ServiceFactory
                    .createService(FactoryInters.class)
                    .getStoreInfo()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<StoreManagerBean>(mView) {
                        @Override
                        public void onNext(StoreManagerBean data) {
                            mView.setStoreManagerInfo(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }


        /**
         * Posts the file under "portrait" through OKHttpRequest and reports with key "portrait".
         * Unlike uploadPortrait, it shows no success message of its own.
         */
        public void uploadPortrait1(Activity activity, File file) {
            Map<String, Object> map = new HashMap<>();
            map.put("portrait", file);
            new OKHttpRequest(activity, mView)
                    .initiate(FactoryInters.shopPortrait, map)
                    .setOnResponseListener(new OKHttpRequest.OnResponseListener() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            mView.OnHandlerRequest(true, "portrait");
                        }

                        @Override
                        public void onFailure(Exception e) {

                        }
                    });
        }

        // Uploads the portrait through xUtils, sending the session id with the file
        public void uploadPortrait(Activity activity, File file) {


            // Hidden in onFinished, which xUtils calls after success, error or cancellation alike,
            // so the indicator is cleared on every outcome.
            mView.showLoading();
            RequestParams rp = new RequestParams(FactoryInters.shopPortrait);
            // Requires a logged-in session: if getLogin() returned null, this line would throw
            // before any request is sent.
            rp.addBodyParameter("sessionid", LoginManager.getInstance().getLogin().getSessionid());
            rp.addBodyParameter("portrait", file);
            x.http().post(rp, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The raw response is logged at error level only; success is decided by xUtils
                    // delivering onSuccess, not by reading the body.
                    Logger.e("result=" + result);
                    mView.showSuccessMessage("头像已更改");
                    mView.OnHandlerRequest(true, "portrait");
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    mView.hideLoading();
                }
            });
        }

        /**
         * key names the promotion field and val is its new value. The same key comes back through
         * OnHandlerRequest on both success and failure, so the view knows which field the result
         * belongs to.
         */
        public void editPromotion(String key, Object val) {
            ServiceFactory
                    .createService(FactoryInters.class)
                    .editPromotion(key, val)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            mView.OnHandlerRequest(true, key);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            // Runs after the base error handling, so the view also gets an
                            // explicit false result for this key.
                            mView.OnHandlerRequest(false, key);
                        }
                    });
        }

        /**
         * Same key/value pattern as editPromotion, but sent to the store settings endpoint.
         */
        public void setStoreSetting(String key, Object val) {
            ServiceFactory
                    .createService(FactoryInters.class)
                    .setStoreSetting(key, val)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            mView.OnHandlerRequest(true, key);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            mView.OnHandlerRequest(false, key);
                        }
                    });
        }

        /**
         * Uses initiateByVideo rather than initiate and posts the file under "video"; success goes
         * to uploadVideoSuccess.
         */
        public void commitVideo(Activity activity, File file) {
            Map<String, Object> map = new HashMap<>();
            map.put("video", file);

            new OKHttpRequest(activity, mView)
                    .initiateByVideo(FactoryInters.shopVideo, map)
                    .setOnResponseListener(new OKHttpRequest.OnResponseListener() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            mView.uploadVideoSuccess();
                        }

                        @Override
                        public void onFailure(Exception e) {

                        }
                    });
        }

    }
}
