/*
 * Validates and submits a goods item, uploads images temporarily, and loads an item's details.
 * addGoods and imgsTemp do not use ServiceFactory; they send their maps through OKHttpRequest with
 * the calling Activity and the view, and those maps can hold File objects and other values.
 * getGoodsInfo follows the same ServiceFactory and RxSubscriber path as the other presenters.
 * Results come back through three View callbacks: addSuccess, the JSON array returned by the
 * upload, or the GoodsBean.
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

public interface GoodsEditCollection {

    interface View extends BaseView {
        void addSuccess();

        void setGoodsInfo(GoodsBean goods);

        /**
         * Receives the "data" array of the upload response unchanged.
         */
        void saveImagesTempSuccess(JSONArray images);
    }

    class Presenter extends BasePresenter<View> {

        /**
         * 添加商品
         */
        public void addGoods(Activity activity, String id, String category_id, String name, File icon, String description, String goods_price, String weight, String lunch_box_fee, String limit_number, String discount, String is_limited, String quantity, String is_must, String property, String tags, String images, String detail) {
            // The required fields are checked in a fixed order and each check returns, so only the
            // first failure is shown as a warning and no request is sent.
            if (TextUtils.isEmpty(category_id)) {
                mView.showWarningMessage("请选择商品分类");
                return;
            }
            if (TextUtils.isEmpty(name)) {
                mView.showWarningMessage("请填写商品名称");
                return;
            }
            // An icon is required only when id is empty; with a non-empty id, a null icon passes
            // this check.
            if (icon == null && TextUtils.isEmpty(id)) {
                mView.showWarningMessage("请选择商品图片");
                return;
            }
            if (TextUtils.isEmpty(goods_price)) {
                mView.showWarningMessage("请填写商品价格");
                return;
            }
            if (TextUtils.isEmpty(weight)) {
                mView.showWarningMessage("请填写商品重量");
                return;
            }
            if (TextUtils.isEmpty(lunch_box_fee)) {
                mView.showWarningMessage("请填写商品包装费用");
                return;
            }
            // Quantity is required only when is_limited equals "1"; any other value, including
            // null, skips this check.
            if (TextUtils.equals(is_limited, "1") && TextUtils.isEmpty(quantity)) {
                mView.showWarningMessage("请填写商品库存数量");
                return;
            }
            if (TextUtils.isEmpty(lunch_box_fee)) {
                mView.showWarningMessage("请填写商品包装费用");
                return;
            }
            Map<String, Object> map = new HashMap<>();
            // An empty or null id is sent as "0". For example, id "" becomes "0", while id "15" is
            // sent as "15".
            map.put("id", TextUtils.isEmpty(id) ? "0" : id);
            map.put("category_id", category_id);

            map.put("name", name);
            // The File object itself goes into the map, and it may be null when id is set.
            map.put("icon", icon);
            map.put("description", description);
            map.put("goods_price", goods_price);


            map.put("weight", weight);
            map.put("lunch_box_fee", lunch_box_fee);
            map.put("limit_number", limit_number);
            map.put("discount", discount);

            map.put("is_limited", is_limited);
            // An empty quantity becomes "0", for example when is_limited is not "1" and the field
            // was left blank.
            map.put("quantity", TextUtils.isEmpty(quantity) ? "0" : quantity);
            map.put("is_must", is_must);
            map.put("property", property);

            map.put("tags", tags);
            map.put("images", images);
            map.put("detail", detail);

            // The request uses the addProduct endpoint constant, with the map as its body.
            new OKHttpRequest(activity, mView)
                    .initiate(FactoryInters.addProduct, map)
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

        /**
         * 图片临时上传
         */
        public void imgsTemp(Activity activity, Object... images) {
            Map<String, Object> map = new HashMap<>();
            // Keys are numbered from one, so three images become img1, img2 and img3. With no
            // images the map is empty and is still sent.
            for (int i = 0; i < images.length; i++) {
                map.put("img" + (i + 1), images[i]);
            }

            new OKHttpRequest(activity, mView)
                    .initiate(FactoryInters.imgsTemp, map)
                    .setOnResponseListener(new OKHttpRequest.OnResponseListener() {

                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            try {
                                // If the response has no "data" array, the JSONException is caught
                                // and printed, and the view is not called.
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
         * 商品详情
         */
        public void getGoodsInfo(String id) {
            // The id is passed unchanged and the resulting GoodsBean goes to the view as-is.
            ServiceFactory.createService(FactoryInters.class)
                    .productInfo(id)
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
