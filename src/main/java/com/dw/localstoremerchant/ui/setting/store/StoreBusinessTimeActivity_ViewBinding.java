/*
 * Binds a StoreBusinessTimeActivity to its layout. The title bar becomes a plain field, while the
 * week text and three day-time texts are both stored in the activity and made clickable, all
 * forwarding to target.onViewClicked(View). The activity tells the four texts apart by the view
 * passed in. On unbind the activity's five fields are cleared first, then the four listeners are
 * removed through the views kept in this binding.
 */
package com.dw.localstoremerchant.ui.setting.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dw.localstoremerchant.R;
import com.loper7.layout.TitleBar;

public class StoreBusinessTimeActivity_ViewBinding<T extends StoreBusinessTimeActivity> implements Unbinder {
  protected T target;

  /**
   * Same view as target.tvWeek; also held here because unbind clears the activity field before it
   * removes the listener.
   */
  private View view_businessTime_tv_week;

  private View view_businessTime_tv_dayTime1;

  private View view_businessTime_tv_dayTime2;

  private View view_businessTime_tv_dayTime3;

  @UiThread
  public StoreBusinessTimeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // findRequiredView checks only that the view is present; castView then checks its type, so a
    // non-TextView under this id fails with the field name in the message.
    view = Utils.findRequiredView(source, R.id.businessTime_tv_week, "field 'tvWeek' and method 'onViewClicked'");
    target.tvWeek = Utils.castView(view, R.id.businessTime_tv_week, "field 'tvWeek'", TextView.class);
    view_businessTime_tv_week = view;
    // Debounced, so two quick taps on the same text reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same find, cast, store and listen sequence as for the week text, repeated for each
    // day-time slot.
    view = Utils.findRequiredView(source, R.id.businessTime_tv_dayTime1, "field 'tvDayTime1' and method 'onViewClicked'");
    target.tvDayTime1 = Utils.castView(view, R.id.businessTime_tv_dayTime1, "field 'tvDayTime1'", TextView.class);
    view_businessTime_tv_dayTime1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.businessTime_tv_dayTime2, "field 'tvDayTime2' and method 'onViewClicked'");
    target.tvDayTime2 = Utils.castView(view, R.id.businessTime_tv_dayTime2, "field 'tvDayTime2'", TextView.class);
    view_businessTime_tv_dayTime2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.businessTime_tv_dayTime3, "field 'tvDayTime3' and method 'onViewClicked'");
    target.tvDayTime3 = Utils.castView(view, R.id.businessTime_tv_dayTime3, "field 'tvDayTime3'", TextView.class);
    view_businessTime_tv_dayTime3 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tvWeek = null;
    target.tvDayTime1 = null;
    target.tvDayTime2 = null;
    target.tvDayTime3 = null;

    // Each listener holds the activity, so it is removed before the view reference is dropped.
    view_businessTime_tv_week.setOnClickListener(null);
    view_businessTime_tv_week = null;
    view_businessTime_tv_dayTime1.setOnClickListener(null);
    view_businessTime_tv_dayTime1 = null;
    view_businessTime_tv_dayTime2.setOnClickListener(null);
    view_businessTime_tv_dayTime2 = null;
    view_businessTime_tv_dayTime3.setOnClickListener(null);
    view_businessTime_tv_dayTime3 = null;

    this.target = null;
  }
}
