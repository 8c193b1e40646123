/*
 * Wires the views of one spec-row holder into its fields and routes clicks on the remove button
 * and the inventory switch to the holder's onViewClicked, and unbind reverses each of those steps.
 * The constructor runs on the UI thread, and unbind may be called only once afterwards.
 */
package com.dw.localstoremerchant.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.localstoremerchant.R;

public class EditGoodsSpecAdapter$ViewHolder_ViewBinding<T extends EditGoodsSpecAdapter.ViewHolder> implements Unbinder {
	/**
	 * Holder whose fields are filled here; unbind clears it to mark the binding as finished.
	 */
	protected T target;

	/**
	 * Kept so unbind can detach the click listener from the remove view.
	 */
	private View view2131231616;

	private View view2131231437;

	@UiThread
	public EditGoodsSpecAdapter$ViewHolder_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// Each required lookup fails with the quoted description if the layout lacks the view, so
		// the layout and the holder's fields must stay in step.
		target.etSpecName = Utils.findRequiredViewAsType(source, R.id.et_specName, "field 'etSpecName'", EditText.class);
		view = Utils.findRequiredView(source, R.id.tv_remove, "field 'tvRemove' and method 'onViewClicked'");
		target.tvRemove = Utils.castView(view, R.id.tv_remove, "field 'tvRemove'", TextView.class);
		view2131231616 = view;
		// Debounced, so a rapid second tap does not fire another removal; it passes the clicked
		// view on so onViewClicked can branch on its id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.etSpecPrice = Utils.findRequiredViewAsType(source, R.id.et_specPrice, "field 'etSpecPrice'", EditText.class);
		target.etSpecWeight = Utils.findRequiredViewAsType(source, R.id.et_specWeight, "field 'etSpecWeight'", EditText.class);
		view = Utils.findRequiredView(source, R.id.switch_inventory, "field 'switchInventory' and method 'onViewClicked'");
		target.switchInventory = Utils.castView(view, R.id.switch_inventory, "field 'switchInventory'", SwitchCompat.class);
		view2131231437 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.etInventoryNumber = Utils.findRequiredViewAsType(source, R.id.et_inventoryNumber, "field 'etInventoryNumber'", EditText.class);
		target.linearInventoryNumber = Utils.findRequiredViewAsType(source, R.id.linear_inventoryNumber, "field 'linearInventoryNumber'", LinearLayout.class);
		target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind finds target null and throws rather than silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.etSpecName = null;
		target.tvRemove = null;
		target.etSpecPrice = null;
		target.etSpecWeight = null;
		target.switchInventory = null;
		target.etInventoryNumber = null;
		target.linearInventoryNumber = null;
		target.tvBottom = null;

		// Listeners are cleared before the view references are dropped, because the views are only
		// reachable through these fields.
		view2131231616.setOnClickListener(null);
		view2131231616 = null;
		view2131231437.setOnClickListener(null);
		view2131231437 = null;

		this.target = null;
	}
}
