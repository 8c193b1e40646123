/*
 * Butter Knife binding for MaterialActivity. The constructor finds six views by id in the inflated
 * source and assigns them to the activity's fields. Four of them, the newest tab, the sales tab,
 * the category label and the cart icon, send clicks to the single onViewClicked(View), which
 * switches on the clicked view's id. unbind clears the fields and detaches those four listeners,
 * and it can run only once.
 */
package com.dw.localstoremerchant.ui.home.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.localstoremerchant.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.layout.TitleBar;

public class MaterialActivity_ViewBinding<T extends MaterialActivity> implements Unbinder {
  protected T target;

  /**
   * These references to the clickable views are kept only so unbind can remove their listeners.
   */
  private View tvNewView;

  private View tvSaleView;

  private View tvCategoryView;

  private View ivShopCarView;

  @UiThread
  public MaterialActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // findRequiredView fails with the quoted description if the layout has no view with this id;
    // castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'onViewClicked'");
    target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", TextView.class);
    tvNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the activity's switch can tell which control was
        // tapped, since all four share one method.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sale, "field 'tvSale' and method 'onViewClicked'");
    target.tvSale = Utils.castView(view, R.id.tv_sale, "field 'tvSale'", TextView.class);
    tvSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_category, "field 'tvCategory' and method 'onViewClicked'");
    target.tvCategory = Utils.castView(view, R.id.tv_category, "field 'tvCategory'", TextView.class);
    tvCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list has no click binding, so it only needs a typed lookup and has no listener to
    // remove.
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivShopCar, "field 'ivShopCar' and method 'onViewClicked'");
    target.ivShopCar = Utils.castView(view, R.id.ivShopCar, "field 'ivShopCar'", ImageView.class);
    ivShopCarView = view;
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
    // Because target is cleared at the end, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.titleBar = null;
    target.tvNew = null;
    target.tvSale = null;
    target.tvCategory = null;
    target.easyRecyclerView = null;
    target.ivShopCar = null;

    // Removing each listener stops these views from keeping a reference to the binding and the
    // activity after unbind.
    tvNewView.setOnClickListener(null);
    tvNewView = null;
    tvSaleView.setOnClickListener(null);
    tvSaleView = null;
    tvCategoryView.setOnClickListener(null);
    tvCategoryView = null;
    ivShopCarView.setOnClickListener(null);
    ivShopCarView = null;

    this.target = null;
  }
}
