/*
 * Presenter for the store certification flow. It loads shop categories, area lists by id and any
 * existing certification record, and it submits a certification form. The three lookups go through
 * the FactoryInters service with DefaultTransformer and RxSubscriber and pass their results
 * straight to the view. Submission instead flattens an AuthRequestBean into a parameter map and
 * sends it with OKHttpRequest to FactoryInters.shopCertification, which is why it needs the
 * Activity.
 */
package com.dw.localstoremerchant.presenter;

import android.app.Activity;

import com.dw.localstoremerchant.api.FactoryInters;
import com.dw.localstoremerchant.api.OKHttpRequest;
import com.dw.localstoremerchant.bean.AreaBean;
import com.dw.localstoremerchant.bean.AuthRequestBean;
import com.dw.localstoremerchant.bean.ShopCateGoryBean;
import com.dw.localstoremerchant.bean.StoreCertifyBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface AuthCollection {

    interface AuthView extends BaseView {
        void setShopCateGory(List<ShopCateGoryBean> shopList);

        void setAreaList(List<AreaBean> areaList);

        void setStoreCertifyInfo(StoreCertifyBean storeCertifyInfo);

        void submitCertificationSuccess();
    }

    class AuthPresenter extends BasePresenter<AuthView> {
        public void getShopCategory() {
            ServiceFactory.createService(FactoryInters.class)
                    .shopCategory()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<ShopCateGoryBean>>(mView) {
                        @Override
                        public void onNext(List<ShopCateGoryBean> data) {
                            mView.setShopCateGory(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Passes id straight to getLocation and hands the resulting AreaBean list to setAreaList
         * unchanged.
         */
        public void getArea(String id) {
            ServiceFactory.createService(FactoryInters.class)
                    .getLocation(id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<AreaBean>>(mView) {
                        @Override
                        public void onNext(List<AreaBean> data) {
                            mView.setAreaList(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * authRequest must be non-null, and so must its other_certificate list, since the loop
         * reads its size.
         */
        public void shopCertification(Activity activity, AuthRequestBean authRequest) {
            Map<String, Object> map = new HashMap<>();
            map.put("category_id", authRequest.getCategory_id());
            map.put("shop_name", authRequest.getShop_name());
            map.put("province", authRequest.getProvince());
            map.put("city", authRequest.getCity());
            map.put("county", authRequest.getCounty());
            map.put("address", authRequest.getAddress());
            map.put("street", authRequest.getStreet());
            // A shop_type of 0 is sent as 3 and any other value passes through, so 0 becomes 3 and
            // 2 stays 2.
            map.put("shop_type", authRequest.getShop_type() == 0 ? 3 : authRequest.getShop_type());
            map.put("id_name", authRequest.getId_name());
            map.put("identification", authRequest.getIdentification());
            map.put("latitude", authRequest.getLatitude());
            map.put("longitude", authRequest.getLongitude());
            map.put("license", authRequest.getLicense());
            // Extra certificates become numbered keys starting at 1: a list of three gives img1,
            // img2 and img3, and an empty list adds none.
            for (int i = 0; i < authRequest.getOther_certificate().size(); i++) {
                map.put("img" + (i + 1), authRequest.getOther_certificate().get(i));
            }
            // Sent through OKHttpRequest rather than ServiceFactory, with the activity and view
            // passed in; the listener is attached to the object that initiate returns.
            new OKHttpRequest(activity, mView)
                    .initiate(FactoryInters.shopCertification, map)
                    .setOnResponseListener(new OKHttpRequest.OnResponseListener() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            // The JSON response is not read; any success simply tells the view the
                            // submission went through.
                            mView.submitCertificationSuccess();
                        }

                        @Override
                        public void onFailure(Exception e) {

                        }
                    });
        }

        /**
         * Fetches the current certification record and hands it to the view as parsed.
         */
        public void getStoreCertifyInfo() {
            ServiceFactory.createService(FactoryInters.class)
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
    }
}
