/*
 * Handles the withdrawal-password screens. An image captcha is fetched for the view, its key and
 * the user's answer go with getVerifyCode, and the resulting code is then used by
 * setWithoutPassword, while updateWithoutPassword changes an existing password using the old one.
 * Each method creates the service, subscribes, and sends success to one view callback. Failures go
 * to the base subscriber. getStoreInfo also loads the store for the view and is the only method
 * with state between calls: storeInfoRetried, which allows one automatic retry.
 */
package com.dw.localstoremerchant.presenter;

import android.text.TextUtils;

import com.dw.localstoremerchant.api.FactoryInters;
import com.dw.localstoremerchant.bean.ImgCodeModel;
import com.dw.localstoremerchant.bean.StoreManagerBean;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

public interface UpdateWithoutPasswordCollection {

    interface View extends BaseView {

        void getVerifyCodeSuccess();

        void updatePasswordSuccess();

        void setImgCode(ImgCodeModel imgCodeModel);

        void setStore(StoreManagerBean store);

    }

    class Presenter extends BasePresenter<View> {

        /**
         * Sends the fixed argument 1, the same value getVerifyCode passes, and gives the returned
         * ImgCodeModel to the view.
         */
        public void getImgCaptcha() {
            ServiceFactory.createService(FactoryInters.class)
                    .getImgCaptcha(1)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<ImgCodeModel>(mView) {
                        @Override
                        public void onNext(ImgCodeModel data) {
                            mView.setImgCode(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * No local validation: empty or null values for verify, codeKey and code are forwarded
         * unchanged.
         */
        public void getVerifyCode(String verify, String codeKey, String code) {
            ServiceFactory.createService(FactoryInters.class)
                    .getWithdrawPasswordVerifyCode(verify, codeKey, code, 1)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            mView.getVerifyCodeSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Unlike updateWithoutPassword, this does not compare pwd with rePwd; rePwd is forwarded
         * as given.
         */
        public void setWithoutPassword(String verifyCode, String pwd, String rePwd) {
            if(TextUtils.isEmpty(verifyCode)) {
                mView.showWarningMessage("请输入验证码");
                return;
            }
            // Only the length is tested: "123456" passes, while "12345" and "1234567" show the
            // warning and return. Checking isEmpty first keeps a null pwd from reaching length().
            if(TextUtils.isEmpty(pwd) || pwd.length() != 6) {
                mView.showWarningMessage("支付密码只能为6位数字");
                return;
            }
            ServiceFactory.createService(FactoryInters.class)
                    .setWithdrawPassword(verifyCode, pwd, rePwd)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            mView.updatePasswordSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
        /**
         * Uses the same six-character rule as setWithoutPassword, but also requires the old
         * password and a matching repeat before anything is sent.
         */
        public void updateWithoutPassword(String oldPwd, String newPwd, String reNewPwd) {
            if(TextUtils.isEmpty(oldPwd)) {
                mView.showWarningMessage("请输入原支付密码");
                return;
            }
            if(TextUtils.isEmpty(newPwd) || newPwd.length() != 6) {
                mView.showWarningMessage("支付密码只能为6位数字");
                return;
            }
            if(!TextUtils.equals(newPwd, reNewPwd)) {
                mView.showWarningMessage("两次输入的密码不一致");
                return;
            }
            ServiceFactory.createService(FactoryInters.class)
                    .updateWithdrawPassword(oldPwd, newPwd, reNewPwd)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            mView.updatePasswordSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Shared between getStoreInfo and the retry it starts. A first failure flips it from false
         * to true and retries. A failed retry flips it back to false and stops. So each chain of
         * calls makes at most two requests.
         */
        private boolean storeInfoRetried;

        public void getStoreInfo() {
            ServiceFactory.createService(FactoryInters.class)
                    .getStoreInfo()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<StoreManagerBean>(mView) {
                        @Override
                        public void onNext(StoreManagerBean data) {
                            // Resetting here means that after a retry succeeds, the next failure
                            // can still get its own retry.
                            storeInfoRetried = false;
                            mView.setStore(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            // The base handler reports the failure first, then the request is
                            // issued again once.
                            super.onError(ex);
                            // A failed retry stops here and leaves the next call free to retry once.
                            storeInfoRetried = !storeInfoRetried;
                            if (storeInfoRetried) {
                                getStoreInfo();
                            }
                        }
                    });
        }

    }

}
