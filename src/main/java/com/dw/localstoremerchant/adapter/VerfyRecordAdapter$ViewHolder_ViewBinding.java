/*
 * Binds the order number, time and amount text fields of a VerfyRecordAdapter.ViewHolder to a row,
 * and clears them on unbind.
 */
package com.dw.localstoremerchant.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.localstoremerchant.R;

public class VerfyRecordAdapter$ViewHolder_ViewBinding<T extends VerfyRecordAdapter.ViewHolder> implements Unbinder {

    protected T target;

    /**
     * Each id must exist under source and be a TextView, or the lookup throws an exception naming
     * the field.
     */
    @UiThread
    public VerfyRecordAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.tvTvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_tv_order_sn, "field 'tvTvOrderSn'", TextView.class);
        target.tvShippingTime = Utils.findRequiredViewAsType(source, R.id.tv_shipping_time, "field 'tvShippingTime'", TextView.class);
        target.tvSaleAmount = Utils.findRequiredViewAsType(source, R.id.tv_sale_amount, "field 'tvSaleAmount'", TextView.class);
    }

    /**
     * Nulls the three fields. A second call throws because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTvOrderSn = null;
        target.tvShippingTime = null;
        target.tvSaleAmount = null;

        this.target = null;
    }
}
