/*
 * Connects GoodsAttrActivity's title bar, recycler view and add button fields to views found in
 * the source view, and routes add-button clicks to onViewClicked. unbind nulls the fields and
 * detaches the listener. A second unbind finds target already null and throws
 * IllegalStateException.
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

public class GoodsAttrActivity_ViewBinding<T extends GoodsAttrActivity> implements Unbinder {
  protected T target;

  private View buttonAddView;

  @UiThread
  public GoodsAttrActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    // The add button view is kept in buttonAddView so unbind can remove its click listener later.
    view = Utils.findRequiredView(source, R.id.button_add, "field 'buttonAdd' and method 'onViewClicked'");
    target.buttonAdd = Utils.castView(view, R.id.button_add, "field 'buttonAdd'", FloatingActionButton.class);
    buttonAddView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap does not append two
    // attribute rows.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.easyRecyclerView = null;
    target.buttonAdd = null;

    buttonAddView.setOnClickListener(null);
    buttonAddView = null;

    this.target = null;
  }
}
