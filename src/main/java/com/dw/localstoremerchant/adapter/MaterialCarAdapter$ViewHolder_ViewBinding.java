/*
 * Connects the seven views of a material cart row to MaterialCarAdapter's holder fields, and
 * clears them on unbind. These are the logo, name, description, price, quantity editor, check box
 * and delete text. The holder constructor calls ButterKnife.bind on the inflated row, which leads
 * here. Each lookup fails, naming the quoted field, if the id is missing or the view has another
 * type. Calling unbind a second time throws because target is already null.
 */
package com.dw.localstoremerchant.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.widget.NumberEditView;

public class MaterialCarAdapter$ViewHolder_ViewBinding<T extends MaterialCarAdapter.ViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  protected T target;

  @UiThread
  public MaterialCarAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.item_mall_iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_mall_tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.item_mall_tv_desc, "field 'tvDesc'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_mall_tv_price, "field 'tvPrice'", TextView.class);
    target.numberEditView = Utils.findRequiredViewAsType(source, R.id.item_mall_tv_number, "field 'numberEditView'", NumberEditView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.item_checkBox, "field 'checkBox'", CheckBox.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.item_tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLogo = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvPrice = null;
    target.numberEditView = null;
    target.checkBox = null;
    target.tvDelete = null;

    this.target = null;
  }
}
