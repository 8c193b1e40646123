/*
 * Binds MaterialDetailsActivity's header, price, banner, web view, spec selector and loading views
 * into its fields through ButterKnife. Clicks on the back icon and the two purchase buttons go to
 * its single onViewClicked, which must branch on the view passed in. The three clickable views are
 * also held here so unbind can detach their listeners after clearing the activity's fields, and
 * unbind may run only once.
 */
package com.dw.localstoremerchant.ui.home.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.widget.GoodsSpecSelector;
import com.weavey.loading.lib.LoadingLayout;
import com.zhouwei.mzbanner.MZBannerView;

public class MaterialDetailsActivity_ViewBinding<T extends MaterialDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately from target.ivBack because unbind nulls that field before removing the
   * listener.
   */
  private View view_iv_back;

  private View view_tvAddCar;

  private View view_tvBuy;

  /**
   * Must run on the main thread once source holds every id below; target is final so the click
   * listeners can capture it.
   */
  @UiThread
  public MaterialDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Unlike findRequiredViewAsType, this takes the view untyped so the same reference can be cast
    // into the field and also get the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAddCar, "field 'tvAddCar' and method 'onViewClicked'");
    target.tvAddCar = Utils.castView(view, R.id.tvAddCar, "field 'tvAddCar'", TextView.class);
    view_tvAddCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    view_tvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relativeTitle = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relativeTitle'", LinearLayout.class);
    // Typed as a plain View, so any view class at titleBorder is accepted without a cast failure.
    target.titleBorder = Utils.findRequiredViewAsType(source, R.id.titleBorder, "field 'titleBorder'", View.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.goodsSpecSelector = Utils.findRequiredViewAsType(source, R.id.goodsSpecSelector, "field 'goodsSpecSelector'", GoodsSpecSelector.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTotalPrice = null;
    target.tvAddCar = null;
    target.tvBuy = null;
    target.relativeTitle = null;
    target.titleBorder = null;
    target.scrollView = null;
    target.banner = null;
    target.webview = null;
    target.goodsSpecSelector = null;
    target.loadingLayout = null;

    // Listeners are removed after the fields are cleared; their anonymous classes still hold the
    // constructor's target, so this step is what frees the activity from these views.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_tvAddCar.setOnClickListener(null);
    view_tvAddCar = null;
    view_tvBuy.setOnClickListener(null);
    view_tvBuy = null;

    this.target = null;
  }
}
