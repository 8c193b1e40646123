/*
 * Two-step save for shop picture sets: imgsTemp sends the pictures in order and hands the returned
 * array to the view as JSON text, and the view then passes that text to saveStoreAdvert or
 * saveStoreEnvironment, which post it and report success back. View is the contract the screen
 * implements; Presenter reaches it through mView from BasePresenter and calls it once its request
 * ends.
 */
package com.dw.localstoremerchant.presenter;

import android.app.Activity;

import com.dw.localstoremerchant.api.FactoryInters;
import com.dw.localstoremerchant.api.OKHttpRequest;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 店铺广告 / 店铺环境图片：先把图片（新选的本地文件和已有的网络地址）交给 imgsTemp，
 * 再把返回的图片数组保存为店铺广告或店铺环境。
 */
public interface StoreImagesCollection {

    /**
     * Implemented by the screen; each method is a callback the Presenter makes once a request has
     * ended.
     */
    interface View extends BaseView {
        /**
         * imgsTemp 完成，data 为图片数组的 JSON 文本
         */
        void saveImagesTempSuccess(String data);

        /**
         * Called after saveStoreEnvironment succeeds, just after the success message is shown.
         */
        void saveStoreEnviromentSuccess();

        void saveStoreAdvertSuccess();
    }

    class Presenter extends BasePresenter<View> {

        /**
         * 图片临时上传。按顺序以 img1、img2… 提交：File 作为文件上传，String 为已有图片地址原样提交
         */
        public void imgsTemp(Activity activity, List<Object> images) {
            // A null list and an empty one are handled alike: no request is made and the view gets
            // the text of an empty JSON array, "[]", at once.
            if (images == null || images.isEmpty()) {
                // 没有图片时不用上传，直接保存空列表
                mView.saveImagesTempSuccess(new JSONArray().toString());
                return;
            }
            // HashMap keeps no order, so the order lives only in the key numbers: three pictures
            // become img1, img2 and img3. Each value goes in as it is, a File or a String.
            Map<String, Object> map = new HashMap<>();
            for (int i = 0; i < images.size(); i++) {
                map.put("img" + (i + 1), images.get(i));
            }
            new OKHttpRequest(activity, mView)
                    .initiate(FactoryInters.imgsTemp, map)
                    .setOnResponseListener(new OKHttpRequest.OnResponseListener() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            // When mView is null the screen is gone, so the reply is dropped
                            // without any callback.
                            if (mView == null) return;
                            JSONArray data = jsonObject.optJSONArray("data");
                            // optJSONArray gives null both when data is missing and when it is not
                            // an array; either case counts as a failed upload and the view gets an
                            // error instead of a result.
                            if (data == null) {
                                mView.showErrorMessage("图片上传失败");
                                return;
                            }
                            // Passed on as JSON text, matching the String parameter the two save
                            // methods take.
                            mView.saveImagesTempSuccess(data.toString());
                        }

                        @Override
                        public void onFailure(Exception e) {

                        }
                    });
        }

        /**
         * 保存店铺广告
         */
        public void saveStoreAdvert(String images) {
            // Builds the service from FactoryInters, applies DefaultTransformer and subscribes;
            // the reply body is ignored and only its arrival counts as success, while errors go to
            // RxSubscriber's own handling through super.onError.
            ServiceFactory.createService(FactoryInters.class)
                    .addStoreAds(images)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object o) {
                            mView.showSuccessMessage("店铺广告已保存");
                            mView.saveStoreAdvertSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * 保存店铺环境
         */
        public void saveStoreEnvironment(String images) {
            // Same flow as saveStoreAdvert, but through addStoreImg and ending in
            // saveStoreEnviromentSuccess.
            ServiceFactory.createService(FactoryInters.class)
                    .addStoreImg(images)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object o) {
                            mView.showSuccessMessage("店铺环境已保存");
                            mView.saveStoreEnviromentSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }
}
