/*
 * Changes the existing payment password. The user enters the old password and the new one twice,
 * each field limited to six characters, and all three strings go to the presenter's
 * updateWithoutPassword. One shared TextWatcher enables the submit button only while every field
 * holds exactly six characters, so the click handler sends the values without checking them
 * itself. Success shows a message and goes back; the captcha, SMS and store callbacks do nothing
 * on this screen.
 */
package com.dw.localstoremerchant.ui.setting.withoutpassword;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DialerKeyListener;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.bean.ImgCodeModel;
import com.dw.localstoremerchant.bean.StoreManagerBean;
import com.dw.localstoremerchant.presenter.UpdateWithoutPasswordCollection;
import com.loper7.base.utils.HUtil;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.xw.repo.XEditText;

/**
 * 修改支付密码
 */
public class UpdateWithoutPasswordActivity extends BaseMvpActivity<UpdateWithoutPasswordCollection.View, UpdateWithoutPasswordCollection.Presenter> implements UpdateWithoutPasswordCollection.View {


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.loginPassword_et_oldPassword)
    XEditText etOldPassword;
    @BindView(R.id.loginPassword_et_newPassword)
    XEditText etNewPassword;
    @BindView(R.id.loginPassword_et_reNewPassword)
    XEditText etReNewPassword;
    @BindView(R.id.loginPassword_btn_submit)
    TextView btnSubmit;

    @Override
    protected int getContentViewId() {
        // Reuses the login-password layout; the hints, key listener, input type and length filters
        // set below adapt its three fields to a numeric payment password.
        return R.layout.activity_update_login_password;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        titleBar.setTitleText("修改支付密码");
        etOldPassword.setHint("请输入原支付密码");
        // Each of the three fields gets the same setup: a dialer key listener, the number input
        // type and a LengthFilter of 6, so no field can go past six characters.
        etOldPassword.setKeyListener(DialerKeyListener.getInstance());
        etOldPassword.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        etOldPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        etNewPassword.setHint("请输入新支付密码（6位数字密码）");
        etNewPassword.setKeyListener(DialerKeyListener.getInstance());
        etNewPassword.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        etNewPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        etReNewPassword.setHint("请确认新修改密码（6位数字密码）");
        etReNewPassword.setKeyListener(DialerKeyListener.getInstance());
        etReNewPassword.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        etReNewPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        // The same watcher is attached to all three fields, so an edit in any of them re-evaluates
        // the button using the current text of all three.
        etNewPassword.addTextChangedListener(textWatcher);
        etOldPassword.addTextChangedListener(textWatcher);
        etReNewPassword.addTextChangedListener(textWatcher);
        // The button starts light and unclickable, matching the state the watcher sets while any
        // field is short.
        btnSubmit.setBackgroundResource(R.drawable.shape_btn_round_accent_light);
        btnSubmit.setClickable(false);
    }

    @Override
    protected void initListener() {

    }


    @OnClick(R.id.loginPassword_btn_submit)
    public void onViewClicked() {
        // The values go to the presenter as typed, in the order old, new, confirmation; this
        // screen does not compare the new password with the confirmation.
        presenter.updateWithoutPassword(HUtil.ValueOf(etOldPassword), HUtil.ValueOf(etNewPassword), HUtil.ValueOf(etReNewPassword));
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
        showSuccessMessage("修改支付密码成功");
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
            // Only lengths are tested, not equality. For example, old 123456, new 654321 and
            // confirmation 65432 give lengths 6, 6 and 5, so the button stays light and
            // unclickable until the sixth digit of the confirmation is typed.
            if (HUtil.ValueOf(etNewPassword).length() == 6
                    && HUtil.ValueOf(etOldPassword).length() == 6
                    && HUtil.ValueOf(etReNewPassword).length() == 6) {
                btnSubmit.setBackgroundResource(R.drawable.selector_btn_accent);
                btnSubmit.setClickable(true);
            } else {
                btnSubmit.setBackgroundResource(R.drawable.shape_btn_round_accent_light);
                btnSubmit.setClickable(false);
            }
        }
    };

}
