/*
 * Binds the fields of an attribute-editing row holder to views in the row's inflated layout. It
 * also sends clicks on the remove and add-tag views to the holder's onViewClicked. The constructor
 * must be given the row view as source, and each lookup fails if its id is absent. unbind undoes
 * the work: it nulls the fields, detaches both click listeners and drops the target.
 */
package com.dw.localstoremerchant.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.localstoremerchant.R;
import com.dw.localstoremerchant.widget.tagview.TagListView;

public class EditGoodsAttrAdapter$ViewHolder_ViewBinding<T extends EditGoodsAttrAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the click listener from the remove view.
   */
  private View view2131231616;

  /**
   * Held only so unbind can detach the click listener from the add-tag view.
   */
  private View view2131231525;

  @UiThread
  public EditGoodsAttrAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    target.etSpecName = Utils.findRequiredViewAsType(source, R.id.et_specName, "field 'etSpecName'", EditText.class);
    // One lookup serves both the tvRemove field and the click handler, so the same view is cast
    // and then kept for unbinding.
    View view = Utils.findRequiredView(source, R.id.tv_remove, "field 'tvRemove' and method 'onViewClicked'");
    target.tvRemove = Utils.castView(view, R.id.tv_remove, "field 'tvRemove'", TextView.class);
    view2131231616 = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous click was
    // handled, so a fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tagListView = Utils.findRequiredViewAsType(source, R.id.tagListView, "field 'tagListView'", TagListView.class);
    view = Utils.findRequiredView(source, R.id.tv_addTag, "field 'tvAddTag' and method 'onViewClicked'");
    target.tvAddTag = Utils.castView(view, R.id.tv_addTag, "field 'tvAddTag'", TextView.class);
    view2131231525 = view;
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
    // A second unbind on the same binding throws, because the target was already cleared by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBottom = null;
    target.etSpecName = null;
    target.tvRemove = null;
    target.tagListView = null;
    target.tvAddTag = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into a released holder.
    view2131231616.setOnClickListener(null);
    view2131231616 = null;
    view2131231525.setOnClickListener(null);
    view2131231525 = null;

    this.target = null;
  }
}
