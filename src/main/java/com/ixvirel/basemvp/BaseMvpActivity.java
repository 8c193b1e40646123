/*
 * Base activity for MVP screens that creates its presenter through the subclass's initPresenter,
 * attaches it on creation and detaches it on destroy. It also owns one loading dialog that
 * showLoading and hideLoading toggle and that is dismissed on stop. Pressing back on that dialog
 * cancels it and, when onDialogBackPressed returns true, leaves the page through backHelper.
 * requestException turns API error codes into error or warning messages, or sends the user to the
 * login screen.
 */
package com.ixvirel.basemvp;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.loper7.base.ui.BaseActivity;
import com.loper7.base.utils.AppManager;
import com.loper7.base.widget.dialog.SweetAlertDialog;
import com.ixvirel.http.exception.ApiException;

/**
 * 说明：Activity基类
 */
public abstract class BaseMvpActivity<V, T extends BasePresenter<V>> extends BaseActivity {
    public static String LOGIN_PUSH_OUT = "login_push_out";
    public T presenter;
    public V view;
    public int page = 1;

    public SweetAlertDialog loadingDialog;

    public boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is built and attached before super.onCreate, so it is already in place for
        // anything the base class's onCreate triggers.
        presenter = initPresenter();
        presenter.attach(this);
        loadingDialog = new SweetAlertDialog(BaseMvpActivity.this);
        // Back can cancel the dialog, but a touch outside it cannot.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Checking for a repeat count of zero makes a held back key act only once.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    loadingDialog.cancel();
                    if (onDialogBackPressed())
                        backHelper.backward();
                }

                // Returning false leaves the key event to the dialog's default handling as well.
                return false; //默认返回 false
            }
        });

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        presenter.dettach();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * 关于dialog的返回
     *
     * @return 是否返回上一页
     */
    protected boolean onDialogBackPressed() {
        // By default, backing out of the loading dialog also leaves the page; override and return
        // false to stay on it.
        return true;
    }

    /**
     * 初始化Presenter
     *
     * @return
     */
    public abstract T initPresenter();

    public void showLoading() {
        // The isShowing check keeps repeated calls from showing the dialog again or dismissing it
        // twice.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onStop() {
        // This dismisses a loading dialog still left open by a pending request once the activity
        // is no longer visible.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        super.onStop();
    }

    /**
     * 接口异常执行
     */
    public void requestException(ApiException e) {
        // Codes 1001 and 1004 show an error and 1002 and 1003 show a warning; any code not listed
        // is ignored.
        switch (e.code) {
            case 1000:
                // Only short messages are shown: a 27-character message appears, and one of 28 or
                // more is dropped silently.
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
            case 121:
                try {
                    // The login screen is looked up by class name at run time; if it cannot be
                    // found, the stack trace is printed and nothing else happens.
                    Intent intent = new Intent(AppManager.getAppManager().currentActivity(), Class.forName("com.dw.localstoremerchant.ui.login.LoginActivity"));
                    // The extra tells the login screen that it was opened because the session was
                    // pushed out.
                    intent.putExtra(LOGIN_PUSH_OUT, true);
                    AppManager.getAppManager().currentActivity().startActivity(intent);
                    AppManager.getAppManager().finishActivity();
                } catch (ClassNotFoundException e1) {
                    e1.printStackTrace();
                }
                break;
        }
    }


}
