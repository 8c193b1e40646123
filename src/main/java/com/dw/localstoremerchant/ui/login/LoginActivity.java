/*
 * Handles sign-in with a phone number and password. When the screen opens, it shows a warning if
 * it was launched with the push-logout extra while a login is still stored, then calls loginOut. A
 * text watcher on both fields enables submit only when the mobile number and password pass the
 * InputUtils checks. Submit hands the values to the presenter, and its success callback stores the
 * login, registers the push alias and replaces this screen with MainActivity. The forgot-password
 * and register screens are started with request code 10, and a result of 1024 fills the mobile
 * field with the returned phone.
 */
package com.dw.localstoremerchant.ui.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.localstoremerchant.LoginManager;
import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.LoginBean;
import com.dw.localstoremerchant.presenter.LoginCollection;
import com.dw.localstoremerchant.ui.MainActivity;
import com.dw.localstoremerchant.utils.JPushTool;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.InputUtils;
import com.loper7.base.utils.StatusBarHelper;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.xw.repo.XEditText;

/**
 * 登录
 */
public class LoginActivity extends BaseMvpActivity<LoginCollection.LoginView, LoginCollection.LoginPresenter> implements LoginCollection.LoginView {

    @BindView(R.id.login_iv_logo)
    ImageView ivLogo;
    @BindView(R.id.login_et_mobile)
    XEditText etMobile;
    @BindView(R.id.login_et_password)
    XEditText etPassword;
    @BindView(R.id.login_btn_register)
    TextView btnRegister;
    @BindView(R.id.login_btn_forgetPassword)
    TextView btnForgetPassword;
    @BindView(R.id.login_btn_submit)
    TextView btnSubmit;
    @BindView(R.id.login_iv_back)
    ImageView ivBack;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void setStatusBar() {
        StatusBarHelper.setStatusBar(this, StatusBarHelper.Translucent);
        StatusBarHelper.setDarkStatusIcon(this, true);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // This check has to come before loginOut on the next line, because it depends on the login
        // state from before this screen opened.
        if (getIntent().getBooleanExtra(LOGIN_PUSH_OUT, false) && LoginManager.getInstance().isLogin()) {
            showWarningMessage("您的账号已在另一台设备登录，为保障账户安全，建议您找回密码或重新登录");
        }
        LoginManager.getInstance().loginOut();
        // Submit starts disabled until the watcher sees a valid number and password.
        btnSubmit.setBackgroundResource(R.drawable.shape_btn_round_accent_light);
        btnSubmit.setClickable(false);
    }

    @Override
    protected void initListener() {
        etMobile.addTextChangedListener(textWatcher);
        etPassword.addTextChangedListener(textWatcher);
    }

    @OnClick({R.id.login_btn_forgetPassword, R.id.login_btn_register, R.id.login_btn_submit, R.id.login_iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_btn_forgetPassword:
                // The "type" value is the one ForgetPasswordActivity matches as FORGETPASSWORD,
                // and 10 is the request code checked in onActivityResult.
                backHelper.forward(ForgetPasswordActivity.class, "type", "ForgetPassword", 10);
                break;
            case R.id.login_btn_register:
                // Uses the same request code 10, so a 1024 result carrying "phone" from this
                // screen also fills the mobile field.
                backHelper.forward(RegisterActivity.class, 10);
                break;
            case R.id.login_btn_submit:
                presenter.login(HUtil.ValueOf(etMobile), HUtil.ValueOf(etPassword));
                break;
            case R.id.login_iv_back:
                finish();
                break;
        }
    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Both checks must pass at once; editing either field re-evaluates both.
            if (InputUtils.isMobileNum(HUtil.ValueOf(etMobile)) && InputUtils.isPwd(HUtil.ValueOf(etPassword))) {
                btnSubmit.setBackgroundResource(R.drawable.selector_btn_accent);
                btnSubmit.setClickable(true);
            } else {
                btnSubmit.setBackgroundResource(R.drawable.shape_btn_round_accent_light);
                btnSubmit.setClickable(false);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match before data is read. Setting the text fires the watcher, so submit
        // is checked again with the returned number.
        if (resultCode == 1024 && requestCode == 10) {
            etMobile.setText(data.getStringExtra("phone"));
        }
    }

    @Override
    public LoginCollection.LoginPresenter initPresenter() {
        return new LoginCollection.LoginPresenter();
    }

    @Override
    public void LoginSuccess(LoginBean data) {
        LoginManager.getInstance().setLogin(data);
        // The alias is read back from the login just stored above, so setLogin must run first.
        JPushTool.getInstance(context).setAlias(LoginManager.getInstance().getLogin().getJpush_code(), null);
        // Finishing here keeps back navigation from MainActivity from returning to this login
        // screen.
        backHelper.forwardAndFinish(MainActivity.class);
    }
}
