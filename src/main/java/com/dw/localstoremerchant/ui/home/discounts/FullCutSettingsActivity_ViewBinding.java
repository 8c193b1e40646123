/*
 * Connects FullCutSettingsActivity's annotated fields to the views in its layout and routes taps
 * on the two date views to onViewClicked. The constructor looks up each view by id in the source
 * view and fails if a view is missing or has the wrong type. It keeps the two clickable views so
 * that unbind can detach their listeners. unbind clears every field and listener and works only
 * once per binding.
 */
package com.dw.localstoremerchant.ui.home.discounts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.localstoremerchant.R;
import com.loper7.layout.TitleBar;
import com.weavey.loading.lib.LoadingLayout;

public class FullCutSettingsActivity_ViewBinding<T extends FullCutSettingsActivity> implements Unbinder {
  protected T target;

  private View tvStartTimeView;

  private View tvEndTimeView;

  /**
   * Clicks go through a debouncing listener, so a second tap that arrives while one is still
   * pending is dropped instead of opening a second picker.
   */
  @UiThread
  public FullCutSettingsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    View view;
    // The failure message names both the field and the method because this one view serves both
    // bindings.
    view = Utils.findRequiredView(source, R.id.tv_startTime, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_endTime, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etFullPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_fullPrice_1, "field 'etFullPrice1'", EditText.class);
    target.etCutPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_cutPrice_1, "field 'etCutPrice1'", EditText.class);
    target.etFullPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_fullPrice_2, "field 'etFullPrice2'", EditText.class);
    target.etCutPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_cutPrice_2, "field 'etCutPrice2'", EditText.class);
    target.etFullPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_fullPrice_3, "field 'etFullPrice3'", EditText.class);
    target.etCutPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_cutPrice_3, "field 'etCutPrice3'", EditText.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target also marks whether the binding is live. After the first unbind it is null, so a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.etFullPrice1 = null;
    target.etCutPrice1 = null;
    target.etFullPrice2 = null;
    target.etCutPrice2 = null;
    target.etFullPrice3 = null;
    target.etCutPrice3 = null;
    target.loadingLayout = null;

    // Listeners are removed through the kept view references, because the activity's fields were
    // set to null above.
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;

    this.target = null;
  }
}
