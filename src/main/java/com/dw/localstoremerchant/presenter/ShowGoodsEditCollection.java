/*
 * Handles editing a product: loading an existing one, uploading images to a temporary endpoint,
 * and submitting the product form. Uploads and the save go through OKHttpRequest, bound to the
 * Activity and view, and post a map whose values can be File objects. Loading uses the
 * ServiceFactory Rx pipeline instead. The two upload methods differ only in which view callback
 * receives the returned JSON array, so the view can keep the two image sets apart. A failed check
 * in addGoods warns and returns before any request is made.
 */
package com.dw.localstoremerchant.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.dw.localstoremerchant.api.FactoryInters;
import com.dw.localstoremerchant.api.OKHttpRequest;
import com.dw.localstoremerchant.bean.GoodsBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public interface ShowGoodsEditCollection {
    interface View extends BaseView{
         void saveImagesTempSuccess(JSONArray data);
         void saveBannerImagesTempSuccess(JSONArray data);
         void addSuccess();
         void setGoodsInfo(GoodsBean data);
    }
    class Presenter extends BasePresenter<View>{
        /**
         * Checks run in order: category, name, then icon. An id that is null or empty means a new
         * product; detail is always put in the map, even when null.
         */
        public void addGoods(Activity activity,String id, String categoryId, String name, File icon, String imgs, String detail){
            if (TextUtils.isEmpty(categoryId)){
                mView.showWarningMessage("请选择商品分类");
                return;
            }
            if (TextUtils.isEmpty(name)){
                mView.showWarningMessage("请填写商品名称");
                return;
            }
            // A new product needs an icon; an existing one may keep its current icon
            if ( icon == null &&  TextUtils.isEmpty(id)){
                mView.showWarningMessage("请选择商品图片");
                return;
            }

            Map<String, Object> map = new HashMap<>();
            // Example: id "" or null is sent as "0", while id "12" is sent as "12".
            map.put("id",TextUtils.isEmpty(id)?"0":id);
            map.put("category_id",categoryId);
            map.put("name",name);
            // When editing without a new icon, the key is still put with a null value.
            map.put("icon", icon);
            // images is omitted entirely when imgs is null or empty, instead of being sent blank.
            if (!TextUtils.isEmpty(imgs)) {
                map.put("images", imgs);
            }
            map.put("detail",detail);

            // Success only triggers addSuccess; the response body is not read.
            new OKHttpRequest(activity, mView)
                    .initiate(FactoryInters.addShowProduct, map)
                    .setOnResponseListener(new OKHttpRequest.OnResponseListener() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            mView.addSuccess();
                        }

                        @Override
                        public void onFailure(Exception e) {

                        }
                    });
        }

        // Uploads the images as img1, img2, ... and returns their temporary paths
        public void imgsTemp(Activity activity,Object... list){
            // Keys are numbered from 1, so three arguments become img1, img2 and img3. With no
            // arguments the map is empty, but the request is still sent.
            Map<String, Object> map = new HashMap<>();
            for (int i = 0; i < list.length; i++) {
                Object obj = list[i];
                map.put("img"+(i+1), obj);
            }

            new OKHttpRequest(activity, mView)
                    .initiate(FactoryInters.imgsTemp, map)
                    .setOnResponseListener(new OKHttpRequest.OnResponseListener() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            // If the response lacks a "data" array, getJSONArray throws and the
                            // exception is only printed, so no view callback fires.
                            try {
                               mView.saveImagesTempSuccess(jsonObject.getJSONArray("data"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {

                        }
                    });
        }
        /**
         * Same upload to the same imgsTemp endpoint as imgsTemp, but the array goes to
         * saveBannerImagesTempSuccess.
         */
        public void imgsTemps(Activity activity,Object... list){
            Map<String, Object> map = new HashMap<>();
            for (int i = 0; i < list.length; i++) {
                Object obj = list[i];
                map.put("img"+(i+1), obj);
            }

            new OKHttpRequest(activity, mView)
                    .initiate(FactoryInters.imgsTemp, map)
                    .setOnResponseListener(new OKHttpRequest.OnResponseListener() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            try {
                                mView.saveBannerImagesTempSuccess(jsonObject.getJSONArray("data"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {

                        }
                    });
        }

        /**
         * Loads a product by id and hands the parsed GoodsBean to setGoodsInfo to fill the form.
         */
        public void getGoodsInfo(String id){
            ServiceFactory
                    .createService(FactoryInters.class)
                    .showProductInfo(id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<GoodsBean>(mView) {
                        @Override
                        public void onNext(GoodsBean data) {
                            mView.setGoodsInfo(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }

}
