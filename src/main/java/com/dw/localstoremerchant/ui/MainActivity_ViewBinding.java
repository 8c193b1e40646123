/*
 * Fills MainActivity's viewPager and bottomNavigationView from the source view and clears them
 * again on unbind. The constructor needs the layout already inflated, and unbind may run only
 * once, since a second call throws.
 */
package com.dw.localstoremerchant.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dw.localstoremerchant.R;
import com.loper7.base.widget.BottomNavigationViewEx;
import com.loper7.base.widget.NoScrollViewPager;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another class, naming
    // the field in its message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.main_viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.main_bottomNavigationView, "field 'bottomNavigationView'", BottomNavigationViewEx.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.bottomNavigationView = null;

    this.target = null;
  }
}
