/*
 * Connects DiscountsSettingActivity's view fields and click handlers with ButterKnife. Five row
 * layouts get listeners that pass the clicked view to onViewClicked(View), which switches on its
 * id. The root source view gets a listener that calls the no-argument onViewClicked(). The row
 * views and the source view are also kept in private fields, so unbind can detach their listeners
 * after it has nulled the activity's fields.
 */
package com.dw.localstoremerchant.ui.home.discounts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.localstoremerchant.R;
import com.loper7.layout.TitleBar;
import com.weavey.loading.lib.LoadingLayout;

public class DiscountsSettingActivity_ViewBinding<T extends DiscountsSettingActivity> implements Unbinder {
  protected T target;

  /**
   * These references are kept separately from the activity's fields so unbind can still reach the
   * views to remove listeners.
   */
  private View linearMinConsumptionView;

  private View linearFirstBreaksView;

  private View linearCouponView;

  private View linearFullCutView;

  private View linearRedEnvelopesView;

  private View viewSource;

  @UiThread
  public DiscountsSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvMinConsumption = Utils.findRequiredViewAsType(source, R.id.tv_minConsumption, "field 'tvMinConsumption'", TextView.class);
    View view;
    // The view is looked up untyped first because the same View gets the listener; castView then
    // checks it is a LinearLayout. The message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.linear_minConsumption, "field 'linearMinConsumption' and method 'onViewClicked'");
    target.linearMinConsumption = Utils.castView(view, R.id.linear_minConsumption, "field 'linearMinConsumption'", LinearLayout.class);
    linearMinConsumptionView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick forwards the view to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFirstBreaks = Utils.findRequiredViewAsType(source, R.id.tv_firstBreaks, "field 'tvFirstBreaks'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_firstBreaks, "field 'linearFirstBreaks' and method 'onViewClicked'");
    target.linearFirstBreaks = Utils.castView(view, R.id.linear_firstBreaks, "field 'linearFirstBreaks'", LinearLayout.class);
    linearFirstBreaksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_coupon, "field 'linearCoupon' and method 'onViewClicked'");
    target.linearCoupon = Utils.castView(view, R.id.linear_coupon, "field 'linearCoupon'", LinearLayout.class);
    linearCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_fullCut, "field 'linearFullCut' and method 'onViewClicked'");
    target.linearFullCut = Utils.castView(view, R.id.linear_fullCut, "field 'linearFullCut'", LinearLayout.class);
    linearFullCutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.tvRedEnvelopesNumber = Utils.findRequiredViewAsType(source, R.id.tv_red_envelopes_number, "field 'tvRedEnvelopesNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_red_envelopes, "field 'linearRedEnvelopes' and method 'onViewClicked'");
    target.linearRedEnvelopes = Utils.castView(view, R.id.linear_red_envelopes, "field 'linearRedEnvelopes'", LinearLayout.class);
    linearRedEnvelopesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewSource = source;
    // Clicks on the root view go to the no-argument overload, not the id switch.
    source.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tvMinConsumption = null;
    target.linearMinConsumption = null;
    target.tvFirstBreaks = null;
    target.linearFirstBreaks = null;
    target.linearCoupon = null;
    target.linearFullCut = null;
    target.loadingLayout = null;
    target.tvRedEnvelopesNumber = null;
    target.linearRedEnvelopes = null;

    // Removing the listeners drops their captured reference to the activity, so views that outlive
    // it do not keep it reachable.
    linearMinConsumptionView.setOnClickListener(null);
    linearMinConsumptionView = null;
    linearFirstBreaksView.setOnClickListener(null);
    linearFirstBreaksView = null;
    linearCouponView.setOnClickListener(null);
    linearCouponView = null;
    linearFullCutView.setOnClickListener(null);
    linearFullCutView = null;
    linearRedEnvelopesView.setOnClickListener(null);
    linearRedEnvelopesView = null;
    viewSource.setOnClickListener(null);
    viewSource = null;

    // Marks the bindings as cleared, which the null check at the top of unbind relies on.
    this.target = null;
  }
}
