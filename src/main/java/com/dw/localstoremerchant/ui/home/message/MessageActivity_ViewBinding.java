/*
 * Connects a MessageActivity to its views. The constructor finds the title bar and two text views
 * in source and stores them in the target's fields. It also gives the order row and the system row
 * click listeners that both pass the clicked view to target.onViewClicked. unbind undoes all of
 * this, and calling it a second time throws.
 */
package com.dw.localstoremerchant.ui.home.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dw.localstoremerchant.R;
import com.loper7.layout.TitleBar;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set here, because the row views are not stored on
   * the target.
   */
  private View view_message_linear_order;

  private View view_message_linear_system;

  @UiThread
  public MessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.message_tv_order, "field 'tvOrder'", TextView.class);
    target.tvSystem = Utils.findRequiredViewAsType(source, R.id.message_tv_system, "field 'tvSystem'", TextView.class);
    // findRequiredView fails when source has no view with this id, and the description names
    // onViewClicked in that error.
    view = Utils.findRequiredView(source, R.id.message_linear_order, "method 'onViewClicked'");
    view_message_linear_order = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_linear_system, "method 'onViewClicked'");
    view_message_linear_system = view;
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
    // this.target is set to null at the end, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tvOrder = null;
    target.tvSystem = null;

    // Clearing the listeners first stops the rows from holding the anonymous listeners, which
    // capture target.
    view_message_linear_order.setOnClickListener(null);
    view_message_linear_order = null;
    view_message_linear_system.setOnClickListener(null);
    view_message_linear_system = null;

    this.target = null;
  }
}
