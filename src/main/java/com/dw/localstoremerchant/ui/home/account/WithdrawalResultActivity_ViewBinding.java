/*
 * Binds the result screen's title bar and result text view into the activity's fields from the
 * given root view, and clears both in unbind. Butter Knife's lookup throws if either id is missing
 * from the layout.
 */
package com.dw.localstoremerchant.ui.home.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dw.localstoremerchant.R;
import com.loper7.layout.TitleBar;

public class WithdrawalResultActivity_ViewBinding<T extends WithdrawalResultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WithdrawalResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after the target was cleared, fails here instead of hitting a null
    // pointer on the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tvResult = null;

    this.target = null;
  }
}
