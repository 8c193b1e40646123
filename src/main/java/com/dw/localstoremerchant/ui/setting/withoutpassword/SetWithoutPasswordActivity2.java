/*
 * Second step of setting the password-free payment password. It reads the SMS code passed by
 * SetWithoutPasswordActivity, collects a six-character password in a PayPwdEditText, and submits
 * the code and password through the presenter's setWithoutPassword. When the presenter reports
 * success, it reloads login info, finishes the first step's activity and goes back, so neither
 * step stays on the back stack. The captcha, SMS-code and store callbacks are empty on this
 * screen.
 */
package com.dw.localstoremerchant.ui.setting.withoutpassword;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.localstoremerchant.LoginManager;
import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.ImgCodeModel;
import com.dw.localstoremerchant.bean.StoreManagerBean;
import com.dw.localstoremerchant.presenter.UpdateWithoutPasswordCollection;
import com.dw.localstoremerchant.widget.PayPwdEditText;
import com.loper7.base.utils.AppManager;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;

/**
 * Describe:设置免密支付密码 密码确认
 */
public class SetWithoutPasswordActivity2 extends BaseMvpActivity<UpdateWithoutPasswordCollection.View, UpdateWithoutPasswordCollection.Presenter> implements UpdateWithoutPasswordCollection.View {


    @BindView(R.id.ppe_pwd)
    PayPwdEditText ppePwd;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.withoutPassword_btn_submit)
    TextView btnSubmit;
    /**
     * Holds the SMS code from the "phoneCode" extra; it is null if the activity is started without
     * that extra.
     */
    String phoneCode;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_set_without_password2;
    }

    @Override
    protected void initData() {
        phoneCode = getIntent().getStringExtra("phoneCode");
    }

    @Override
    protected void initView() {
        if(LoginManager.getInstance().hasWithOutPassword()){
            titleBar.setTitleText("修改支付密码");
        }else {
            titleBar.setTitleText("设置支付密码");
        }

        // Sets up the password box with a background drawable, 6 cells, colours and a text size;
        // the 6 matches the minimum length checked on submit.
        ppePwd.initStyle(R.drawable.shape_bg_fang_gary, 6, 0.6f, R.color.colorGaryDark, R.color.colorTextBlack, 20);
    }

    @Override
    protected void initListener() {
        presenter.getImgCaptcha();
    }

    @OnClick(R.id.withoutPassword_btn_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.withoutPassword_btn_submit:
                String pwd = ppePwd.getPwdText();
                // Empty input and input shorter than 6 characters each show their own warning and
                // return before anything is sent.
                if(TextUtils.isEmpty(pwd)){
                    showWarningMessage("请输入支付密码");
                    return;
                }else if(pwd.length()<6){
                    showWarningMessage("请输入6位数的支付密码");
                    return;
                }
                // The same password is passed as both the new value and the confirmation, because
                // this screen has a single entry box.
                presenter.setWithoutPassword(phoneCode,pwd,pwd);
                break;
        }
    }

    @Override
    public UpdateWithoutPasswordCollection.Presenter initPresenter() {
        return new UpdateWithoutPasswordCollection.Presenter();
    }

    @Override
    public void getVerifyCodeSuccess() {

    }

    @Override
    public void updatePasswordSuccess() {
        showSuccessMessage("设置支付密码成功");
        LoginManager.getInstance().autoLoginInfo(true);
        // Finishing the first step here means backHelper.backward returns past both screens
        // instead of landing on the SMS-code step again.
        AppManager.getAppManager().finishActivity(SetWithoutPasswordActivity.class);
        backHelper.backward();
    }

    @Override
    public void setImgCode(ImgCodeModel bean) {

    }

    @Override
    public void setStore(StoreManagerBean bean) {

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
        ButterKnife.bind(this);
    }
}
