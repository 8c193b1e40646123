/*
 * Binds UpdateWithoutPasswordActivity's title bar, three password fields and submit button to
 * their layout views by id, and sends submit clicks to the activity's no-argument onViewClicked.
 * unbind nulls those fields, detaches the one click listener and clears the target.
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
import com.loper7.layout.TitleBar;
import com.xw.repo.XEditText;

public class UpdateWithoutPasswordActivity_ViewBinding<T extends UpdateWithoutPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the submit listener after the target's btnSubmit field has
   * been nulled.
   */
  private View viewLoginPasswordBtnSubmit;

  @UiThread
  public UpdateWithoutPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.loginPassword_et_oldPassword, "field 'etOldPassword'", XEditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.loginPassword_et_newPassword, "field 'etNewPassword'", XEditText.class);
    target.etReNewPassword = Utils.findRequiredViewAsType(source, R.id.loginPassword_et_reNewPassword, "field 'etReNewPassword'", XEditText.class);
    // A layout without this id fails here with a message that names btnSubmit and onViewClicked.
    view = Utils.findRequiredView(source, R.id.loginPassword_btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.loginPassword_btn_submit, "field 'btnSubmit'", TextView.class);
    viewLoginPasswordBtnSubmit = view;
    // The listener ignores the clicked view because the target's handler takes no argument; the
    // debounce drops a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these fields are nulled, the activity's TextWatcher, which reads them, must not run
    // again.
    target.titleBar = null;
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etReNewPassword = null;
    target.btnSubmit = null;

    viewLoginPasswordBtnSubmit.setOnClickListener(null);
    viewLoginPasswordBtnSubmit = null;

    this.target = null;
  }
}
