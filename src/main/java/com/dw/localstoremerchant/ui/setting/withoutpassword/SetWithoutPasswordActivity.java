/*
 * First step of setting or changing the password-free payment password. It shows the logged-in
 * user's mobile number read-only, loads an image captcha through the presenter, and asks for an
 * SMS code using the captcha key and the captcha text the user typed. Submitting passes the typed
 * SMS code as the "phoneCode" extra to SetWithoutPasswordActivity2, which sends the password and
 * closes this screen when it succeeds. The presenter answers through the View callbacks:
 * setImgCode stores the captcha key that the SMS request needs, and getVerifyCodeSuccess starts
 * the resend countdown.
 */
package com.dw.localstoremerchant.ui.setting.withoutpassword;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.localstoremerchant.LoginManager;
import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.ImgCodeModel;
import com.dw.localstoremerchant.bean.StoreManagerBean;
import com.dw.localstoremerchant.presenter.UpdateWithoutPasswordCollection;
import com.dw.localstoremerchant.utils.VerifyCodeTimerUtils;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.img.ImageLoad;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.xw.repo.XEditText;

/**
 * 设置/更改免密支付密码
 */
public class SetWithoutPasswordActivity extends BaseMvpActivity<UpdateWithoutPasswordCollection.View, UpdateWithoutPasswordCollection.Presenter> implements UpdateWithoutPasswordCollection.View {


    @BindView(R.id.withoutPassword_et_phone)
    XEditText etPhone;
    @BindView(R.id.withoutPassword_et_phoneCode)
    XEditText etPhoneCode;
    @BindView(R.id.withoutPassword_btn_getPhoneCode)
    TextView btnGetPhoneCode;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.withoutPassword_btn_submit)
    TextView btnSubmit;
    @BindView(R.id.etImgCode)
    XEditText etImgCode;
    @BindView(R.id.ivImgCode)
    ImageView ivImgCode;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_set_without_password;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The phone number comes from the login record and is made non-focusable and non-clickable
        // so it cannot be edited here; setStore may later overwrite it with the store telephone.
        etPhone.setText(LoginManager.getInstance().getLogin().getMobile());
        etPhone.setFocusable(false);
        etPhone.setClickable(false);

        etPhoneCode.addTextChangedListener(textWatcher);

        // The title uses the change wording when the login already has a payment password and the
        // set wording otherwise; the second screen makes the same check.
        if(LoginManager.getInstance().hasWithOutPassword()){
            titleBar.setTitleText("修改支付密码");
        }else {
            titleBar.setTitleText("设置支付密码");
        }
    }

    @Override
    protected void initListener() {
        // The first captcha is requested as soon as listeners are set up, so imgCodeModel is
        // normally filled before the user asks for an SMS code.
        presenter.getImgCaptcha();
    }

    @OnClick({R.id.withoutPassword_btn_getPhoneCode, R.id.withoutPassword_btn_submit,R.id.ivImgCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivImgCode:
                // Tapping the captcha image fetches a new one, and imgCodeModel is replaced when
                // setImgCode runs.
                presenter.getImgCaptcha();
                break;
            case R.id.withoutPassword_btn_getPhoneCode:
                String imgCode = etImgCode.getText().toString();
                // imgCodeModel is set only by setImgCode; tapping before the captcha has loaded
                // requests the captcha again instead of sending the SMS code.
                if (imgCodeModel == null) {
                    presenter.getImgCaptcha();
                    break;
                }
                // The SMS request pairs the key from the most recent setImgCode with the text
                // typed in etImgCode.
                presenter.getVerifyCode(HUtil.ValueOf(etPhone),imgCodeModel.getKey(),imgCode);
                break;
            case R.id.withoutPassword_btn_submit:
                // The SMS code is not checked here; it goes on as the "phoneCode" extra and
                // reaches the presenter only from the next screen.
                backHelper.forward(SetWithoutPasswordActivity2.class,"phoneCode",HUtil.ValueOf(etPhoneCode));
                break;
        }
    }

    @Override
    public UpdateWithoutPasswordCollection.Presenter initPresenter() {
        return new UpdateWithoutPasswordCollection.Presenter();
    }

    @Override
    public void getVerifyCodeSuccess() {
        // The countdown runs 60 * 1000 ms and ticks every 1000 ms on the get-code button, which
        // gives 60 ticks. It starts only after the presenter confirms that the SMS was sent.
        new VerifyCodeTimerUtils(context,btnGetPhoneCode,60 * 1000L,1000L).start();
        showSuccessMessage("短信验证码已发送");
    }

    @Override
    public void updatePasswordSuccess() {
        showSuccessMessage("设置支付密码成功");
        LoginManager.getInstance().autoLoginInfo(true);
        backHelper.backward();
    }

    /**
     * Holds the latest captcha from the presenter; it stays null until the first setImgCode, and
     * the get-code click checks for that.
     */
    private ImgCodeModel imgCodeModel;
    @Override
    public void setImgCode(ImgCodeModel bean) {
        imgCodeModel = bean;
        // Shows the captcha image, with R.drawable.ic_default_icon passed as the fallback
        // drawable.
        ImageLoad.load(activity,ivImgCode,bean.getImage(),R.drawable.ic_default_icon);
    }

    @Override
    public void setStore(StoreManagerBean bean) {
        // Replaces the login mobile number set in initView with the store telephone whenever the
        // presenter delivers store data.
        etPhone.setText(bean.getStore_tel());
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

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers after the base class's onCreate has run.
        ButterKnife.bind(this);
    }
}
