/*
 * Supports product list management: it loads categories and paged product lists, and sends sort,
 * on-sale and delete changes. Each method calls one endpoint through the ServiceFactory,
 * DefaultTransformer and RxSubscriber pipeline bound to mView. The three change operations share
 * onHandSuccess and identify themselves with the tags "sort", "sale" and "delete", so the view can
 * branch on which one succeeded. Failures go only to the base subscriber's handling.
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

public interface ShowGoodsManagerCollection {

    interface View extends BaseView{
        void setCategoryInfo(List<GoodsCategoryBean> list);
        void setProductList( List<ComGoodsBean> list);
        /**
         * Receives "sort", "sale" or "delete"; it is called only on success, never on failure.
         */
        void onHandSuccess(String type);
    }

    class Presenter extends BasePresenter<View>{
        /**
         * Takes no parameters and forwards the parsed category list unchanged to setCategoryInfo.
         */
        public void getCategoryInfo(){
            ServiceFactory
                    .createService(FactoryInters.class)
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
         * Passes category_id, set and page straight to the server. The presenter keeps no paging
         * state, so the caller must track the current page and decide whether setProductList
         * results append to or replace what is shown.
         */
        public void getProductList(String category_id,int set,int page){

            ServiceFactory
                    .createService(FactoryInters.class)
                    .showProductList(category_id,set,page)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<ComGoodsBean>>(mView) {
                        @Override
                        public void onNext(List<ComGoodsBean> data) {
                            mView.setProductList(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Sends the order as one prebuilt string, formatted by the caller; no parsing or checking
         * happens here.
         */
        public void productSort(String data){
            ServiceFactory
                    .createService(FactoryInters.class)
                    .showProductSort(data)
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
         * is_on_sale travels as a string and is forwarded unchanged along with productId.
         */
        public void productOnSale(String productId, String is_on_sale){
            ServiceFactory
                    .createService(FactoryInters.class)
                    .showProductOnSale(productId, is_on_sale)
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
         * Deletes by productId and reports through the "delete" tag.
         */
        public void delProduct(String productId){
            ServiceFactory
                    .createService(FactoryInters.class)
                    .showDelProduct(productId)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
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
