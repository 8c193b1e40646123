/*
 * Binds AddCouponActivity's title bar, two date views and four input fields from a root view, and
 * routes taps on the two date views to onViewClicked. unbind reverses this: it nulls the fields,
 * detaches both click listeners and drops the target, and a second call throws.
 */
package com.dw.localstoremerchant.ui.home.discounts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.localstoremerchant.R;
import com.loper7.layout.TitleBar;
import com.xw.repo.XEditText;

public class AddCouponActivity_ViewBinding<T extends AddCouponActivity> implements Unbinder {
    protected T target;

    /**
     * Kept separately because unbind removes the listeners after it has already nulled the
     * target's fields.
     */
    private View startTimeView;
    private View endTimeView;

    @UiThread
    public AddCouponActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        View view;
        // One lookup serves both the field and the click handler, so the description names both;
        // castView then checks that the view is a TextView.
        view = Utils.findRequiredView(source, R.id.start_time, "field 'tvStartTime' and method 'onViewClicked'");
        target.tvStartTime = Utils.castView(view, R.id.start_time, "field 'tvStartTime'", TextView.class);
        startTimeView = view;
        // A debouncing listener drops a click that arrives while another is still being handled,
        // so a fast double tap opens one date picker, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.end_time, "field 'tvEndTime' and method 'onViewClicked'");
        target.tvEndTime = Utils.castView(view, R.id.end_time, "field 'tvEndTime'", TextView.class);
        endTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'etNumber'", XEditText.class);
        target.etValidDay = Utils.findRequiredViewAsType(source, R.id.valid_day, "field 'etValidDay'", XEditText.class);
        target.etCondition = Utils.findRequiredViewAsType(source, R.id.condition, "field 'etCondition'", XEditText.class);
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'etMoney'", XEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise hit the already-null view fields
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.etNumber = null;
        target.etValidDay = null;
        target.etCondition = null;
        target.etMoney = null;

        // Removing the listeners cuts the path from the views back to the target through the
        // reference the anonymous listeners hold.
        startTimeView.setOnClickListener(null);
        startTimeView = null;
        endTimeView.setOnClickListener(null);
        endTimeView = null;

        this.target = null;
    }
}
