/*
 * Drives a two-step password recovery screen on the shared registration layout. In the first step
 * the user enters a phone number, an image captcha and an SMS code. Once setImgCode has delivered
 * a captcha model, the "get code" button asks the presenter for an SMS code, and a valid phone
 * plus a non-empty code lets submit move on to the second step. The second step collects the new
 * password twice and sends all four values through the presenter, and resetPasswordSuccess hands
 * the phone number back to the caller with result code 1024. The showCode flag, set only by
 * interfaceLogic, decides which step is shown, what submit does, which fields the text watcher
 * checks, and whether back closes the screen or returns to step one.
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

import com.dw.localstoremerchant.LoginManager;
import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.ImgCodeModel;
import com.dw.localstoremerchant.presenter.RegisterCollection;
import com.dw.localstoremerchant.utils.VerifyCodeTimerUtils;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.InputUtils;
import com.loper7.base.utils.img.ImageLoad;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.xw.repo.XEditText;

public class ForgetPasswordActivity extends BaseMvpActivity<RegisterCollection.RegisterView, RegisterCollection.RegisterPresenter> implements RegisterCollection.RegisterView {


    /**
     * Values accepted for the "type" extra; LoginActivity passes the literal string that matches
     * FORGETPASSWORD.
     */
    public static final String FORGETPASSWORD = "ForgetPassword";
    /**
     * The reset variant also fills the phone field from the stored login and locks it.
     */
    public static final String RESETPASSWORD = "ReSetPassword";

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
    @BindView(R.id.register_linear_agreement)
    LinearLayout linearAgreement;
    @BindView(R.id.etImgCode)
    XEditText etImgCode;
    @BindView(R.id.ivImgCode)
    ImageView ivImgCode;

    /*true 显示输入验证码、手机号码    false 显示输入密码*/
    private boolean showCode = true;

    /**
     * Read from the "type" extra in initData and compared against the two constants in initView; a
     * value matching neither leaves the default title and an editable phone field.
     */
    private String type = "";
    /**
     * Stays null until setImgCode runs; tapping "get SMS code" before then requests a new image
     * captcha instead of an SMS code.
     */
    private ImgCodeModel imgCodeModel;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_register;

    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void initView() {
        if (type.equals(FORGETPASSWORD)) {
            titleBar.setTitleText("忘记密码");

        } else if (type.equals(RESETPASSWORD)) {
            titleBar.setTitleText("重置密码");
            // Reset is for the signed-in account, so the number comes from the current login and
            // the field cannot be focused or edited.
            etPhone.setText(LoginManager.getInstance().getLogin().getMobile());
            etPhone.setFocusable(false);
            etPhone.setClickable(false);
        }
        // Starts on step one, which also clears the SMS code field.
        interfaceLogic(true);

        cbAgreement.setChecked(true);
        // One watcher is shared by all four fields and re-checks the whole current step on every
        // change, not just the edited field.
        etPassword.addTextChangedListener(textWatcher);
        etPhone.addTextChangedListener(textWatcher);
        etPhoneCode.addTextChangedListener(textWatcher);
        etRePassword.addTextChangedListener(textWatcher);

        // Submit stays disabled and light-styled until the watcher finds valid input for the
        // current step.
        btnSubmit.setClickable(false);
        btnSubmit.setBackgroundResource(R.drawable.shape_btn_round_accent_light);
        linearAgreement.setVisibility(View.GONE);
        // Fetches the first captcha right away so imgCodeModel is normally set before the user
        // asks for an SMS code.
        presenter.getImgCaptcha();
    }
    @Override
    protected void initListener() {
        titleBar.setOnBackListener(new TitleBar.OnBackListener() {
            @Override
            public void onBackClick() {
                // Mirrors onBackPressed: the screen closes only from step one; from step two back
                // returns to step one.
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
                // Without a captcha key the SMS request cannot be built, so this tap retries the
                // captcha fetch instead.
                if (imgCodeModel == null) {
                    presenter.getImgCaptcha();
                    break;
                }
                String imgCode = etImgCode.getText().toString();
                // Sends the phone, the key from the last setImgCode and the typed captcha text;
                // success returns through getVerificationCodeSuccess.
                presenter.getForgetPasswordVerifyCode(HUtil.ValueOf(etPhone),imgCodeModel.getKey(),imgCode);
                break;
            case R.id.register_btn_submit:
                // Step one only validates locally and switches views; the SMS code goes to the
                // server together with the new password in step two.
                if (showCode) {
                    if (verificationCode())
                        interfaceLogic(false);
                } else {
                    // Both password entries are passed as typed, with the SMS code kept from step
                    // one.
                    presenter.forgetPassword(HUtil.ValueOf(etPhone), HUtil.ValueOf(etPhoneCode), HUtil.ValueOf(etPassword), HUtil.ValueOf(etRePassword));
                }
                break;
            case R.id.register_btn_agreement:
                break;
        }

    }


    /**
     * 输入验证码界面、输入新密码界面 布局显示切换
     */
    private void interfaceLogic(boolean b) {
        // showCode must be set before the setText calls below, because they fire the text watcher,
        // which checks the step given by showCode. For example, entering step two clears both
        // passwords, so the watcher judges them and disables submit. Returning to step one clears
        // the SMS code, so it must be typed again.
        showCode = b;
        if (b) {
            linearVerificationCode.setVisibility(View.VISIBLE);
            linearPassword.setVisibility(View.GONE);
            btnSubmit.setText("下一步");
            etPhoneCode.setText("");
        } else {
            linearVerificationCode.setVisibility(View.GONE);
            linearPassword.setVisibility(View.VISIBLE);
            etPassword.setText("");
            etRePassword.setText("");
            btnSubmit.setText("完成");
        }
    }


    /**
     * 手机号、密码验证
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
            // Step one needs a valid mobile number and any non-empty SMS code. Step two needs both
            // password fields to pass isPwd.
            if (showCode) {
                if (InputUtils.isMobileNum(HUtil.ValueOf(etPhone)) && !TextUtils.isEmpty(HUtil.ValueOf(etPhoneCode))) {
                    btnSubmit.setBackgroundResource(R.drawable.selector_btn_accent);
                    btnSubmit.setClickable(true);
                } else {
                    btnSubmit.setBackgroundResource(R.drawable.shape_btn_round_accent_light);
                    btnSubmit.setClickable(false);
                }
            } else {
                if (InputUtils.isPwd(HUtil.ValueOf(etPassword)) && InputUtils.isPwd(HUtil.ValueOf(etRePassword))) {
                    btnSubmit.setBackgroundResource(R.drawable.selector_btn_accent);
                    btnSubmit.setClickable(true);
                } else {
                    btnSubmit.setBackgroundResource(R.drawable.shape_btn_round_accent_light);
                    btnSubmit.setClickable(false);
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        // From step two, back returns to step one instead of closing the screen.
        if (showCode) {
            super.onBackPressed();
        } else {
            interfaceLogic(true);
        }
    }

    @Override
    public RegisterCollection.RegisterPresenter initPresenter() {
        return new RegisterCollection.RegisterPresenter();
    }

    @Override
    public void getVerificationCodeSuccess() {
        // Starts a countdown on the code button lasting 60 * 1000 ms with a tick every 1000 ms, so
        // it runs for 60 seconds.
        new VerifyCodeTimerUtils(context, btnGetPhoneCode, 60 * 1000, 1000).start();
        showSuccessMessage("短信验证码已发送");
    }


    @Override
    public void registerSuccess() {

    }

    @Override
    public void resetPasswordSuccess() {
        showSuccessMessage("密码已更改，请登录");
        // Reuses the launching intent as the result; LoginActivity reads "phone" when result 1024
        // arrives for its request code 10.
        Intent intent = getIntent();
        intent.putExtra("phone", HUtil.ValueOf(etPhone));
        setResult(1024, intent);
        backHelper.backward();
    }

    @Override
    public void getAgreementSuccess(String data) {
    }

    /**
     * Same checks as the step-one watcher, but with warnings. The phone is checked first, so a bad
     * number with an empty code reports only the number.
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
    public void setImgCode(ImgCodeModel data) {
        // Each captcha refresh replaces the model, so the next SMS request uses the newest key.
        imgCodeModel = data;
        ImageLoad.load(activity, ivImgCode, data.getImage(), R.drawable.ic_default_icon);
    }
}
