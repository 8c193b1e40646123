/*
 * Binds ExtensionDetailActiity's TabLayout, two ViewPagers and loading layout to its fields with
 * ButterKnife; nothing is clickable, so unbind only nulls those four fields and the target, and it
 * does so once.
 */
package com.dw.localstoremerchant.ui.home.promotiondistribution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dw.localstoremerchant.R;
import com.weavey.loading.lib.LoadingLayout;

public class ExtensionDetailActiity_ViewBinding<T extends ExtensionDetailActiity> implements Unbinder {
  protected T target;

  @UiThread
  public ExtensionDetailActiity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // pager and topPager are both ViewPager but are found by distinct ids, so swapping the ids in
    // the layout would swap the fields silently.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.topPager = Utils.findRequiredViewAsType(source, R.id.topPager, "field 'topPager'", ViewPager.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, after which target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.pager = null;
    target.topPager = null;
    target.loadingLayout = null;

    this.target = null;
  }
}
