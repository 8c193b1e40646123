/*
 * Connects the activity's fields to views under the given root and routes clicks on four of those
 * views to onViewClicked through debouncing listeners. The constructor looks up each view by id,
 * and a required view that is missing or of the wrong type throws with the quoted field
 * description. It keeps the four clickable views in fields so that unbind can detach their
 * listeners later. unbind sets every bound field on the target to null, clears the four listeners
 * and then drops the target, so a second call throws IllegalStateException.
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

public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already cleared.
   */
  protected T target;

  /**
   * Holds the get-code button; along with the submit, agreement and captcha-image views below, it
   * is kept only so unbind can remove its listener.
   */
  private View view2131231310;

  private View view2131231311;

  private View view2131231309;

  private View view2131231127;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.register_et_phone, "field 'etPhone'", XEditText.class);
    target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.register_et_phoneCode, "field 'etPhoneCode'", XEditText.class);
    // The untyped view is needed for the listener, and castView stores it in the target field with
    // its type checked.
    view = Utils.findRequiredView(source, R.id.register_btn_getPhoneCode, "field 'btnGetPhoneCode' and method 'onViewClicked'");
    target.btnGetPhoneCode = Utils.castView(view, R.id.register_btn_getPhoneCode, "field 'btnGetPhoneCode'", TextView.class);
    view2131231310 = view;
    // The debouncing listener ignores further clicks posted before the first one is handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are fetched and checked for type in a single step.
    target.linearVerificationCode = Utils.findRequiredViewAsType(source, R.id.register_linear_verification_code, "field 'linearVerificationCode'", LinearLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.register_et_password, "field 'etPassword'", XEditText.class);
    target.etRePassword = Utils.findRequiredViewAsType(source, R.id.register_et_rePassword, "field 'etRePassword'", XEditText.class);
    target.linearPassword = Utils.findRequiredViewAsType(source, R.id.register_linear_password, "field 'linearPassword'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.register_btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.register_btn_submit, "field 'btnSubmit'", TextView.class);
    view2131231311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.register_cb_agreement, "field 'cbAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.register_btn_agreement, "field 'btnAgreement' and method 'onViewClicked'");
    target.btnAgreement = Utils.castView(view, R.id.register_btn_agreement, "field 'btnAgreement'", TextView.class);
    view2131231309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearAgreement = Utils.findRequiredViewAsType(source, R.id.register_linear_agreement, "field 'linearAgreement'", LinearLayout.class);
    target.etImgCode = Utils.findRequiredViewAsType(source, R.id.etImgCode, "field 'etImgCode'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.ivImgCode, "field 'ivImgCode' and method 'onViewClicked'");
    target.ivImgCode = Utils.castView(view, R.id.ivImgCode, "field 'ivImgCode'", ImageView.class);
    view2131231127 = view;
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
    // Guards against unbinding twice.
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
    target.linearAgreement = null;
    target.etImgCode = null;
    target.ivImgCode = null;

    // Removing the listeners stops these views from keeping the target reachable through the click
    // callbacks.
    view2131231310.setOnClickListener(null);
    view2131231310 = null;
    view2131231311.setOnClickListener(null);
    view2131231311 = null;
    view2131231309.setOnClickListener(null);
    view2131231309 = null;
    view2131231127.setOnClickListener(null);
    view2131231127 = null;

    // Cleared last, so a later unbind hits the guard above.
    this.target = null;
  }
}
