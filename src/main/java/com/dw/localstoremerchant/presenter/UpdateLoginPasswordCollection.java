/*
 * Checks a login-password change on the device and, only when every check passes, sends the old,
 * new and repeated passwords to the server. The view learns of success through
 * updatePasswordSuccess. The presenter reads its view from mView, inherited from BasePresenter,
 * without a null check, so that field must be set before updateLoginPassword runs.
 */
package com.dw.localstoremerchant.presenter;

import android.text.TextUtils;

import com.dw.localstoremerchant.api.FactoryInters;
import com.loper7.base.utils.InputUtils;
import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;

public interface UpdateLoginPasswordCollection {

    interface View extends BaseView {

        void updatePasswordSuccess();

    }

    class Presenter extends BasePresenter<View> {

        /**
         * The checks run in order and the first failure shows its warning and returns, so no
         * request is sent. An empty old password fails first, then a new password that
         * InputUtils.isPwd rejects, then a repeat that differs from the new one.
         */
        public void updateLoginPassword(String oldPwd, String newPwd, String reNewPwd) {
            if(TextUtils.isEmpty(oldPwd)) {
                mView.showWarningMessage("请输入原密码");
                return;
            }
            if(!InputUtils.isPwd(newPwd)) {
                mView.showWarningMessage("请输入正确格式的密码");
                return;
            }
            // TextUtils.equals compares by content and accepts two nulls, but newPwd has already
            // passed isPwd by this point.
            if(!TextUtils.equals(newPwd, reNewPwd)) {
                mView.showWarningMessage("两次输入的密码不一致");
                return;
            }
            ServiceFactory.createService(FactoryInters.class)
                    .updateLoginPassword(oldPwd, newPwd, reNewPwd)
                    .compose(new DefaultTransformer<>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object data) {
                            // The response body is ignored; only the fact of success reaches the
                            // view.
                            mView.updatePasswordSuccess();
                        }

                        @Override
                        protected void onError(ApiException ex) {
                            super.onError(ex);
                        }
                    });
        }

    }

}
