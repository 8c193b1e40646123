/*
 * Connects the four TextView fields of an after-sale goods row holder to the views with matching
 * ids inside that row, and detaches them again. The constructor finds every view at once. unbind
 * releases them and may succeed only once per binding.
 */
package com.dw.localstoremerchant.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.localstoremerchant.R;

public class AfterGoodsAdapter$ViewHolder_ViewBinding<T extends AfterGoodsAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public AfterGoodsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when a required id is missing from the row
    // or has another type, so a layout change fails here rather than later in setData.
    target.itemAfterSaleTvName = Utils.findRequiredViewAsType(source, R.id.item_afterSale_tv_name, "field 'itemAfterSaleTvName'", TextView.class);
    target.itemAfterSaleTvPrice = Utils.findRequiredViewAsType(source, R.id.item_afterSale_tv_price, "field 'itemAfterSaleTvPrice'", TextView.class);
    target.itemAfterSaleTvSpec = Utils.findRequiredViewAsType(source, R.id.item_afterSale_tv_spec, "field 'itemAfterSaleTvSpec'", TextView.class);
    target.itemAfterSaleTvNumber = Utils.findRequiredViewAsType(source, R.id.item_afterSale_tv_number, "field 'itemAfterSaleTvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target marks the binding as already released, so a second unbind fails at once
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemAfterSaleTvName = null;
    target.itemAfterSaleTvPrice = null;
    target.itemAfterSaleTvSpec = null;
    target.itemAfterSaleTvNumber = null;

    this.target = null;
  }
}
