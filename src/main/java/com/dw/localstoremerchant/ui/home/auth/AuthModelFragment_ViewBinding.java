/*
 * Binds the fragment's recycler view and next button, and sends debounced clicks on that button to
 * the fragment's onViewClicked(View). The button's view is also kept in a private field so unbind
 * can detach its listener, which holds the fragment through the captured target. Each binding is
 * unbound exactly once.
 */
package com.dw.localstoremerchant.ui.home.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dw.localstoremerchant.R;

public class AuthModelFragment_ViewBinding<T extends AuthModelFragment> implements Unbinder {
  protected T target;

  private View view_authInfo_btn_next;

  @UiThread
  public AuthModelFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The ids carry authModel_ and authInfo_ prefixes unlike the field names, so renaming a field
    // does not change which layout id is looked up.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.authModel_recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.authInfo_btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.authInfo_btn_next, "field 'btnNext'", TextView.class);
    view_authInfo_btn_next = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.btnNext = null;

    // Detaching after the fields are nulled still works, because this uses the binding's own view
    // reference, not the target's field.
    view_authInfo_btn_next.setOnClickListener(null);
    view_authInfo_btn_next = null;

    this.target = null;
  }
}
