/*
 * Butter Knife binding for the refund-refusal screen. The constructor finds the title bar, reason
 * box, counter and submit button by id and writes them into the activity's fields. unbind nulls
 * those fields again.
 */
package com.dw.localstoremerchant.ui.home.aftersale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.localstoremerchant.R;
import com.loper7.layout.TitleBar;

public class AfterRefoundAty_ViewBinding<T extends AfterRefoundAty> implements Unbinder {
  protected T target;

  @UiThread
  public AfterRefoundAty_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the layout or the view has another
    // type. The quoted string names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.arrReason = Utils.findRequiredViewAsType(source, R.id.arr_reason, "field 'arrReason'", EditText.class);
    target.arrNum = Utils.findRequiredViewAsType(source, R.id.arr_num, "field 'arrNum'", TextView.class);
    target.reasonCommit = Utils.findRequiredViewAsType(source, R.id.reason_commit, "field 'reasonCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.arrReason = null;
    target.arrNum = null;
    target.reasonCommit = null;

    this.target = null;
  }
}
