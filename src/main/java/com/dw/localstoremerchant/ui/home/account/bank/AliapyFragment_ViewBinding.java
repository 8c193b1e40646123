/*
 * Binds the fragment's list, add button and loading layout from the fragment's root view into its
 * fields. unbind nulls them so the fragment holds no views afterwards. No click listener is
 * attached here, not even on the add button.
 */
package com.dw.localstoremerchant.ui.home.account.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dw.localstoremerchant.R;
import com.weavey.loading.lib.LoadingLayout;

public class AliapyFragment_ViewBinding<T extends AliapyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AliapyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind; the target is cleared only after its fields are nulled, so this
    // check is the only guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.btnAdd = null;
    target.loadingLayout = null;

    this.target = null;
  }
}
