/*
 * Two contract-and-presenter pairs for merchant comments: one loads summary totals, the other
 * pages through comments by type and posts replies. Each presenter fills a HashMap of parameters
 * and sends it through a FactoryInters call composed with DefaultTransformer. Results reach its
 * view through an RxSubscriber bound to mView. Only the list presenter gives the view a separate
 * error signal, and only for two specific error codes.
 */
package com.dw.localstoremerchant.presenter;

import com.dw.localstoremerchant.api.FactoryInters;
import com.dw.localstoremerchant.bean.CommentListBean;
import com.dw.localstoremerchant.bean.CommentTotalBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;

public interface CommentCollection {
    interface CommentTotalView extends BaseView{
        void setData(CommentTotalBean data);
    }
    class CommentTotalPresenter extends BasePresenter<CommentTotalView>{
        public void getData() {
            // The totals request is sent with an empty parameter map.
            HashMap<String, Object> params=new HashMap<>();
            ServiceFactory.createService(FactoryInters.class).getCommentTotal(params)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<CommentTotalBean>(mView) {
                        @Override
                        public void onNext(CommentTotalBean data) {
                            mView.setData(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }
    interface CommentListView extends BaseView{
        void setList(CommentListBean data);
        void listNetError();
        void commentBack();
    }
    class CommentListPresenter extends BasePresenter<CommentListView>{
        /**
         * page and type are boxed into the map as Integer values; for example getList(2, 1) sends
         * page=2 and type=1.
         */
        public void getList(int page,int type) {
            HashMap<String, Object> params=new HashMap<>();
            params.put("page",page);
            params.put("type",type);
            ServiceFactory.createService(FactoryInters.class).getCommentList(params)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<CommentListBean>(mView) {
                        @Override
                        public void onNext(CommentListBean data) {
                            mView.setList(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                            // Only codes 1003 and 1002 call listNetError. Any other ApiException
                            // gets the base handling alone, and the view receives no list-specific
                            // callback for it.
                            if(ex.code==1003||ex.code==1002){
                                mView.listNetError();
                            }
                        }
                    });
        }

        /**
         * Posts a reply to the comment with the given id. Neither id nor content is checked for
         * empty before sending.
         */
        public void reply(String id, String content) {
            HashMap<String, Object> params=new HashMap<>();
            params.put("id",id);
            params.put("content",content);
            ServiceFactory.createService(FactoryInters.class).replyComment(params)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        // No onError override follows, so a failed reply is handled only by
                        // RxSubscriber's own onError and commentBack fires only on success.
                        @Override
                        public void onNext(Object data) {
                            mView.commentBack();
                        }
                    });
        }
    }
}
