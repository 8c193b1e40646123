/*
 * Butter Knife binding for the area picker. It finds the title bar, tab layout and recycler view
 * by id and assigns them to the activity. unbind nulls them.
 */
package com.dw.localstoremerchant.ui.home.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.localstoremerchant.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.layout.TitleBar;

public class AreaListActivity_ViewBinding<T extends AreaListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AreaListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // Throws if areaList_tabLayout is missing or is not a TabLayout. The quoted name appears in
    // that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.areaList_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once; calling it again throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tabLayout = null;
    target.easyRecyclerView = null;

    this.target = null;
  }
}
