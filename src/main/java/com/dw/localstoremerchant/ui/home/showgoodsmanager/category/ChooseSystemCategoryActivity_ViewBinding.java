/*
 * Connects the activity's titleBar and easyRecyclerView fields to their views by id when
 * constructed, and clears them in unbind. Both lookups are required, so a layout missing either id
 * fails at bind time. Because target is nulled after the first unbind, a second call throws
 * IllegalStateException.
 */
package com.dw.localstoremerchant.ui.home.showgoodsmanager.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.localstoremerchant.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.layout.TitleBar;

public class ChooseSystemCategoryActivity_ViewBinding<T extends ChooseSystemCategoryActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ChooseSystemCategoryActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    }

    @Override
    @CallSuper

    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.titleBar = null;
        target.easyRecyclerView = null;

        this.target = null;
    }
}
