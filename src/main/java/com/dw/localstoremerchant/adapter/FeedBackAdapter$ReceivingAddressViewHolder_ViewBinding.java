/*
 * Binds the feedback row's status, title, content, reply and detail views to the holder, and sends
 * taps on the title to the holder's onViewClicked; unbind undoes these bindings once.
 */
package com.dw.localstoremerchant.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.localstoremerchant.R;

public class FeedBackAdapter$ReceivingAddressViewHolder_ViewBinding<T extends FeedBackAdapter.ReceivingAddressViewHolder> implements Unbinder {
	protected T target;

	/**
	 * Held so unbind can remove the title's click listener.
	 */
	private View view2131231006;

	@UiThread
	public FeedBackAdapter$ReceivingAddressViewHolder_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// Each lookup fails with the quoted description if the row layout lacks that view.
		target.tvStatus = Utils.findRequiredViewAsType(source, R.id.feedback_tv_status, "field 'tvStatus'", TextView.class);
		view = Utils.findRequiredView(source, R.id.feedback_tv_title, "field 'tvTitle' and method 'onViewClicked'");
		target.tvTitle = Utils.castView(view, R.id.feedback_tv_title, "field 'tvTitle'", TextView.class);
		view2131231006 = view;
		// Debounced forwarding; the holder's handler takes no arguments, so the clicked view is
		// not passed on.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
		target.tvContent = Utils.findRequiredViewAsType(source, R.id.feedback_tv_content, "field 'tvContent'", TextView.class);
		target.tvBack = Utils.findRequiredViewAsType(source, R.id.feedback_tv_back, "field 'tvBack'", TextView.class);
		target.linearDetails = Utils.findRequiredViewAsType(source, R.id.feedback_linear_details, "field 'linearDetails'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Throws if called a second time, because target is cleared at the end of the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tvStatus = null;
		target.tvTitle = null;
		target.tvContent = null;
		target.tvBack = null;
		target.linearDetails = null;

		view2131231006.setOnClickListener(null);
		view2131231006 = null;

		this.target = null;
	}
}
