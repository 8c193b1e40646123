/*
 * Binds GoodsSpecActivity's title bar, list and add button from the inflated layout and forwards
 * add-button clicks to onViewClicked; unbind reverses every step. A missing or wrongly typed view
 * makes the lookup fail with the quoted field description.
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
 * @描述 商品规格
 */
public class GoodsSpecActivity_ViewBinding<T extends GoodsSpecActivity> implements Unbinder {
    protected T target;

    private View buttonAddView;

    @UiThread
    public GoodsSpecActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
        // Looked up once as a plain View, so the same instance serves both as the typed buttonAdd
        // field and as the holder of the click listener.
        View view = Utils.findRequiredView(source, R.id.button_add, "field 'buttonAdd' and method 'onViewClicked'");
        target.buttonAdd = Utils.castView(view, R.id.button_add, "field 'buttonAdd'", FloatingActionButton.class);
        buttonAddView = view;
        // Debouncing keeps rapid repeated taps from invoking onViewClicked again before the
        // previous click has been handled.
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
        // target is cleared at the end of this method, so calling unbind twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.titleBar = null;
        target.easyRecyclerView = null;
        target.buttonAdd = null;

        // The listener is removed through the stored view because target.buttonAdd has already
        // been nulled above.
        buttonAddView.setOnClickListener(null);
        buttonAddView = null;

        this.target = null;
    }
}
