/*
 * Contract and presenter for a screen that lists a merchant's payout accounts, adds bank cards or
 * Alipay accounts, and removes accounts. The View receives results through its callbacks. The
 * Presenter builds each request through ServiceFactory against FactoryInters, passes it through
 * DefaultTransformer, and subscribes with an RxSubscriber bound to mView. The add methods check
 * their input first, so an invalid form produces one warning and no network call. Each success
 * maps to one view method, while every onError here only calls the RxSubscriber base handling.
 */
package com.dw.localstoremerchant.presenter;

import android.text.TextUtils;

import com.dw.localstoremerchant.api.FactoryInters;
import com.dw.localstoremerchant.bean.BankCardBean;
import com.dw.localstoremerchant.bean.BankListBean;
import com.loper7.base.utils.InputUtils;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface BankCardCollection {
    /**
     * Callbacks the Presenter calls on success. addSuccess is shared by the Alipay and bank card
     * add paths, so the view cannot tell from the call alone which one finished.
     */
    interface View extends BaseView {
        void setBankCardList(List<BankCardBean.ListBean> list);

        void setBankList(List<BankListBean> data);

        void addSuccess();

        void removeSuccess();
    }

    class Presenter extends BasePresenter<View> {
        /**
         * Loads the account list filtered by type; the value is passed straight to accountList
         * without any check.
         */
        public void getBankCardList(int type) {
            ServiceFactory
                    .createService(FactoryInters.class)
                    .accountList(type)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<BankCardBean>(mView) {
                        @Override
                        public void onNext(BankCardBean data) {
                            // A null response body becomes a null list instead of being skipped,
                            // so setBankCardList has to cope with null as well as an empty list.
                            mView.setBankCardList(data == null ? null : data.getList());
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        public void addAlipay(String account, String name) {
            // Account is checked before name, and only the first empty field is reported.
            // TextUtils.isEmpty treats both null and "" as empty, but a string of spaces passes.
            if(TextUtils.isEmpty(account)){
                mView.showWarningMessage("请填写支付宝账户");
            }else if (TextUtils.isEmpty(name)) {
                mView.showWarningMessage("请填写支付宝用户名");
            }else {
                ServiceFactory
                        .createService(FactoryInters.class)
                        .addAlipay(name,account)
                        .compose(new DefaultTransformer<>())
                        .subscribe(new RxSubscriber<Object>(mView) {
                            @Override
                            public void onNext(Object data) {
                                mView.addSuccess();
                            }

                            @Override
                            protected void onError(ApiException ex) {
                                super.onError(ex);
                            }
                        });
            }
        }

        /**
         * Validates bank, card number, holder name, then phone, and warns only about the first
         * failure. The phone is tested with InputUtils.isMobileNum rather than an emptiness check,
         * so a non-empty but malformed number is also rejected.
         */
        public void addBankCard(String bank_id, String account_name, String account_number, String mobile) {
            if (TextUtils.isEmpty(bank_id)) {
                mView.showWarningMessage("请选择开户银行");
            } else if (TextUtils.isEmpty(account_number)) {
                mView.showWarningMessage("请填写银行卡号码");
            } else if (TextUtils.isEmpty(account_name)) {
                mView.showWarningMessage("请填写持卡人姓名");
            } else if (!InputUtils.isMobileNum(mobile)) {
                mView.showWarningMessage("请填写正确的持卡人联系电话");
            } else {
                // The four keys go unchanged to addBankCard, so they must match the field names
                // that call expects; renaming one changes the request.
                Map<String, Object> map = new HashMap<>();
                map.put("bank_id", bank_id);
                map.put("account_name", account_name);
                map.put("account_number", account_number);
                map.put("mobile", mobile);
                ServiceFactory
                        .createService(FactoryInters.class)
                        .addBankCard(map)
                        .compose(new DefaultTransformer<>())
                        .subscribe(new RxSubscriber<Object>(mView) {
                            @Override
                            public void onNext(Object data) {
                                mView.addSuccess();
                            }

                            @Override
                            protected void onError(ApiException ex) {
                                super.onError(ex);
                            }
                        });
            }
        }

        /**
         * Fetches the bank list and hands it to the view exactly as returned, including null or an
         * empty list.
         */
        public void getBankList() {
            ServiceFactory
                    .createService(FactoryInters.class)
                    .bankList()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<List<BankListBean>>(mView) {
                        @Override
                        public void onNext(List<BankListBean> data) {
                            mView.setBankList(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Deletes the account with the given id, which is not checked here. On success only
         * removeSuccess is called; the account list is not reloaded by this presenter.
         */
        public void remove(String id) {
            ServiceFactory
                    .createService(FactoryInters.class)
                    .deleteAccount(id)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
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
