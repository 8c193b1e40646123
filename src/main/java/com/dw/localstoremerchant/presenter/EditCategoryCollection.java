/*
 * Contract and presenter for editing a goods category: loading the main categories, loading the
 * sub-categories under one main category, and saving the edit. getLessCategory takes a main
 * category id, and editGoodsCategory needs both a parent_id and a category_id. editGoodsCategory
 * checks its inputs first and shows one warning for the first empty field, sending no request in
 * that case. Each request goes through ServiceFactory, FactoryInters, DefaultTransformer and an
 * RxSubscriber bound to mView. Errors reach only the base onError.
 */
package com.dw.localstoremerchant.presenter;

import android.text.TextUtils;

import com.dw.localstoremerchant.api.FactoryInters;
import com.dw.localstoremerchant.bean.GoodsCategoryBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface EditCategoryCollection {
    interface View extends BaseView {
        void setMainCategoryList(List<GoodsCategoryBean> list);

        void setLessCategoryList(List<GoodsCategoryBean> list);

        void editSuccess();
    }

    class Presenter extends BasePresenter<View> {
        /**
         * The main category list is delivered to setMainCategoryList as returned, including null
         * or empty.
         */
        public void getMainCategory() {
            ServiceFactory
                    .createService(FactoryInters.class)
                    .goodsMainCategory()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<GoodsCategoryBean>>(mView) {
                        @Override
                        public void onNext(List<GoodsCategoryBean> data) {
                            mView.setMainCategoryList(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * mainId is passed unchanged to goodsLessCategory, and the result reaches
         * setLessCategoryList as returned.
         */
        public void getLessCategory(String mainId) {
            ServiceFactory
                    .createService(FactoryInters.class)
                    .goodsLessCategory(mainId)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<GoodsCategoryBean>>(mView) {
                        @Override
                        public void onNext(List<GoodsCategoryBean> data) {
                            mView.setLessCategoryList(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Checks parent_id, then category_id, then cat_name, and warns about the first empty one.
         * id is not checked, so it may be null or empty and is still sent.
         */
        public void editGoodsCategory( String id,String parent_id,String category_id,String cat_name) {
            if (TextUtils.isEmpty(parent_id)) {
                mView.showWarningMessage("请选择主分类");
            } else if (TextUtils.isEmpty(category_id)) {
                mView.showWarningMessage("请选择次分类");
            } else if (TextUtils.isEmpty(cat_name)) {
                mView.showWarningMessage("请填写分类名称");
            } else {
                // All four keys are always put, even when id is null, and the same
                // addGoodsCategory call is used whatever id holds.
                Map<String, Object> map = new HashMap<>();
                map.put("id",id);
                map.put("parent_id", parent_id);
                map.put("category_id", category_id);
                map.put("cat_name", cat_name);
                ServiceFactory
                        .createService(FactoryInters.class)
                        .addGoodsCategory(map)
                        .compose(new DefaultTransformer<>())
                        .subscribe(new RxSubscriber<Object>(mView) {
                            @Override
                            public void onNext(Object data) {
                                // editSuccess is the only callback; neither category list is
                                // reloaded here.
                                mView.editSuccess();
                            }

                            @Override
                            protected void onError(ApiException ex) {
                                super.onError(ex);
                            }
                        });
            }
        }
    }
}
