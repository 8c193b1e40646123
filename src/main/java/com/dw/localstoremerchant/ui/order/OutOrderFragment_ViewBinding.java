/*
 * Binds the four views used by OutOrderFragment from its root view and clears them again in
 * unbind. unbind() may run only once after construction.
 */
package com.dw.localstoremerchant.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.localstoremerchant.R;

public class OutOrderFragment_ViewBinding<T extends OutOrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OutOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rbOrder = Utils.findRequiredViewAsType(source, R.id.rb_order, "field 'rbOrder'", RadioGroup.class);
    // Both dot views are stored as plain Views, so any view type in the layout fits.
    target.viewDotSonghuo = Utils.findRequiredView(source, R.id.view_dot_songhuo, "field 'viewDotSonghuo'");
    target.viewDotDaodian = Utils.findRequiredView(source, R.id.view_dot_daodian, "field 'viewDotDaodian'");
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbOrder = null;
    target.viewDotSonghuo = null;
    target.viewDotDaodian = null;
    target.contentLayout = null;

    // Dropping the target marks these bindings as cleared.
    this.target = null;
  }
}
