/*
 * Wires GoodsAttrActivity's three annotated views from the inflated layout and routes add-button
 * clicks to onViewClicked, then undoes all of it in unbind. Each lookup fails with the quoted
 * field description in its message if the view is missing or has the wrong type.
 */
package com.dw.localstoremerchant.ui.home.showgoodsmanager.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.localstoremerchant.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.layout.TitleBar;

/**
 * @描述 商品属性
 */
public class GoodsAttrActivity_ViewBinding<T extends GoodsAttrActivity> implements Unbinder {
    protected T target;

    /**
     * Kept separately so unbind can still detach the click listener after the target's buttonAdd
     * field has been nulled.
     */
    private View buttonAddView;

    @UiThread
    public GoodsAttrActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.button_add, "field 'buttonAdd' and method 'onViewClicked'");
        target.buttonAdd = Utils.castView(view, R.id.button_add, "field 'buttonAdd'", FloatingActionButton.class);
        buttonAddView = view;
        // The debouncing listener ignores repeated clicks that arrive before the first one has
        // been handled, so rapid taps do not each add a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of this method, so a second call throws here instead of
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.titleBar = null;
        target.easyRecyclerView = null;
        target.buttonAdd = null;

        buttonAddView.setOnClickListener(null);
        buttonAddView = null;

        this.target = null;
    }
}
