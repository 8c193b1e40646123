/*
 * Drives the goods management screen: it loads all categories, pages goods within a category, and
 * sorts, lists/delists or deletes goods. All three write operations report success through one
 * view callback, onHandSuccess, with a tag string of "sort", "sale" or "delete", so an
 * implementation must branch on that tag. The two reads hand the server's list straight to the
 * view without unwrapping an inner field. Like the other presenters, every request is created
 * through ServiceFactory and subscribed with an RxSubscriber bound to mView.
 */
package com.dw.localstoremerchant.presenter;

import com.dw.localstoremerchant.api.FactoryInters;
import com.dw.localstoremerchant.bean.ComGoodsBean;
import com.dw.localstoremerchant.bean.GoodsCategoryBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.List;

public interface GoodsManagerCollection {

    interface View extends BaseView {
        /**
         * Receives the category list exactly as the endpoint returns it.
         */
        void setCategoryInfo(List<GoodsCategoryBean> categoryInfo);

        void setProductList(List<ComGoodsBean> list);

        /**
         * In this presenter, type is one of "sort", "sale" or "delete", depending on which write
         * succeeded.
         */
        void onHandSuccess(String type);
    }

    class Presenter extends BasePresenter<View> {

        /**
         * 获取商品分类信息
         */
        public void getCategoryInfo() {
            ServiceFactory.createService(FactoryInters.class)
                    .getAllCategory()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<GoodsCategoryBean>>(mView) {
                        @Override
                        public void onNext(List<GoodsCategoryBean> data) {
                            mView.setCategoryInfo(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * 获取商品列表
         */
        public void getProductList(String cateId, int order, int page) {
            // cateId, order and page are passed straight through as the endpoint arguments, with
            // no validation here.
            ServiceFactory.createService(FactoryInters.class)
                    .productList(cateId, order, page)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<ComGoodsBean>>(mView) {
                        @Override
                        public void onNext(List<ComGoodsBean> data) {
                            // Each page's list is handed over as-is; accumulating pages is left to
                            // the view.
                            mView.setProductList(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * 商品排序
         *
         * @param sortJson 排序字符
         */
        public void productSort(String sortJson) {
            // sortJson is built by the caller and sent unchanged to the productSort endpoint.
            ServiceFactory.createService(FactoryInters.class)
                    .productSort(sortJson)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            mView.onHandSuccess("sort");
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * 商品上下架
         */
        public void productOnSale(String id, String type) {
            // The id and type are sent as given. The view always receives "sale", whatever the
            // type value.
            ServiceFactory.createService(FactoryInters.class)
                    .productOnSale(id, type)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            mView.onHandSuccess("sale");
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * 删除商品
         */
        public void delProduct(String id) {
            ServiceFactory.createService(FactoryInters.class)
                    .delProduct(id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            // After a delete, the view receives the "delete" tag without the id,
                            // so it must remember which item was removed.
                            mView.onHandSuccess("delete");
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }
}
