/*
 * Base fragment that pairs the fragment with a presenter for its whole life and owns a loading
 * dialog and a shared handler for API errors. The presenter is created and attached in onCreate
 * and detached in onDestroy; the dialog is built in onCreate and dismissed in onStop.
 * requestException turns an ApiException's code into a message, or, for the re-login code, into a
 * jump to the login screen.
 */
package com.ixvirel.basemvp;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.loper7.base.ui.BaseFragment;
import com.loper7.base.utils.AppManager;
import com.loper7.base.widget.dialog.SweetAlertDialog;
import com.ixvirel.http.exception.ApiException;

/**
 * 说明：Fragment基类
 */
public abstract class BaseMvpFragment<V, T extends BasePresenter<V>> extends BaseFragment {
    public T presenter;
    public int page = 1;

    public SweetAlertDialog loadingDialog;

    public boolean isFirst = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Presenter 在 super.onCreate 之前创建并绑定，initData 里就可以使用
        presenter = initPresenter();
        // initPresenter must return a non-null presenter; otherwise this call throws a
        // NullPointerException.
        presenter.attach(this);
        loadingDialog = new SweetAlertDialog(getActivity());
        loadingDialog.setCancelable(true);
        // Cancelable, but not by a touch outside the dialog.
        loadingDialog.setCanceledOnTouchOutside(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Clearing the presenter's view here drops its reference to this fragment once the
        // fragment is destroyed.
        presenter.dettach();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // Dismissing on stop keeps the dialog from staying up after the fragment leaves the
        // screen.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        super.onStop();
    }

    /**
     * 初始化Presenter
     *
     * @return
     */
    public abstract T initPresenter();

    public void showLoading() {
        // The isShowing checks make repeated show or hide calls harmless when several requests
        // overlap.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 接口异常执行（与 BaseMvpActivity 相同）
     */
    public void requestException(ApiException e) {
        // Codes with no case below are ignored.
        switch (e.code) {
            case 1000:
                if (e.message.length() < 28) {
                    showErrorMessage(e.getMessage());
                }
                break;
            case 1001:
                showErrorMessage(e.message);
                break;
            case 1002:
                showWarningMessage(e.message);
                break;
            case 1003:
                showWarningMessage(e.message);
                break;
            case 1004:
                showErrorMessage(e.message);
                break;
            // 需要重新登录：打开登录页并标记为被挤下线，关闭当前页
            case 121:
                try {
                    // The login class is looked up by name at run time. If it cannot be found, the
                    // exception is printed and nothing else happens.
                    Intent intent = new Intent(AppManager.getAppManager().currentActivity(), Class.forName("com.dw.localstoremerchant.ui.login.LoginActivity"));
                    intent.putExtra(BaseMvpActivity.LOGIN_PUSH_OUT, true);
                    AppManager.getAppManager().currentActivity().startActivity(intent);
                    // The no-argument finishActivity ends the activity last pushed on AppManager's
                    // stack. That is the one that just called startActivity, since the login
                    // screen's own onCreate runs later.
                    AppManager.getAppManager().finishActivity();
                } catch (ClassNotFoundException e1) {
                    e1.printStackTrace();
                }
                break;
        }
    }
}
