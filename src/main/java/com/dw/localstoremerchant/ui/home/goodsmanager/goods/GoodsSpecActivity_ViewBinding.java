/*
 * Butter Knife binding for GoodsSpecActivity. The constructor finds the title bar, the list and
 * the add button in the inflated source view and writes them into the activity's fields. It also
 * sends add-button clicks to onViewClicked. unbind reverses this and can run only once.
 */
package com.dw.localstoremerchant.ui.home.goodsmanager.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.localstoremerchant.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.layout.TitleBar;

public class GoodsSpecActivity_ViewBinding<T extends GoodsSpecActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the button.
   */
  private View buttonAddView;

  @UiThread
  public GoodsSpecActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    // findRequiredView fails with the quoted description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.button_add, "field 'buttonAdd' and method 'onViewClicked'");
    target.buttonAdd = Utils.castView(view, R.id.button_add, "field 'buttonAdd'", FloatingActionButton.class);
    buttonAddView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one fast double tap adds one blank
    // spec, not two.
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
    // target is cleared at the end of unbind, so a second call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.titleBar = null;
    target.easyRecyclerView = null;
    target.buttonAdd = null;

    // Removing the listener stops the button from keeping a reference to this binding and its
    // activity.
    buttonAddView.setOnClickListener(null);
    buttonAddView = null;

    this.target = null;
  }
}
