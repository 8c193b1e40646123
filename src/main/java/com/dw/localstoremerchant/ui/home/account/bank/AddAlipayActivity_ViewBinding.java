/*
 * ButterKnife view binding for AddAlipayActivity. The constructor looks up four views in the
 * source view and assigns them to the activity's fields. unbind clears those fields and the target
 * so that the views can be released.
 */
package com.dw.localstoremerchant.ui.home.account.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.localstoremerchant.R;
import com.loper7.layout.TitleBar;
import com.xw.repo.XEditText;

public class AddAlipayActivity_ViewBinding<T extends AddAlipayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddAlipayActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch fails at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", XEditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", XEditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.etAccount = null;
    target.etName = null;
    target.btnSubmit = null;

    this.target = null;
  }
}
