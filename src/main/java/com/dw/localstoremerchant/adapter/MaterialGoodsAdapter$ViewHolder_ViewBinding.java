/*
 * Connects the five views of a read-only material goods row (logo, name, spec, price and count) to
 * MaterialGoodsAdapter's holder, and releases them. The holder's ButterKnife.bind call on the
 * inflated row leads here. A missing or wrongly typed view fails with the quoted field name.
 * unbind must come after construction and only once, since it nulls target and throws on a second
 * call.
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

public class MaterialGoodsAdapter$ViewHolder_ViewBinding<T extends MaterialGoodsAdapter.ViewHolder>
    implements Unbinder {
  /**
   * Non-null until unbind; the null check there relies on it.
   */
  protected T target;

  @UiThread
  public MaterialGoodsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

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
