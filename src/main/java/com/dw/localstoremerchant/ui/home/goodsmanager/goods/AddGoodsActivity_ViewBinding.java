/*
 * Binds AddGoodsActivity's views and click handlers. The constructor looks each view up in source
 * and assigns it to the matching field on target. Six clickable views get a debouncing listener
 * that forwards to target.onViewClicked, and they are kept in fields so unbind can detach those
 * listeners later. unbind nulls the bound fields and listeners and may run once; a second call
 * throws IllegalStateException.
 */
package com.dw.localstoremerchant.ui.home.goodsmanager.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.localstoremerchant.R;
import com.loper7.layout.TitleBar;

/**
 * The type parameter lets subclasses of AddGoodsActivity reuse this binding.
 */
public class AddGoodsActivity_ViewBinding<T extends AddGoodsActivity> implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * These six fields hold, in order, the category label, logo, intro label, and spec, attr and
   * details rows; they are kept only so unbind can remove their listeners.
   */
  private View view2131231570;

  private View view2131231137;

  private View view2131231572;

  private View view2131231166;

  private View view2131231164;

  private View view2131231165;

  @UiThread
  public AddGoodsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, quoting the description, when the view is missing or of another
    // type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // Views that are both a field and a click target are found once and then cast, so the stored
    // instance is the one that gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_goodsCategory, "field 'tvGoodsCategory' and method 'onViewClicked'");
    target.tvGoodsCategory = Utils.castView(view, R.id.tv_goodsCategory, "field 'tvGoodsCategory'", TextView.class);
    view2131231570 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not start
    // a sub-screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etGoodsName = Utils.findRequiredViewAsType(source, R.id.et_goodsName, "field 'etGoodsName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_goodsLogo, "field 'ivGoodsLogo' and method 'onViewClicked'");
    target.ivGoodsLogo = Utils.castView(view, R.id.iv_goodsLogo, "field 'ivGoodsLogo'", ImageView.class);
    view2131231137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goodsIntro, "field 'tvGoodsIntro' and method 'onViewClicked'");
    target.tvGoodsIntro = Utils.castView(view, R.id.tv_goodsIntro, "field 'tvGoodsIntro'", TextView.class);
    view2131231572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etGoodsPrice = Utils.findRequiredViewAsType(source, R.id.et_goodsPrice, "field 'etGoodsPrice'", EditText.class);
    target.etGoodsWeight = Utils.findRequiredViewAsType(source, R.id.et_goodsWeight, "field 'etGoodsWeight'", EditText.class);
    target.etPackagePrice = Utils.findRequiredViewAsType(source, R.id.et_packagePrice, "field 'etPackagePrice'", EditText.class);
    target.switchLimitBuy = Utils.findRequiredViewAsType(source, R.id.switch_limitBuy, "field 'switchLimitBuy'", SwitchCompat.class);
    target.etLimitBuyDiscount = Utils.findRequiredViewAsType(source, R.id.et_limitBuyDiscount, "field 'etLimitBuyDiscount'", EditText.class);
    target.etLimitBuyNumber = Utils.findRequiredViewAsType(source, R.id.et_limitBuyNumber, "field 'etLimitBuyNumber'", EditText.class);
    target.switchInventory = Utils.findRequiredViewAsType(source, R.id.switch_inventory, "field 'switchInventory'", SwitchCompat.class);
    target.etInventoryNumber = Utils.findRequiredViewAsType(source, R.id.et_inventoryNumber, "field 'etInventoryNumber'", EditText.class);
    target.switchMustBuy = Utils.findRequiredViewAsType(source, R.id.switch_mustBuy, "field 'switchMustBuy'", SwitchCompat.class);
    target.tvGoodsSpec = Utils.findRequiredViewAsType(source, R.id.tv_goodsSpec, "field 'tvGoodsSpec'", TextView.class);
    target.tvGoodsAttr = Utils.findRequiredViewAsType(source, R.id.tv_goodsAttr, "field 'tvGoodsAttr'", TextView.class);
    target.tvGoodsDetails = Utils.findRequiredViewAsType(source, R.id.tv_goodsDetails, "field 'tvGoodsDetails'", TextView.class);
    target.linearLimitBuy = Utils.findRequiredViewAsType(source, R.id.linear_limitBuy, "field 'linearLimitBuy'", LinearLayout.class);
    target.linearInventory = Utils.findRequiredViewAsType(source, R.id.linear_inventory, "field 'linearInventory'", LinearLayout.class);
    // The spec, attr and details rows have no field on target and are bound only for their clicks.
    view = Utils.findRequiredView(source, R.id.linear_goodsSpec, "method 'onViewClicked'");
    view2131231166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_goodsAttr, "method 'onViewClicked'");
    view2131231164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_goodsDetails, "method 'onViewClicked'");
    view2131231165 = view;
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
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to its views.
    target.titleBar = null;
    target.tvGoodsCategory = null;
    target.etGoodsName = null;
    target.ivGoodsLogo = null;
    target.tvGoodsIntro = null;
    target.etGoodsPrice = null;
    target.etGoodsWeight = null;
    target.etPackagePrice = null;
    target.switchLimitBuy = null;
    target.etLimitBuyDiscount = null;
    target.etLimitBuyNumber = null;
    target.switchInventory = null;
    target.etInventoryNumber = null;
    target.switchMustBuy = null;
    target.tvGoodsSpec = null;
    target.tvGoodsAttr = null;
    target.tvGoodsDetails = null;
    target.linearLimitBuy = null;
    target.linearInventory = null;

    // Removing the listeners stops the views from holding references back to target.
    view2131231570.setOnClickListener(null);
    view2131231570 = null;
    view2131231137.setOnClickListener(null);
    view2131231137 = null;
    view2131231572.setOnClickListener(null);
    view2131231572 = null;
    view2131231166.setOnClickListener(null);
    view2131231166 = null;
    view2131231164.setOnClickListener(null);
    view2131231164 = null;
    view2131231165.setOnClickListener(null);
    view2131231165 = null;

    // Marks the binding as cleared for the guard above.
    this.target = null;
  }
}
