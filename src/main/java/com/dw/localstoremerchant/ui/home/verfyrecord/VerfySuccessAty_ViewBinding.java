/*
 * Attaches click listeners to img_back and tv_order in VerfySuccessAty, both calling
 * onViewClicked, without storing either view in the activity. unbind therefore has no fields to
 * null and only detaches the listeners.
 */
package com.dw.localstoremerchant.ui.home.verfyrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dw.localstoremerchant.R;

public class VerfySuccessAty_ViewBinding<T extends VerfySuccessAty> implements Unbinder {
  protected T target;

  private View view_img_back;

  private View view_tv_order;

  @UiThread
  public VerfySuccessAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Only the method is bound, but the id must still exist in source or findRequiredView throws.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view_img_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onViewClicked'");
    view_tv_order = view;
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
    // The null check still runs, so a second unbind throws even though nothing else on target is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    view_img_back.setOnClickListener(null);
    view_img_back = null;
    view_tv_order.setOnClickListener(null);
    view_tv_order = null;

    this.target = null;
  }
}
