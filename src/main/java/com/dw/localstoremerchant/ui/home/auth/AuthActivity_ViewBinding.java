/*
 * Butter Knife binding for the certification host. It finds the title bar, stepper indicator and
 * view pager by id and stores them in the activity. unbind clears them.
 */
package com.dw.localstoremerchant.ui.home.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.badoualy.stepperindicator.StepperIndicator;
import com.dw.localstoremerchant.R;
import com.loper7.base.widget.NoScrollViewPager;
import com.loper7.layout.TitleBar;

public class AuthActivity_ViewBinding<T extends AuthActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AuthActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.stepperIndicator = Utils.findRequiredViewAsType(source, R.id.auth_stepperIndicator, "field 'stepperIndicator'", StepperIndicator.class);
    // The view must be a NoScrollViewPager, or the lookup throws with the quoted field name.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.auth_viewPager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.stepperIndicator = null;
    target.viewPager = null;

    this.target = null;
  }
}
