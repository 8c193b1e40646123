/*
 * Binds the category screen's title bar, tab layout and list from source into a
 * MaterialCategoryActivity's fields, failing if any of them is missing from the layout. unbind
 * nulls those fields and the stored target, so calling it a second time throws
 * IllegalStateException.
 */
package com.dw.localstoremerchant.ui.home.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.localstoremerchant.R;
import com.loper7.layout.TitleBar;

public class MaterialCategoryActivity_ViewBinding<T extends MaterialCategoryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MaterialCategoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.categoryList_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.categoryList_recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tabLayout = null;
    target.recyclerView = null;

    this.target = null;
  }
}
