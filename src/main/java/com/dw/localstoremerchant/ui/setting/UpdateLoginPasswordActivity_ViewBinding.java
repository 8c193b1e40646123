/*
 * ButterKnife binding for UpdateLoginPasswordActivity. The constructor finds each annotated view
 * in the source hierarchy, casts it into the activity's matching field, and wires the submit
 * button to onViewClicked. unbind reverses this and may run only once. The binding keeps its own
 * reference to the button so it can detach the listener after the field is nulled.
 */
package com.dw.localstoremerchant.ui.setting;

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

public class UpdateLoginPasswordActivity_ViewBinding<T extends UpdateLoginPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from target.btnSubmit because unbind nulls the activity's field before it removes
   * the listener.
   */
  private View btnSubmitView;

  @UiThread
  public UpdateLoginPasswordActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes ButterKnife throw here; the quoted field name
    // appears in that message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.loginPassword_et_oldPassword, "field 'etOldPassword'", XEditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.loginPassword_et_newPassword, "field 'etNewPassword'", XEditText.class);
    target.etReNewPassword = Utils.findRequiredViewAsType(source, R.id.loginPassword_et_reNewPassword, "field 'etReNewPassword'", XEditText.class);
    // Found as a plain View first, so the same object is both cast into the field and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.loginPassword_btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.loginPassword_btn_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so a quick double tap submits once.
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
    // A null target means the bindings are already cleared, so a second unbind throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etReNewPassword = null;
    target.btnSubmit = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    // Clearing target last is what makes any later unbind call hit the check above.
    this.target = null;
  }
}
