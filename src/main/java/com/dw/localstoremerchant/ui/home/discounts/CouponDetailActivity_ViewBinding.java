/*
 * Connects CouponDetailActivity's annotated fields to views in a given layout, and clears them
 * again. The constructor looks up each view by id and fails if one is missing or has the wrong
 * type. It also gives tvEndActive a debounced click listener that calls onViewClicked. unbind may
 * run only once, and it nulls every bound field and removes that listener.
 */
package com.dw.localstoremerchant.ui.home.discounts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.widget.BGAProgressBar;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.layout.TitleBar;
import com.weavey.loading.lib.LoadingLayout;

public class CouponDetailActivity_ViewBinding<T extends CouponDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the tvEndActive view so unbind can remove its click listener after the target's field
   * has been nulled.
   */
  private View view2131231498;

  @UiThread
  public CouponDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvCouponTitle = Utils.findRequiredViewAsType(source, R.id.tvCouponTitle, "field 'tvCouponTitle'", TextView.class);
    target.tvCouponTime = Utils.findRequiredViewAsType(source, R.id.tvCouponTime, "field 'tvCouponTime'", TextView.class);
    target.ivCouponStatus = Utils.findRequiredViewAsType(source, R.id.ivCouponStatus, "field 'ivCouponStatus'", ImageView.class);
    target.couponProgress = Utils.findRequiredViewAsType(source, R.id.couponProgress, "field 'couponProgress'", BGAProgressBar.class);
    target.tvCouponNumber = Utils.findRequiredViewAsType(source, R.id.tvCouponNumber, "field 'tvCouponNumber'", TextView.class);
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.tvEndActive, "field 'tvEndActive' and method 'onViewClicked'");
    target.tvEndActive = Utils.castView(view, R.id.tvEndActive, "field 'tvEndActive'", TextView.class);
    view2131231498 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tvCouponTitle = null;
    target.tvCouponTime = null;
    target.ivCouponStatus = null;
    target.couponProgress = null;
    target.tvCouponNumber = null;
    target.easyRecyclerView = null;
    target.loadingLayout = null;
    target.contentLayout = null;
    target.tvEndActive = null;

    view2131231498.setOnClickListener(null);
    view2131231498 = null;

    this.target = null;
  }
}
