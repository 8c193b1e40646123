/*
 * Connects SetWithoutPasswordActivity2's annotated fields to views in the inflated layout and
 * sends submit-button clicks to onViewClicked; unbind undoes this. The constructor looks up each
 * required view by id and casts it to the field's type. It keeps the submit view so that its
 * listener can be removed later.
 */
package com.dw.localstoremerchant.ui.setting.withoutpassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.widget.PayPwdEditText;
import com.loper7.layout.TitleBar;

public class SetWithoutPasswordActivity2_ViewBinding<T extends SetWithoutPasswordActivity2> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener after the target's field has been
   * cleared.
   */
  private View viewWithoutPasswordBtnSubmit;

  @UiThread
  public SetWithoutPasswordActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.withoutPassword_btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.withoutPassword_btn_submit, "field 'btnSubmit'", TextView.class);
    viewWithoutPasswordBtnSubmit = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so one double tap cannot submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ppePwd = Utils.findRequiredViewAsType(source, R.id.ppe_pwd, "field 'ppePwd'", PayPwdEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.btnSubmit = null;
    target.ppePwd = null;

    viewWithoutPasswordBtnSubmit.setOnClickListener(null);
    viewWithoutPasswordBtnSubmit = null;

    this.target = null;
  }
}
