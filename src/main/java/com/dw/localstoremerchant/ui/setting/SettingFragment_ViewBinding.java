/*
 * Wires a SettingFragment to its layout: one TextView goes into tvVersionName, and seven clickable
 * views (the exit button and six setting rows) each get a listener that forwards to the same
 * target.onViewClicked(View). The fragment can therefore tell the rows apart only by the view it
 * receives. Each clicked view is also kept in a private field so unbind can remove its listener.
 * Unbind clears the fragment field, then the listeners, then this binding's own target, and may be
 * called only once.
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

public class SettingFragment_ViewBinding<T extends SettingFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener; the fragment itself has no field for this view.
   */
  private View view_btn_exit;

  private View view_relative_update;

  private View view_relative_shop_manager;

  private View view_relative_login_pwd;

  private View view_relative_about;

  private View view_relative_feedback;

  private View view_relative_withdrawal_pwd;

  @UiThread
  public SettingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each lookup below; only the private fields keep the individual views.
    View view;
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_versionName, "field 'tvVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onViewClicked'");
    view_btn_exit = view;
    // The debouncing listener drops a click that arrives while an earlier click is still pending,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_update, "method 'onViewClicked'");
    view_relative_update = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_shop_manager, "method 'onViewClicked'");
    view_relative_shop_manager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_login_pwd, "method 'onViewClicked'");
    view_relative_login_pwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_about, "method 'onViewClicked'");
    view_relative_about = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_feedback, "method 'onViewClicked'");
    view_relative_feedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_withdrawal_pwd, "method 'onViewClicked'");
    view_relative_withdrawal_pwd = view;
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
    // A second call throws here, before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvVersionName = null;

    // Each anonymous listener holds the fragment, so removing them keeps the old views from
    // keeping the fragment reachable.
    view_btn_exit.setOnClickListener(null);
    view_btn_exit = null;
    view_relative_update.setOnClickListener(null);
    view_relative_update = null;
    view_relative_shop_manager.setOnClickListener(null);
    view_relative_shop_manager = null;
    view_relative_login_pwd.setOnClickListener(null);
    view_relative_login_pwd = null;
    view_relative_about.setOnClickListener(null);
    view_relative_about = null;
    view_relative_feedback.setOnClickListener(null);
    view_relative_feedback = null;
    view_relative_withdrawal_pwd.setOnClickListener(null);
    view_relative_withdrawal_pwd = null;

    this.target = null;
  }
}
