/*
 * showCode selects which of two layout groups is visible and which inputs both the watcher and the
 * submit handler check. Requesting an SMS code needs the key of the latest captcha delivered to
 * setImgCode. One TextWatcher on four fields recomputes whether submit is enabled for the current
 * step. Back from step two returns to step one instead of closing the screen.
 */
package com.dw.localstoremerchant.ui.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.ImgCodeModel;
import com.dw.localstoremerchant.presenter.RegisterCollection;
import com.dw.localstoremerchant.ui.WebActivity;
import com.dw.localstoremerchant.utils.VerifyCodeTimerUtils;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.InputUtils;
import com.loper7.base.utils.img.ImageLoad;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.xw.repo.XEditText;

/**
 * 注册：第一步输入手机号、图形验证码和短信验证码，第二步输入两次密码并同意服务协议后注册。
 * 注册成功后以 1024 返回 LoginActivity，并带回手机号 "phone"。
 */
public class RegisterActivity extends BaseMvpActivity<RegisterCollection.RegisterView, RegisterCollection.RegisterPresenter> implements RegisterCollection.RegisterView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.register_et_phone)
    XEditText etPhone;
    @BindView(R.id.register_et_phoneCode)
    XEditText etPhoneCode;
    @BindView(R.id.register_btn_getPhoneCode)
    TextView btnGetPhoneCode;
    @BindView(R.id.register_linear_verification_code)
    LinearLayout linearVerificationCode;
    @BindView(R.id.register_et_password)
    XEditText etPassword;
    @BindView(R.id.register_et_rePassword)
    XEditText etRePassword;
    @BindView(R.id.register_linear_password)
    LinearLayout linearPassword;
    @BindView(R.id.register_btn_submit)
    TextView btnSubmit;
    @BindView(R.id.register_cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.register_btn_agreement)
    TextView btnAgreement;
    @BindView(R.id.etImgCode)
    XEditText etImgCode;
    @BindView(R.id.ivImgCode)
    ImageView ivImgCode;

    /*true 显示输入验证码、手机号码    false 显示输入密码*/
    private boolean showCode = true;

    /**
     * 最近一次的图形验证码，获取短信验证码时要带上它的 key
     */
    private ImgCodeModel imgCodeModel;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        titleBar.setTitleText("注册");
        // Starts on step one. This runs before the watchers are attached, so clearing the code
        // field here triggers no check.
        interfaceLogic(true);

        // 协议需用户自己勾选，注册前检查
        cbAgreement.setChecked(false);
        // One watcher serves all four inputs and checks only the pair that belongs to the current
        // step.
        etPassword.addTextChangedListener(textWatcher);
        etPhone.addTextChangedListener(textWatcher);
        etPhoneCode.addTextChangedListener(textWatcher);
        etRePassword.addTextChangedListener(textWatcher);

        // Submit starts disabled with the light background because the watcher runs only after the
        // first edit.
        btnSubmit.setClickable(false);
        btnSubmit.setBackgroundResource(R.drawable.shape_btn_round_accent_light);
        // Fetches the first captcha so that imgCodeModel is ready before the user asks for an SMS
        // code.
        presenter.getImgCaptcha();
    }

    @Override
    protected void initListener() {
        titleBar.setOnBackListener(new TitleBar.OnBackListener() {
            @Override
            public void onBackClick() {
                // On step two, the title bar's back action returns to step one, matching
                // onBackPressed.
                if (showCode) {
                    backHelper.backward();
                } else {
                    interfaceLogic(true);
                }
            }
        });
    }

    @OnClick({R.id.register_btn_getPhoneCode, R.id.register_btn_submit,
            R.id.register_btn_agreement, R.id.ivImgCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivImgCode:
                presenter.getImgCaptcha();
                break;
            case R.id.register_btn_getPhoneCode:
                // Example: if the captcha request has not answered yet, a tap here fetches a new
                // captcha and sends nothing else.
                if (imgCodeModel == null) {
                    // 图形验证码还没拿到，先重新获取
                    showWarningMessage("图形验证码加载中，请稍候");
                    presenter.getImgCaptcha();
                    return;
                }
                // The captcha key comes from the latest setImgCode call, and the typed captcha
                // text goes with it.
                presenter.getRegisterVerifyCode(HUtil.ValueOf(etPhone), imgCodeModel.getKey(), HUtil.ValueOf(etImgCode));
                break;
            case R.id.register_btn_submit:
                // Step one moves on only after verificationCode passes; nothing is sent to the
                // presenter at this point.
                if (showCode) {
                    if (verificationCode())
                        interfaceLogic(false);
                } else {
                    if (!cbAgreement.isChecked()) {
                        showWarningMessage("请阅读并同意服务协议");
                        return;
                    }
                    // Both passwords are passed as typed; this method does not compare them.
                    presenter.register(HUtil.ValueOf(etPhone), HUtil.ValueOf(etPhoneCode), HUtil.ValueOf(etPassword), HUtil.ValueOf(etRePassword));
                }
                break;
            case R.id.register_btn_agreement:
                presenter.getAgreement();
                break;
        }
    }

    /**
     * 输入验证码界面、输入密码界面 布局显示切换
     */
    private void interfaceLogic(boolean b) {
        // showCode is set before the fields are cleared, because setText fires the watcher and the
        // watcher must judge the inputs of the new step.
        showCode = b;
        if (b) {
            linearVerificationCode.setVisibility(View.VISIBLE);
            linearPassword.setVisibility(View.GONE);
            btnSubmit.setText("下一步");
            // Clearing the code on every return to step one makes the user enter it again, and the
            // watcher then disables submit because the code is empty.
            etPhoneCode.setText("");
        } else {
            linearVerificationCode.setVisibility(View.GONE);
            linearPassword.setVisibility(View.VISIBLE);
            etPassword.setText("");
            etRePassword.setText("");
            btnSubmit.setText("注册");
        }
    }

    /**
     * 手机号、验证码、密码格式验证，决定提交按钮是否可点
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            boolean enable;
            // Example: on step one, a valid mobile number with an empty code gives enable false;
            // typing any code makes it true.
            if (showCode) {
                enable = InputUtils.isMobileNum(HUtil.ValueOf(etPhone)) && !TextUtils.isEmpty(HUtil.ValueOf(etPhoneCode));
            } else {
                enable = InputUtils.isPwd(HUtil.ValueOf(etPassword)) && InputUtils.isPwd(HUtil.ValueOf(etRePassword));
            }
            // The background and clickability are set together, so the look follows whether submit
            // can be pressed.
            btnSubmit.setBackgroundResource(enable ? R.drawable.selector_btn_accent : R.drawable.shape_btn_round_accent_light);
            btnSubmit.setClickable(enable);
        }
    };

    @Override
    public void onBackPressed() {
        // Only step one leaves the screen; step two goes back to step one.
        if (showCode) {
            super.onBackPressed();
        } else {
            interfaceLogic(true);
        }
    }

    /**
     * Checks the same rules as step one of the watcher, but reports the first rule that fails.
     */
    private boolean verificationCode() {
        if (!InputUtils.isMobileNum(HUtil.ValueOf(etPhone))) {
            showWarningMessage("请输入有效的手机号码");
            return false;
        } else if (TextUtils.isEmpty(HUtil.ValueOf(etPhoneCode))) {
            showWarningMessage("请输入手机验证码");
            return false;
        }
        return true;
    }

    @Override
    public RegisterCollection.RegisterPresenter initPresenter() {
        return new RegisterCollection.RegisterPresenter();
    }

    @Override
    public void getVerificationCodeSuccess() {
        // Starts VerifyCodeTimerUtils on the get-code button with 60 * 1000 = 60000 and 1000, and
        // does so only after the presenter reports the SMS request succeeded.
        new VerifyCodeTimerUtils(context, btnGetPhoneCode, 60 * 1000, 1000).start();
        showSuccessMessage("短信验证码已发送");
    }

    @Override
    public void registerSuccess() {
        showSuccessMessage("注册成功，请登录");
        // LoginActivity 在 requestCode 10、resultCode 1024 时读取 "phone" 填入手机号
        Intent intent = getIntent();
        // The launching intent is reused as the result, with the typed phone number added.
        intent.putExtra("phone", HUtil.ValueOf(etPhone));
        setResult(1024, intent);
        backHelper.backward();
    }

    @Override
    public void resetPasswordSuccess() {

    }

    @Override
    public void setImgCode(ImgCodeModel data) {
        // Each new captcha replaces the model, so the key sent later belongs to the most recently
        // received captcha.
        imgCodeModel = data;
        ImageLoad.load(activity, ivImgCode, data.getImage(), R.drawable.ic_default_icon);
    }

    /**
     * 服务协议内容为 HTML 文本，交给 WebActivity 显示
     */
    @Override
    public void getAgreementSuccess(String data) {
        WebActivity.startWithData(backHelper, "服务协议", data);
    }
}
