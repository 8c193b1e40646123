/*
 * Binds PromotionDistributionActivity's banner, page indicator, content container, loading layout
 * and two text buttons into its fields with ButterKnife, and routes clicks on tvExtension and
 * tvExtensionDetail to onViewClicked. Both clickable views are also kept privately so unbind can
 * remove their listeners after clearing the activity's fields, and unbind throws if it runs twice.
 */
package com.dw.localstoremerchant.ui.home.promotiondistribution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dw.localstoremerchant.R;
import com.weavey.loading.lib.LoadingLayout;
import com.zhouwei.mzbanner.MZBannerView;

public class PromotionDistributionActivity_ViewBinding<T extends PromotionDistributionActivity> implements Unbinder {
  protected T target;

  /**
   * Private copies of the two clickable views; unbind relies on them because target.tvExtension is
   * already null when the listeners are removed.
   */
  private View view_tvExtension;

  private View view_tvExtensionDetail;

  @UiThread
  public PromotionDistributionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
    // Fetched untyped first so the same view can be cast into tvExtension and then given the
    // listener; a missing id throws IllegalStateException here.
    view = Utils.findRequiredView(source, R.id.tvExtension, "field 'tvExtension' and method 'onViewClicked'");
    target.tvExtension = Utils.castView(view, R.id.tvExtension, "field 'tvExtension'", TextView.class);
    view_tvExtension = view;
    // onViewClicked is shared with tvExtensionDetail, so the activity must branch on p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvExtensionDetail, "field 'tvExtensionDetail' and method 'onViewClicked'");
    target.tvExtensionDetail = Utils.castView(view, R.id.tvExtensionDetail, "field 'tvExtensionDetail'", TextView.class);
    view_tvExtensionDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPageIndicator = Utils.findRequiredViewAsType(source, R.id.tvPageIndicator, "field 'tvPageIndicator'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.tvExtension = null;
    target.tvExtensionDetail = null;
    target.tvPageIndicator = null;
    target.llContent = null;
    target.loadingLayout = null;

    // Removing the listener drops the view's hold on target, which was captured in the
    // constructor.
    view_tvExtension.setOnClickListener(null);
    view_tvExtension = null;
    view_tvExtensionDetail.setOnClickListener(null);
    view_tvExtensionDetail = null;

    this.target = null;
  }
}
