/*
 * Binds AuthGuideActivity's layout views into its fields and sends clicks on the submit button and
 * the back icon to its onViewClicked. The constructor looks up each view by id from the source
 * view and throws if one is missing or of the wrong type. It keeps its own references to the two
 * clickable views so that unbind can detach their listeners. Unbind clears everything and may run
 * only once per binding.
 */
package com.dw.localstoremerchant.ui.home.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.localstoremerchant.R;

public class AuthGuideActivity_ViewBinding<T extends AuthGuideActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View btnSubmitView;

  private View ivBackView;

  @UiThread
  public AuthGuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvAlert = Utils.findRequiredViewAsType(source, R.id.autoGuide_tv_alert, "field 'tvAlert'", TextView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.autoGuide_iv_comment, "field 'ivComment'", ImageView.class);
    target.ivShopping = Utils.findRequiredViewAsType(source, R.id.autoGuide_iv_shopping, "field 'ivShopping'", ImageView.class);
    target.ivV = Utils.findRequiredViewAsType(source, R.id.autoGuide_iv_v, "field 'ivV'", ImageView.class);
    // This view is both a field and a click source, so it is found once, then cast for the field
    // and reused for the listener.
    View view = Utils.findRequiredView(source, R.id.autoGuide_btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.autoGuide_btn_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivConsume = Utils.findRequiredViewAsType(source, R.id.autoGuide_iv_consume, "field 'ivConsume'", ImageView.class);
    // The back icon has no field in the activity, so only this holder keeps it, for its listener.
    view = Utils.findRequiredView(source, R.id.autoGuide_iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAlert = null;
    target.ivComment = null;
    target.ivShopping = null;
    target.ivV = null;
    target.btnSubmit = null;
    target.ivConsume = null;

    // Removing the listeners drops the anonymous classes that still reference target.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // Clearing target last marks the binding as spent for the check at the top.
    this.target = null;
  }
}
