/*
 * Connects the order card holder to the six views of its row layout, including the nested goods
 * list, and later releases them. Each view is found by id and cast to its field's class. unbind
 * nulls every field and forgets the holder, so it can run only once.
 */
package com.dw.localstoremerchant.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.widget.MyListView;

public class MaterialOrderAdapter$ViewHolder_ViewBinding<T extends MaterialOrderAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being filled. It is null once unbind has run.
   */
  protected T target;

  @UiThread
  public MaterialOrderAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvNo = Utils.findRequiredViewAsType(source, R.id.materialOrder_tv_no, "field 'tvNo'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.materialOrder_tv_status, "field 'tvStatus'", TextView.class);
    // The goods list is cast to MyListView, so the layout must use that widget at this id.
    target.listViewGoods = Utils.findRequiredViewAsType(source, R.id.materialOrder_listView_goods, "field 'listViewGoods'", MyListView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.materialOrder_tv_totalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvBtn1 = Utils.findRequiredViewAsType(source, R.id.materialOrder_tv_btn1, "field 'tvBtn1'", TextView.class);
    target.tvBtn2 = Utils.findRequiredViewAsType(source, R.id.materialOrder_tv_btn2, "field 'tvBtn2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target is set to null at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNo = null;
    target.tvStatus = null;
    target.listViewGoods = null;
    target.tvTotalPrice = null;
    target.tvBtn1 = null;
    target.tvBtn2 = null;

    this.target = null;
  }
}
