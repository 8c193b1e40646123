/*
 * Fills a StoreAdvertActivity's titleBar and gridView fields from the given source view by id, and
 * empties them again on unbind; either lookup throws, naming the field, if the layout lacks its
 * id.
 */
package com.dw.localstoremerchant.ui.setting.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dw.localstoremerchant.R;
import com.loper7.layout.TitleBar;

public class StoreAdvertActivity_ViewBinding<T extends StoreAdvertActivity> implements Unbinder {
  protected T target;

  @UiThread
  public StoreAdvertActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise clear fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.gridView = null;

    this.target = null;
  }
}
