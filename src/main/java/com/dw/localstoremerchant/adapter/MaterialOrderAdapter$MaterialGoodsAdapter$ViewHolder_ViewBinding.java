/*
 * Connects the goods row holder of a material order to the views of its layout, and later releases
 * them. The constructor looks up five views by id and stores them in the holder's fields. unbind
 * clears those fields and drops the holder, so a second unbind call throws.
 */
package com.dw.localstoremerchant.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.localstoremerchant.R;

public class MaterialOrderAdapter$MaterialGoodsAdapter$ViewHolder_ViewBinding<T extends MaterialOrderAdapter.MaterialGoodsAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled here. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public MaterialOrderAdapter$MaterialGoodsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if source has no view with the id or the view is not of the given
    // class. The quoted text names the field in that error.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.item_mall_iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_mall_tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.item_mall_tv_number, "field 'tvNumber'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_mall_tv_price, "field 'tvPrice'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.item_mall_tv_spec, "field 'tvSpec'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLogo = null;
    target.tvName = null;
    target.tvNumber = null;
    target.tvPrice = null;
    target.tvSpec = null;

    this.target = null;
  }
}
