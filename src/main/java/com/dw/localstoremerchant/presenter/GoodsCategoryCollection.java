/*
 * Manages goods categories: listing them, reading one custom category, reordering them and
 * deleting a custom one. Each method sends one FactoryInters request through DefaultTransformer
 * and routes the reply to a View callback. Sorting is handled differently: it subscribes with a
 * CommonSubscriber that is not given mView and does nothing on success, so the view is not
 * notified when a new order is saved.
 */
package com.dw.localstoremerchant.presenter;

import com.dw.localstoremerchant.api.FactoryInters;
import com.dw.localstoremerchant.bean.CategoryListBean;
import com.dw.localstoremerchant.bean.CustomCategoryInfo;
import com.dw.localstoremerchant.bean.GoodsCategoryBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.CommonSubscriber;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.List;

public interface GoodsCategoryCollection {
    interface View extends BaseView {
        /**
         * Receives the inner list of the category response, or null when the response itself is
         * null.
         */
        void setCategoryList(List<GoodsCategoryBean> list);

        void setCustomCategotyInfo(CustomCategoryInfo info);

        void removeSuccess();
    }

    class Presenter extends BasePresenter<View> {
        /**
         * 获取分类列表
         */
        public void getCategoryList() {
            ServiceFactory.createService(FactoryInters.class)
                    .getCategoryList()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<CategoryListBean>(mView) {
                        @Override
                        public void onNext(CategoryListBean data) {
                            // A null response is passed on as a null list, not an empty one.
                            mView.setCategoryList(data == null ? null : data.getList());
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * 获取自定义分类信息
         */
        public void getCustomCategory(String id) {
            // The id goes to the server unchanged; nothing here checks it for empty or null.
            ServiceFactory.createService(FactoryInters.class)
                    .customCategoryInfo(id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<CustomCategoryInfo>(mView) {
                        @Override
                        public void onNext(CustomCategoryInfo data) {
                            mView.setCustomCategotyInfo(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * 分类排序
         *
         * @param sortJson 排序字符
         */
        public void productSort(String sortJson) {

            // Although this method is named productSort, it sends the order to the categorySort
            // endpoint, passing the caller-built sortJson string through as-is.
            ServiceFactory.createService(FactoryInters.class)
                    .categorySort(sortJson)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new CommonSubscriber() {
                        // A successful reply is ignored and no View callback runs.
                        @Override
                        public void onNext(Object data) {
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * 删除自定义分类
         */
        public void remove(String id) {
            ServiceFactory.createService(FactoryInters.class)
                    .delCustomCategory(id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            // The view is told only that the removal succeeded; reloading the list
                            // is left to it.
                            mView.removeSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }
}
