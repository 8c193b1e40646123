/*
 * Binds the comment list screen's view pager, tab layout and title bar into the activity and
 * clears them in unbind. Lookups run in this order, so if several ids are missing the exception
 * names the first, the pager.
 */
package com.dw.localstoremerchant.ui.home.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dw.localstoremerchant.R;
import com.loper7.layout.TitleBar;

public class CommentListAty_ViewBinding<T extends CommentListAty> implements Unbinder {
  protected T target;

  @UiThread
  public CommentListAty_ViewBinding(final T target, View source) {
    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vp = null;
    target.tabLayout = null;
    target.titleBar = null;

    this.target = null;
  }
}
