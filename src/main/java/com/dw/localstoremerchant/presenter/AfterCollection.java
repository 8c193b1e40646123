/*
 * Three view/presenter pairs for after-sales records: a paged list, a single record's detail, and
 * a refound request carrying a reason. The list and detail presenters each have their own agree
 * method, which posts the same agreeAfter request with a code and reports back through agreeBack.
 * Every request goes through a FactoryInters service, DefaultTransformer and an RxSubscriber bound
 * to mView. The two loading calls also call listNetError or detailNetError on error codes 1002 and
 * 1003.
 */
package com.dw.localstoremerchant.presenter;

import com.dw.localstoremerchant.api.FactoryInters;
import com.dw.localstoremerchant.bean.SalesOrderBean;
import com.dw.localstoremerchant.bean.SalesOrderDetailBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.List;

public interface AfterCollection {
    interface AfterListView extends BaseView {
        void setData(List<SalesOrderBean> data);

        void agreeBack();

        void listNetError();
    }

    class AfterListPresenter extends BasePresenter<AfterListView> {
        /**
         * page and status go into the map as boxed Integers under exactly these keys.
         */
        public void getList(int page, int status) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("page", page);
            params.put("status", status);
            ServiceFactory.createService(FactoryInters.class)
                    .getAfterList(params)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<SalesOrderBean>>(mView) {
                        @Override
                        public void onNext(List<SalesOrderBean> data) {
                            // The presenter keeps no paging state, so the caller must pass the
                            // page number it wants on each call.
                            mView.setData(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            // Base handling always runs first. For ex.code 1002 or 1003 the view
                            // then also gets listNetError, while any other code, for example 1001,
                            // gets the base handling alone.
                            if (ex.code == 1003 || ex.code == 1002) {
                                mView.listNetError();
                            }
                        }
                    });
        }

        /**
         * Sends only the code under the key "code", with the same request and callback as
         * AfterDetailPresenter.agree; each presenter has its own copy because each is bound to a
         * different view type.
         */
        public void agree(String code) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("code", code);
            ServiceFactory.createService(FactoryInters.class)
                    .agreeAfter(params)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            mView.agreeBack();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }

    /**
     * Same shape as AfterListView, but setData takes one detail record and the error hook is
     * detailNetError.
     */
    interface AfterDetailView extends BaseView {
        void setData(SalesOrderDetailBean data);

        void agreeBack();

        void detailNetError();
    }

    class AfterDetailPresenter extends BasePresenter<AfterDetailView> {
        /**
         * Looks one record up by id and passes the parsed SalesOrderDetailBean to the view
         * unchanged.
         */
        public void getInfo(String id) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", id);
            ServiceFactory.createService(FactoryInters.class)
                    .getAfterInfo(params)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<SalesOrderDetailBean>(mView) {
                        @Override
                        public void onNext(SalesOrderDetailBean data) {
                            mView.setData(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            // Same code check as the list presenter, so both screens react to 1002
                            // and 1003 alike.
                            if (ex.code == 1003 || ex.code == 1002) {
                                mView.detailNetError();
                            }
                        }
                    });
        }

        public void agree(String code) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("code", code);
            ServiceFactory.createService(FactoryInters.class)
                    .agreeAfter(params)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            mView.agreeBack();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }

    /**
     * Contract for the refound screen: a single completion callback and nothing else.
     */
    interface AfterRefoundView extends BaseView {
        void refoundBack();
    }

    class AfterRefoundPresenter extends BasePresenter<AfterRefoundView> {

        /**
         * Sends the code and the reason text without checking either; success ignores the response
         * body.
         */
        public void refound(String code, String reason) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("code", code);
            params.put("reason", reason);
            ServiceFactory.createService(FactoryInters.class)
                    .refoundAfter(params)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            mView.refoundBack();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }
}
