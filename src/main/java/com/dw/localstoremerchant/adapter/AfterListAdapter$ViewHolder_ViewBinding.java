/*
 * Connects the twelve views of an after-sale order row to the fields of
 * AfterListAdapter.ViewHolder, looking each one up by id in the row. All but one are fetched with
 * a checked type. The holder's setData later fills these views and attaches click handlers to
 * them. unbind nulls every field and then the target, which marks the binding as used up.
 */
package com.dw.localstoremerchant.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.localstoremerchant.R;

public class AfterListAdapter$ViewHolder_ViewBinding<T extends AfterListAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public AfterListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.isoTv = Utils.findRequiredViewAsType(source, R.id.iso_tv, "field 'isoTv'", TextView.class);
    target.isoOrderNum = Utils.findRequiredViewAsType(source, R.id.iso_order_num, "field 'isoOrderNum'", TextView.class);
    target.isoOrderState = Utils.findRequiredViewAsType(source, R.id.iso_order_state, "field 'isoOrderState'", TextView.class);
    // The goods image is fetched as an ImageView because the holder loads the item icon into it.
    target.isoGoodsImage = Utils.findRequiredViewAsType(source, R.id.iso_goods_image, "field 'isoGoodsImage'", ImageView.class);
    target.isoGoodsName = Utils.findRequiredViewAsType(source, R.id.iso_goods_name, "field 'isoGoodsName'", TextView.class);
    target.isoTv1 = Utils.findRequiredViewAsType(source, R.id.iso_tv1, "field 'isoTv1'", TextView.class);
    target.isoRefundAmount = Utils.findRequiredViewAsType(source, R.id.iso_refund_amount, "field 'isoRefundAmount'", TextView.class);
    target.isoGoodsQuantity = Utils.findRequiredViewAsType(source, R.id.iso_goods_quantity, "field 'isoGoodsQuantity'", TextView.class);
    target.isoRejectRefund = Utils.findRequiredViewAsType(source, R.id.iso_reject_refund, "field 'isoRejectRefund'", TextView.class);
    target.isoAgreeRefund = Utils.findRequiredViewAsType(source, R.id.iso_agree_refund, "field 'isoAgreeRefund'", TextView.class);
    // The button bar container is bound as a RelativeLayout. The holder shows or hides it by order
    // status.
    target.isoBtnRl = Utils.findRequiredViewAsType(source, R.id.iso_btn_rl, "field 'isoBtnRl'", RelativeLayout.class);
    // iso_view is bound as a plain View with no type check, since the holder only changes its
    // visibility.
    target.isoView = Utils.findRequiredView(source, R.id.iso_view, "field 'isoView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of a successful unbind, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.isoTv = null;
    target.isoOrderNum = null;
    target.isoOrderState = null;
    target.isoGoodsImage = null;
    target.isoGoodsName = null;
    target.isoTv1 = null;
    target.isoRefundAmount = null;
    target.isoGoodsQuantity = null;
    target.isoRejectRefund = null;
    target.isoAgreeRefund = null;
    target.isoBtnRl = null;
    target.isoView = null;

    this.target = null;
  }
}
