/*
 * Form for changing the login password, with fields for the old password, the new password and the
 * repeated new password. One shared TextWatcher re-checks all three fields after any edit. It
 * enables submit only when both new-password fields pass InputUtils.isPwd and the old one is
 * non-empty. Submit hands the three values to the presenter, and on success the user is logged out
 * to sign in again.
 */
package com.dw.localstoremerchant.ui.setting;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.localstoremerchant.LoginManager;
import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.presenter.UpdateLoginPasswordCollection;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.InputUtils;
import com.loper7.layout.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.xw.repo.XEditText;

public class UpdateLoginPasswordActivity extends BaseMvpActivity<UpdateLoginPasswordCollection.View, UpdateLoginPasswordCollection.Presenter> implements UpdateLoginPasswordCollection.View {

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
        return R.layout.activity_update_login_password;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The same watcher goes on all three fields, so an edit in any of them re-runs the full
        // check on the current content of every field.
        etNewPassword.addTextChangedListener(textWatcher);
        etOldPassword.addTextChangedListener(textWatcher);
        etReNewPassword.addTextChangedListener(textWatcher);

        // The button starts in the disabled look and state because the watcher does not run until
        // the first edit.
        btnSubmit.setBackgroundResource(R.drawable.shape_btn_round_accent_light);
        btnSubmit.setClickable(false);
    }


    @Override
    protected void initListener() {

    }

    @OnClick(R.id.loginPassword_btn_submit)
    public void onViewClicked() {
        // The watcher never compares the new password with the repeated one; all three raw values
        // go to the presenter.
        presenter.updateLoginPassword(HUtil.ValueOf(etOldPassword), HUtil.ValueOf(etNewPassword), HUtil.ValueOf(etReNewPassword));
    }

    /**
     * Shared by the three fields; afterTextChanged ignores which Editable changed and reads every
     * field again.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any single failure disables the button. For example, an empty old-password field
            // keeps it disabled even when both new fields pass isPwd.
            if (!InputUtils.isPwd(HUtil.ValueOf(etNewPassword)) ||
                    !InputUtils.isPwd(HUtil.ValueOf(etReNewPassword)) ||
                    TextUtils.isEmpty(HUtil.ValueOf(etOldPassword))) {
                btnSubmit.setBackgroundResource(R.drawable.shape_btn_round_accent_light);
                btnSubmit.setClickable(false);
            } else {
                btnSubmit.setBackgroundResource(R.drawable.selector_btn_accent);
                btnSubmit.setClickable(true);
            }
        }
    };

    @Override
    public UpdateLoginPasswordCollection.Presenter initPresenter() {
        return new UpdateLoginPasswordCollection.Presenter();
    }

    @Override
    public void updatePasswordSuccess() {
        // The success message is followed at once by logout, so the user must sign in with the new
        // password.
        showSuccessMessage("修改密码成功，请重新登录");

        LoginManager.getInstance().loginOutToLoginActivity();
    }
}
