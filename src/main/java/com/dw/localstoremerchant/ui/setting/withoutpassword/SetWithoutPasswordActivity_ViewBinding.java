/*
 * Connects SetWithoutPasswordActivity's title bar, three edit texts, get-code button, submit
 * button and captcha image to their layout views by id. The three clickable views all call the
 * same onViewClicked, and its switch on the view id picks the action. unbind nulls every field,
 * detaches the three listeners and clears the target, in that order.
 */
package com.dw.localstoremerchant.ui.setting.withoutpassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.localstoremerchant.R;
import com.loper7.layout.TitleBar;
import com.xw.repo.XEditText;

public class SetWithoutPasswordActivity_ViewBinding<T extends SetWithoutPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Only the three views with click listeners are kept here, so that unbind can detach them; the
   * edit texts and the title bar need no such handle.
   */
  private View viewWithoutPasswordBtnGetPhoneCode;

  private View viewWithoutPasswordBtnSubmit;

  private View viewIvImgCode;

  @UiThread
  public SetWithoutPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.withoutPassword_et_phone, "field 'etPhone'", XEditText.class);
    target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.withoutPassword_et_phoneCode, "field 'etPhoneCode'", XEditText.class);
    // The description string names both the field and the click method, because this one view
    // serves both and the error for a missing id reports it.
    view = Utils.findRequiredView(source, R.id.withoutPassword_btn_getPhoneCode, "field 'btnGetPhoneCode' and method 'onViewClicked'");
    target.btnGetPhoneCode = Utils.castView(view, R.id.withoutPassword_btn_getPhoneCode, "field 'btnGetPhoneCode'", TextView.class);
    viewWithoutPasswordBtnGetPhoneCode = view;
    // All three listeners pass the clicked view itself, so onViewClicked can tell the get-code
    // button, the submit button and the captcha image apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withoutPassword_btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.withoutPassword_btn_submit, "field 'btnSubmit'", TextView.class);
    viewWithoutPasswordBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etImgCode = Utils.findRequiredViewAsType(source, R.id.etImgCode, "field 'etImgCode'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.ivImgCode, "field 'ivImgCode' and method 'onViewClicked'");
    target.ivImgCode = Utils.castView(view, R.id.ivImgCode, "field 'ivImgCode'", ImageView.class);
    viewIvImgCode = view;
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
    // Fails on a repeated unbind, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.etPhone = null;
    target.etPhoneCode = null;
    target.btnGetPhoneCode = null;
    target.btnSubmit = null;
    target.etImgCode = null;
    target.ivImgCode = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the unbound activity.
    viewWithoutPasswordBtnGetPhoneCode.setOnClickListener(null);
    viewWithoutPasswordBtnGetPhoneCode = null;
    viewWithoutPasswordBtnSubmit.setOnClickListener(null);
    viewWithoutPasswordBtnSubmit = null;
    viewIvImgCode.setOnClickListener(null);
    viewIvImgCode = null;

    this.target = null;
  }
}
