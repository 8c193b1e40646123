/*
 * Binds MaterialOrderActivity's title bar, TabLayout and ViewPager to its fields with ButterKnife;
 * no clicks are wired here, so unbind only nulls the three fields and the target.
 */
package com.dw.localstoremerchant.ui.home.material.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dw.localstoremerchant.R;
import com.loper7.layout.TitleBar;

public class MaterialOrderActivity_ViewBinding<T extends MaterialOrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MaterialOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // All three ids must exist in source; a missing one throws IllegalStateException before the
    // later fields are set.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
