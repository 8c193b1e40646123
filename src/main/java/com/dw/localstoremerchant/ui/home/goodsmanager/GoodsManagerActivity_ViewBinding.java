/*
 * Binds the goods manager screen: title bar, tab layout, view pager, loading layout, a floating
 * action menu and its two buttons for adding a category and adding goods. Both buttons forward
 * debounced clicks to the activity's onViewClicked(View), which receives the clicked button to
 * tell them apart. The buttons are also kept in private fields so unbind can remove those
 * listeners after nulling the activity's fields.
 */
package com.dw.localstoremerchant.ui.home.goodsmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dw.localstoremerchant.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.loper7.layout.TitleBar;
import com.weavey.loading.lib.LoadingLayout;

public class GoodsManagerActivity_ViewBinding<T extends GoodsManagerActivity> implements Unbinder {
  protected T target;

  /**
   * Held only for unbind; the anonymous listener on this view captures target.
   */
  private View view_actionButton_add_category;

  private View view_actionButton_add_goods;

  @UiThread
  public GoodsManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    // The menu itself gets no listener; only the two buttons below are wired.
    target.floatingActionMenu = Utils.findRequiredViewAsType(source, R.id.floatingActionMenu, "field 'floatingActionMenu'", FloatingActionMenu.class);
    // The raw view is needed twice, for the typed field and for the listener, so it is fetched
    // untyped and cast separately; castView throws if it is not a FloatingActionButton.
    view = Utils.findRequiredView(source, R.id.actionButton_add_category, "field 'actionButtonAddCategory' and method 'onViewClicked'");
    target.actionButtonAddCategory = Utils.castView(view, R.id.actionButton_add_category, "field 'actionButtonAddCategory'", FloatingActionButton.class);
    view_actionButton_add_category = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionButton_add_goods, "field 'actionButtonAddGoods' and method 'onViewClicked'");
    target.actionButtonAddGoods = Utils.castView(view, R.id.actionButton_add_goods, "field 'actionButtonAddGoods'", FloatingActionButton.class);
    view_actionButton_add_goods = view;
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
    target.tabLayout = null;
    target.viewPager = null;
    target.loadingLayout = null;
    target.floatingActionMenu = null;
    target.actionButtonAddCategory = null;
    target.actionButtonAddGoods = null;

    // Removing the listeners stops a late click after unbind from calling onViewClicked on a
    // target whose fields are now null.
    view_actionButton_add_category.setOnClickListener(null);
    view_actionButton_add_category = null;
    view_actionButton_add_goods.setOnClickListener(null);
    view_actionButton_add_goods = null;

    // Cleared last so the check above rejects any further unbind.
    this.target = null;
  }
}
