/*
 * Binds the spec row's title text and label group to the holder's fields; it wires no click
 * handlers, so unbind only clears those two fields and the target.
 */
package com.dw.localstoremerchant.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.dw.localstoremerchant.R;

public class GoodsSpecAdapter$ReceivingAddressViewHolder_ViewBinding<T extends GoodsSpecAdapter.ReceivingAddressViewHolder> implements Unbinder {
	protected T target;

	@UiThread
	public GoodsSpecAdapter$ReceivingAddressViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		// Fails with the quoted description if the layout lacks the view.
		target.goodsSpecTt = Utils.findRequiredViewAsType(source, R.id.goodsSpec_tv_title, "field 'goodsSpecTt'", TextView.class);
		target.labelsView = Utils.findRequiredViewAsType(source, R.id.goodsSpec_labelsView, "field 'labelsView'", LabelsView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A repeated unbind throws because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.goodsSpecTt = null;
		target.labelsView = null;

		this.target = null;
	}
}
