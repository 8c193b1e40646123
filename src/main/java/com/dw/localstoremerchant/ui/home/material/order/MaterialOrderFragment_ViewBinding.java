/*
 * Binds MaterialOrderFragment's one EasyRecyclerView into its field with ButterKnife and clears it
 * in unbind, so this must run once source holds easyRecyclerView.
 */
package com.dw.localstoremerchant.ui.home.material.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dw.localstoremerchant.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class MaterialOrderFragment_ViewBinding<T extends MaterialOrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MaterialOrderFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reaching here with a null target means unbind was already called; it is not idempotent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyRecyclerView = null;

    this.target = null;
  }
}
