/*
 * Binds the financial statistics screen: title bar, month label, view pager, a list and a loading
 * layout. All are looked up in the activity's root view and cleared in unbind. No click handling
 * is wired here, the month label included.
 */
package com.dw.localstoremerchant.ui.home.financial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dw.localstoremerchant.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.layout.TitleBar;
import com.weavey.loading.lib.LoadingLayout;

public class FinancialStatisticsActivity_ViewBinding<T extends FinancialStatisticsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FinancialStatisticsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // The id is tv_month while the field is tvMonth; the string names the field, so a missing
    // view's error points at the Java field rather than the id.
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, which would otherwise dereference a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tvMonth = null;
    target.viewPager = null;
    target.easyRecyclerView = null;
    target.loadingLayout = null;

    this.target = null;
  }
}
