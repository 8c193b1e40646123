/*
 * Connects the logo, name, price and popularity views of a material list row to
 * MaterialListAdapter's holder, and clears them on unbind. A lookup fails with the quoted field
 * name if an id is absent or the view has a different type. unbind throws when called a second
 * time because target is already null.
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

public class MaterialListAdapter$ViewHolder_ViewBinding<T extends MaterialListAdapter.ViewHolder>
    implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind.
   */
  protected T target;

  @UiThread
  public MaterialListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.materialIvLogo = Utils.findRequiredViewAsType(source, R.id.material_iv_logo, "field 'materialIvLogo'", ImageView.class);
    target.materialTvName = Utils.findRequiredViewAsType(source, R.id.material_tv_name, "field 'materialTvName'", TextView.class);
    target.materialTvPrice = Utils.findRequiredViewAsType(source, R.id.material_tv_price, "field 'materialTvPrice'", TextView.class);
    target.materialTvHot = Utils.findRequiredViewAsType(source, R.id.material_tv_hot, "field 'materialTvHot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.materialIvLogo = null;
    target.materialTvName = null;
    target.materialTvPrice = null;
    target.materialTvHot = null;

    this.target = null;
  }
}
