/*
 * Fills RegisterActivity's thirteen annotated fields from source and attaches click listeners to
 * the four views in its @OnClick list: the get-code button, submit, the agreement link and the
 * captcha image. Each listener calls onViewClicked, which branches on the view id. unbind nulls
 * the fields, detaches the four listeners and clears target, and it may run only once.
 */
package com.dw.localstoremerchant.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dw.localstoremerchant.R;
import com.loper7.layout.TitleBar;
import com.xw.repo.XEditText;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  private View view_register_btn_getPhoneCode;

  private View view_register_btn_submit;

  private View view_register_btn_agreement;

  private View view_ivImgCode;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookups run in field order, so the first missing or mistyped id throws and leaves the later
    // fields unset.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.register_et_phone, "field 'etPhone'", XEditText.class);
    target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.register_et_phoneCode, "field 'etPhoneCode'", XEditText.class);
    // The get-code button is both a field, which the activity hands to its countdown timer, and a
    // click target, so one lookup is cast and reused for both.
    view = Utils.findRequiredView(source, R.id.register_btn_getPhoneCode, "field 'btnGetPhoneCode' and method 'onViewClicked'");
    target.btnGetPhoneCode = Utils.castView(view, R.id.register_btn_getPhoneCode, "field 'btnGetPhoneCode'", TextView.class);
    view_register_btn_getPhoneCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearVerificationCode = Utils.findRequiredViewAsType(source, R.id.register_linear_verification_code, "field 'linearVerificationCode'", LinearLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.register_et_password, "field 'etPassword'", XEditText.class);
    target.etRePassword = Utils.findRequiredViewAsType(source, R.id.register_et_rePassword, "field 'etRePassword'", XEditText.class);
    target.linearPassword = Utils.findRequiredViewAsType(source, R.id.register_linear_password, "field 'linearPassword'", LinearLayout.class);
    // The activity's watcher also switches submit's clickability; this binding only supplies the
    // listener.
    view = Utils.findRequiredView(source, R.id.register_btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.register_btn_submit, "field 'btnSubmit'", TextView.class);
    view_register_btn_submit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The agreement checkbox has no listener; the activity only reads isChecked when submit is
    // pressed.
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.register_cb_agreement, "field 'cbAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.register_btn_agreement, "field 'btnAgreement' and method 'onViewClicked'");
    target.btnAgreement = Utils.castView(view, R.id.register_btn_agreement, "field 'btnAgreement'", TextView.class);
    view_register_btn_agreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etImgCode holds the typed captcha text, which is sent with the captcha key when an SMS code
    // is requested.
    target.etImgCode = Utils.findRequiredViewAsType(source, R.id.etImgCode, "field 'etImgCode'", XEditText.class);
    // Tapping the captcha image ends in onViewClicked, which requests a fresh captcha.
    view = Utils.findRequiredView(source, R.id.ivImgCode, "field 'ivImgCode' and method 'onViewClicked'");
    target.ivImgCode = Utils.castView(view, R.id.ivImgCode, "field 'ivImgCode'", ImageView.class);
    view_ivImgCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.etPhone = null;
    target.etPhoneCode = null;
    target.btnGetPhoneCode = null;
    target.linearVerificationCode = null;
    target.etPassword = null;
    target.etRePassword = null;
    target.linearPassword = null;
    target.btnSubmit = null;
    target.cbAgreement = null;
    target.btnAgreement = null;
    target.etImgCode = null;
    target.ivImgCode = null;

    // Detaching the listeners removes the anonymous objects that capture target, so the views no
    // longer refer to the activity.
    view_register_btn_getPhoneCode.setOnClickListener(null);
    view_register_btn_getPhoneCode = null;
    view_register_btn_submit.setOnClickListener(null);
    view_register_btn_submit = null;
    view_register_btn_agreement.setOnClickListener(null);
    view_register_btn_agreement = null;
    view_ivImgCode.setOnClickListener(null);
    view_ivImgCode = null;

    this.target = null;
  }
}
