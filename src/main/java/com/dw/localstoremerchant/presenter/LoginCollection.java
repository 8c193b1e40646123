/*
 * Checks a phone number and password locally and then logs the merchant in, handing the returned
 * LoginBean to the view. Both checks use InputUtils and stop at the first failure with a warning,
 * so no request is sent for badly formatted input.
 */
package com.dw.localstoremerchant.presenter;

import com.dw.localstoremerchant.api.FactoryInters;
import com.dw.localstoremerchant.bean.LoginBean;
import com.loper7.base.utils.InputUtils;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

public interface LoginCollection {

    interface LoginView extends BaseView {
        void LoginSuccess(LoginBean token);
    }

    class LoginPresenter extends BasePresenter<LoginView> {

        /**
         * 登录
         */
        public void login(String mobile, String password) {
            // The mobile number is checked before the password, so when both are bad only the
            // phone warning appears.
            if (!InputUtils.isMobileNum(mobile)) {
                mView.showWarningMessage("请输入有效的手机号码");
                return;
            }
            if (!InputUtils.isPwd(password)) {
                mView.showWarningMessage("请输入正确格式的密码");
                return;
            }
            // The third argument is a fixed 1 on every login sent from this presenter.
            ServiceFactory.createService(FactoryInters.class)
                    .login(mobile, password, 1)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<LoginBean>(mView) {
                        @Override
                        public void onNext(LoginBean data) {
                            // The whole LoginBean goes to the view; the presenter keeps nothing
                            // from it.
                            mView.LoginSuccess(data);
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }
    }
}
