/*
 * Contract and presenter for the material catalogue. getMaterialCategory loads the category list
 * for a parent id, and getMaterialList loads one page of materials for a category and sort order.
 * Each result is forwarded unchanged to its View method. Paging, sorting and category choice are
 * all decided by the caller's arguments.
 */
package com.dw.localstoremerchant.presenter;

import com.dw.localstoremerchant.api.FactoryInters;
import com.dw.localstoremerchant.bean.MaterialBean;
import com.dw.localstoremerchant.bean.MaterialCategoryBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.List;

public interface MaterialListCollection
{
    public interface View extends BaseView
    {
        void setMaterial(MaterialBean data);

        void setMaterialCategory(List<MaterialCategoryBean> data);
    }

    public class Presenter extends BasePresenter<View>
    {
        /**
         * pid selects whose categories are fetched; the list arrives as the whole response and is
         * passed on without filtering.
         */
        public void getMaterialCategory(String pid)
        {
            ServiceFactory.createService(FactoryInters.class).materialCategory(pid)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<MaterialCategoryBean>>(mView)
                    {
                        @Override
                        public void onNext(List<MaterialCategoryBean> data)
                        {
                            mView.setMaterialCategory(data);
                        }

                        @Override
                        protected void onError(ApiException ex)
                        {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * order, cat_id and page are forwarded in that order to materialList. The page bean goes
         * to setMaterial, so the view must merge pages itself if it keeps earlier results.
         */
        public void getMaterialList(int order, String cat_id, int page)
        {
            ServiceFactory.createService(FactoryInters.class).materialList(order, cat_id, page)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<MaterialBean>(mView)
                    {
                        @Override
                        public void onNext(MaterialBean data)
                        {
                            mView.setMaterial(data);
                        }

                        @Override
                        protected void onError(ApiException ex)
                        {
                            super.onError(ex);
                        }
                    });
        }

    }

}
