/*
 * Connects the six title and info TextViews of a distribution-amount row to
 * DistributionAmountAdapter.ViewHolder by id. The constructor fetches all six at once, each with a
 * type check. unbind clears every field and then the target, so it works only once.
 */
package com.dw.localstoremerchant.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.localstoremerchant.R;

public class DistributionAmountAdapter$ViewHolder_ViewBinding<T extends DistributionAmountAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public DistributionAmountAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Views come in pairs numbered 0 to 2, each pairing a title with an info text, and every id
    // must exist in the row layout.
    target.title0 = Utils.findRequiredViewAsType(source, R.id.title0, "field 'title0'", TextView.class);
    target.info0 = Utils.findRequiredViewAsType(source, R.id.info0, "field 'info0'", TextView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.info1 = Utils.findRequiredViewAsType(source, R.id.info1, "field 'info1'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.info2 = Utils.findRequiredViewAsType(source, R.id.info2, "field 'info2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already released, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title0 = null;
    target.info0 = null;
    target.title1 = null;
    target.info1 = null;
    target.title2 = null;
    target.info2 = null;

    this.target = null;
  }
}
