/*
 * Binds LoginActivity's logo, mobile field and password field, plus four clickable views:
 * register, forgot password, submit and back. All four clicks go to the single onViewClicked. Each
 * clickable view is kept privately so that unbind can remove its listener after nulling the
 * activity's fields.
 */
package com.dw.localstoremerchant.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dw.localstoremerchant.R;
import com.xw.repo.XEditText;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * The four private views mirror the four listeners, so any new clickable binding needs its own
   * private view here and a matching step in unbind.
   */
  private View view_login_btn_register;

  private View view_login_btn_forgetPassword;

  private View view_login_btn_submit;

  private View view_login_iv_back;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The logo and the two edit fields are bound without any listener.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.login_iv_logo, "field 'ivLogo'", ImageView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.login_et_mobile, "field 'etMobile'", XEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.login_et_password, "field 'etPassword'", XEditText.class);
    // Finding the view as a plain View and casting it afterwards lets one lookup serve both the
    // TextView field and the listener; castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.login_btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.login_btn_register, "field 'btnRegister'", TextView.class);
    view_login_btn_register = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_forgetPassword, "field 'btnForgetPassword' and method 'onViewClicked'");
    target.btnForgetPassword = Utils.castView(view, R.id.login_btn_forgetPassword, "field 'btnForgetPassword'", TextView.class);
    view_login_btn_forgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.login_btn_submit, "field 'btnSubmit'", TextView.class);
    view_login_btn_submit = view;
    // The debouncing listener drops a repeat click that follows right after the first, so a fast
    // double tap on submit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.login_iv_back, "field 'ivBack'", ImageView.class);
    view_login_iv_back = view;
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
    // Throws on a second unbind, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLogo = null;
    target.etMobile = null;
    target.etPassword = null;
    target.btnRegister = null;
    target.btnForgetPassword = null;
    target.btnSubmit = null;
    target.ivBack = null;

    // Detaching the listeners drops the anonymous objects that hold target, so the views stop
    // referencing the activity.
    view_login_btn_register.setOnClickListener(null);
    view_login_btn_register = null;
    view_login_btn_forgetPassword.setOnClickListener(null);
    view_login_btn_forgetPassword = null;
    view_login_btn_submit.setOnClickListener(null);
    view_login_btn_submit = null;
    view_login_iv_back.setOnClickListener(null);
    view_login_iv_back = null;

    this.target = null;
  }
}
