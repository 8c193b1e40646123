/*
 * Holds the view contract for the register and password-reset screens and a presenter that checks
 * input locally before calling the remote API. Each presenter method builds a service through
 * ServiceFactory, applies DefaultTransformer, and subscribes an RxSubscriber bound to mView. On
 * success that subscriber forwards the result to one view callback, and on failure it defers to
 * the base subscriber's handling. The expected flow is an image captcha first, then an SMS code
 * request that carries the captcha key and the typed image code, then register or forgetPassword
 * with the SMS code. A failed check shows a warning through the view and returns before any
 * request is built.
 */
package com.dw.localstoremerchant.presenter;

import android.text.TextUtils;

import com.dw.localstoremerchant.api.FactoryInters;
import com.dw.localstoremerchant.bean.ImgCodeModel;
import com.loper7.base.utils.InputUtils;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

import java.util.HashMap;
import java.util.Map;

public interface RegisterCollection {
    interface RegisterView extends BaseView {
        /**
         * Both the registration and forgot-password code requests report success here, so this
         * call alone doesn't tell the view which one finished.
         */
        void getVerificationCodeSuccess();

        void registerSuccess();

        void resetPasswordSuccess();

        void setImgCode(ImgCodeModel imgCode);

        void getAgreementSuccess(String data);
    }

    class RegisterPresenter extends BasePresenter<RegisterView> {
        /**
         * Requests an image captcha with the fixed argument 1 and hands the parsed model to
         * setImgCode; it takes no input and does no checks.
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
                            // Only the base subscriber's error handling runs; no RegisterView
                            // callback fires on failure.
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Checks the mobile format and that the typed image code is non-empty, then asks the
         * server to send a registration SMS code. key is forwarded without any check.
         */
        public void getRegisterVerifyCode(String mobile, String key, String verifyCode) {
            if (!InputUtils.isMobileNum(mobile)) {
                mView.showWarningMessage("请输入有效的手机号码");
                return;
            }

            // TextUtils.isEmpty treats both null and "" as empty, so either stops here; a
            // whitespace-only code passes and reaches the server.
            if (TextUtils.isEmpty(verifyCode)) {
                mView.showWarningMessage("请输入图形验证码");
                return;
            }

            ServiceFactory.createService(FactoryInters.class)
                    .getRegisterVerifyCode(mobile, key, verifyCode)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            mView.getVerificationCodeSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Runs the same checks as getRegisterVerifyCode but calls the forgot-password endpoint
         * with an extra fixed argument 1. Success goes to the same getVerificationCodeSuccess
         * callback.
         */
        public void getForgetPasswordVerifyCode(String mobile, String key, String verifyCode) {
            if (!InputUtils.isMobileNum(mobile)) {
                mView.showWarningMessage("请输入有效的手机号码");
                return;
            }

            if (TextUtils.isEmpty(verifyCode)) {
                mView.showWarningMessage("请输入图形验证码");
                return;
            }

            ServiceFactory.createService(FactoryInters.class)
                    .getForgetPasswordVerifyCode(mobile, key, verifyCode, 1)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            mView.getVerificationCodeSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Fetches the agreement as a plain string and passes it unchanged to getAgreementSuccess.
         */
        public void getAgreement() {
            ServiceFactory.createService(FactoryInters.class)
                    .agreement()
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<String>(mView) {
                        @Override
                        public void onNext(String data) {
                            mView.getAgreementSuccess(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

        /**
         * Checks run in order: mobile, SMS code, password format, then match. The first failure
         * wins, so an invalid mobile together with mismatched passwords reports only the mobile
         * warning.
         */
        public void register(String mobile, String verifyCode, String pwd, String rePwd) {
            if (!InputUtils.isMobileNum(mobile)) {
                mView.showWarningMessage("请输入有效的手机号码");
                return;
            }

            if (TextUtils.isEmpty(verifyCode)) {
                mView.showWarningMessage("请输入短信验证码");
                return;
            }

            if (!InputUtils.isPwd(pwd)) {
                mView.showWarningMessage("请输入正确格式的密码");
                return;
            }

            // Only pwd went through the format check, and rePwd passes just by being equal to it;
            // TextUtils.equals is null-safe, so a null rePwd is rejected here rather than
            // throwing.
            if (!TextUtils.equals(pwd, rePwd)) {
                mView.showWarningMessage("两次输入的密码不一致");
                return;
            }


            // Keys are the server's form parameter names, and both password fields are sent even
            // though they were just checked equal.
            Map<String, Object> map = new HashMap<>();
            map.put("mobile", mobile);
            map.put("code", verifyCode);
            map.put("password", pwd);
            map.put("re_password", rePwd);


            ServiceFactory
                    .createService(FactoryInters.class)
                    .register(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }

                        @Override
                        public void onNext(Object o) {
                            mView.registerSuccess();
                        }
                    });

        }

        /**
         * Mirrors register, but it adds a "type" field and reports through resetPasswordSuccess
         * instead of registerSuccess.
         */
        public void forgetPassword(String mobile, String verifyCode, String pwd, String rePwd) {
            if (!InputUtils.isMobileNum(mobile)) {
                mView.showWarningMessage("请输入有效的手机号码");
                return;
            }

            if (TextUtils.isEmpty(verifyCode)) {
                mView.showWarningMessage("请输入短信验证码");
                return;
            }

            if (!InputUtils.isPwd(pwd)) {
                mView.showWarningMessage("请输入正确格式的密码");
                return;
            }
            if (!TextUtils.equals(pwd,rePwd)) {
                mView.showWarningMessage("两次输入的密码不一致");
                return;
            }

            Map<String, Object> map = new HashMap<>();
            map.put("mobile", mobile);
            map.put("code", verifyCode);
            // Sent as the string "1", whereas getForgetPasswordVerifyCode passes the integer 1.
            map.put("type", "1");
            map.put("password", pwd);
            map.put("re_password", rePwd);


            ServiceFactory
                    .createService(FactoryInters.class)
                    .forgetPassword(map)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }

                        @Override
                        public void onNext(Object o) {
                            mView.resetPasswordSuccess();
                        }
                    });
        }
    }
}
